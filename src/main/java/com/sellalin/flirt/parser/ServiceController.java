/*
 * A singleton that starts requests and routes their results to one shared ErrorListener and one
 * shared XmlElementHandler. Each request call overwrites both, so the callback and observer in
 * effect are always those of the latest call. As an ImageCallback, it parses a loaded file on a
 * new thread through FileReadRunnable. Static helpers build service URLs by filling placeholders
 * in string resources. The bckey among them comes from the login session, a local file, or a newly
 * generated five-character value.
 */
package com.sellalin.flirt.parser;

import android.app.Activity;
import android.content.Context;

import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.view.FlirtView;
import com.sellalin.flirt.view.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

/**
 * ServiceController issues requests and routes the parsed responses to the callback.
 */
public final class ServiceController implements ImageCallback {
	
	/**
	 * Read timeout applied to status requests: 60000 ms, which is 60 seconds.
	 */
	private static int timeoutMillis = 60000;
	private static ServiceController instance = null;
	
	/**
	 * Created on the first call and returned unchanged on every later call.
	 */
	public static ServiceController getInstance() {
		if ( instance == null ) {
			instance = new ServiceController();
		}
		
		return instance;
	}
	
	/**
	 * Read by the task classes and FileReadRunnable when results arrive, not when the request
	 * starts.
	 */
	ErrorListener callback = null;
	XmlElementHandler observer = null;
	
	private ServiceController() {	
	}
	
	/**
	 * Returns the device language cut to two letters if that prefix appears in the comma-separated
	 * supported_languages resource. Otherwise it returns the language resource. For example, "fil"
	 * becomes "fi", and if "fi" is not listed the default language is used.
	 */
	static private String getLanguage() {
		String language = Locale.getDefault().getLanguage();
		
		// languages can have 3 character codes as well
		if ( language.length() > 2 ) {
			language = language.substring( 0, 2 );
		}
		
		// Unsupported languages fall back to the default language
		String [] languages = FlirtView.getContext().getString( 
				R.string.supported_languages ).split( "," );
		
		if ( !Arrays.asList( languages ).contains( language ) ) {			
			language = FlirtView.getContext().getString( R.string.language );
		}
		
		return language;
	}
	
	/**
	 * Fills --release--, --language--, --family--, --bckey-- and --versioncode-- in base_url.
	 * replaceFirst replaces only the first occurrence of each placeholder and treats "$" or "\" in
	 * a value specially. Calling getBckey here may create and store a new key.
	 */
	public static String getBaseUrl() {		 
		String baseUrl = FlirtView.getContext().getString( R.string.base_url ).replaceFirst( "--release--",  
				FlirtView.getContext().getString( R.string.platform ) ).replaceFirst( 
						"--language--", getLanguage() ).replaceFirst( "--family--", FlirtView.getContext().getString( R.string.family ) ).replaceFirst("--bckey--",getBckey()).replaceFirst( "--versioncode--", FlirtView.getContext().getString( R.string.version_code ) );
		
		return baseUrl;
	}
	
	/**
	 * Applies the same substitutions as getBaseUrl to the psychic_base_url resource.
	 */
	public static String getPsychicBaseUrl() {		 
		String baseUrl = FlirtView.getContext().getString( R.string.psychic_base_url ).replaceFirst( "--release--",  
				FlirtView.getContext().getString( R.string.platform ) ).replaceFirst( 
						"--language--", getLanguage() ).replaceFirst( "--family--", FlirtView.getContext().getString( R.string.family ) ).replaceFirst("--bckey--",getBckey()).replaceFirst( "--versioncode--", FlirtView.getContext().getString( R.string.version_code ) );
		
		return baseUrl;
	}
	
	/**
	 * Replaces only the first --release-- with the platform resource. A URL without the
	 * placeholder is returned unchanged.
	 */
	public static String resolvePlatform( Context context, String url ) {
		if ( url.contains( "--release--" ) ) {
			return url.replaceFirst( "--release--", context.getString( R.string.platform ) );			
		}
		
		return url;
	}
	
	/**
	 * Starts a StatusTask for url, with observer as its parser and the 60 s read timeout. The
	 * running request is returned to the caller.
	 */
	public final FlirtRequest requestStatus( final Activity activity, final ErrorListener callback,
			final String url, final XmlElementHandler observer ) {
		
		// Overwriting these makes any earlier request still running report to the new callback.
		this.callback = callback;
		this.observer = observer;
		
		FlirtRequest request = new StatusTask( this, activity, url );
		request.setUrl( url );
		request.setParser( observer );
		request.setReadTimeout( timeoutMillis );
		request.start();
		
		return request;
	}
	
	/**
	 * Starts a CachedLoadTask whose success reports url itself to callback.onText. The URL goes to
	 * withAltPrefix instead of setUrl, and no read timeout is set.
	 */
	public final FlirtRequest requestCached( final Activity activity, final ErrorListener callback,
			final String url, final XmlElementHandler observer ) {
		
		this.callback = callback;
		this.observer = observer;
		
		FlirtRequest request = new CachedLoadTask( this, activity, url );
		request.withAltPrefix( url );
		request.setParser( observer );
		request.start();
		
		return request;
	}
	
	// ImageCallback interface
	@Override
	public final void onLoaded( final String url ) {
		Thread thread = new Thread( new FileReadRunnable( this, url ) );
		thread.setName( "Controller" );
		thread.start();
	}
	
	@Override
	public final void onError( final String url, final Exception error ) {
		// Only the exception is forwarded; the url is dropped.
		callback.onError( error );
	}
	
	@Override
	public final void onProgress( final String url, int written ) {
	}
	
	/**
	 * Chooses a key in this order. A login model with a session token wins. Otherwise the content
	 * of the local file "bckey" is used if it is exactly five characters long. Any read failure or
	 * other length generates a fresh key, deletes the old file and writes the new one. A failed
	 * write is ignored, so the next call generates yet another key.
	 */
	public static String getBckey() {
		String bckey = null;
		
		// Use the login model's bckey if set, else the one stored locally,
		// else generate a new one and store it
		if(ModelRegistry.getInstance().getLoginModel()!=null && 
		   ModelRegistry.getInstance().getLoginModel().hasSessionToken()) bckey = ModelRegistry.getInstance().getLoginModel().getSessionToken(); 
		else {
			bckey = new String();
			
			try{
				FileInputStream fis = FlirtView.getContext().openFileInput("bckey");
		        InputStreamReader isr = new InputStreamReader(fis);
		        StringBuffer buffer = new StringBuffer();
		        // Reads in chunks of 18 chars until end of stream. The chunk size only bounds each
		        // read, not the key length.
		        char[] inputBuffer = new char[18];
		        
		        int charRead;
		        while ((charRead = isr.read(inputBuffer)) != -1) {
		            buffer.append(inputBuffer, 0, charRead);
		        }
		        
		        isr.close();
		        fis.close();
		        
		        bckey = buffer.toString();
		        
		        // Throwing here sends a wrong-length key down the same regeneration path as a
		        // missing file.
		        if(bckey.length()!=5) throw new Exception("Bad BCKey");
			}
			catch(Exception e){
				// Generate a new key and store it locally
				bckey = generateBckey();
				
				FlirtView.getContext().deleteFile("bckey");
				
			    try{
			    	FileOutputStream fos = FlirtView.getContext().openFileOutput("bckey",Context.MODE_PRIVATE);
					fos.write(bckey.getBytes());
					fos.flush();
					fos.close();
				} catch(Exception ex){
				}
			}
		}
		
		return bckey;
	}
	
	/**
	 * Builds five characters, each from a random x in 0..35. Values 0..25 map to 'a'..'z' (97 is
	 * 'a') and 26..35 map to '0'..'9' (48 is '0'). For example, x = 3 gives 100, which is 'd', and
	 * x = 30 gives 52, which is '4'.
	 */
	private static String generateBckey(){
		StringBuffer buffer = new StringBuffer();
		int charNum = 5;
		
		for(int i=0;i<charNum;i++){
			char c;
			int x = (int) (Math.random() * 36);
			if(x<26) c = (char) (x+97);
			else c = (char) (x-26+48);
			buffer.append(c);
		}
		
		String bckey =  buffer.toString();
		return bckey;
	}
	
	/**
	 * Replaces the first --release-- in the sender id with the c2dm_platform resource, not with
	 * platform.
	 */
	public static String getC2dmSenderId( final Context context ) {
		String senderId = context.getString( R.string.c2dm_sender_id );
		
		if ( senderId.contains( "--release--" ) ) {
			senderId = senderId.replaceFirst( "--release--", context.getString( R.string.c2dm_platform ) );
		}
		
		return senderId;
	}
}
