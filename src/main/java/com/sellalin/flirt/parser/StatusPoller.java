package com.sellalin.flirt.parser;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.sellalin.common.http.XmlTransaction;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.view.BaseView;

import java.io.IOException;

/** Poll for status updates. Once a minute, while a user is logged in and a
 * view is attached, the status request is sent. A notification sound is
 * played when the new-items badge count has risen.
 */
public final class StatusPoller 
{
	// Static type and objects, singleton
	private static StatusPoller instance = null;
	
	// Component references
    volatile Thread thread = null;
    Context context = null;
    BaseView view = null;
    int lastBadgeCount = 0;
	
    /** Starts the polling thread. */
	public StatusPoller()
    {
        // The thread starts in the constructor, so creating a poller begins polling at once.
        thread = new Thread(new ReloadRunnable(this));
        thread.start();
    }
	
	/** Returns the shared poller, creating it on first use */
    public static StatusPoller getInstance()
	{
	    // Created on the first call and shared afterwards.
	    if (instance == null) instance = new StatusPoller();
	    return instance;
	}
	
	//-----------------------------------------------------------------------
	// Instance methods
	//-----------------------------------------------------------------------
    
    public final void stop()
    {
    	// Clearing the field ends the loop at its next check, up to a minute later. The thread is
    	// not interrupted.
    	thread = null;
    }

    public final void setView(BaseView who)
    {
    	view = who;
    }
    
    public final void clearView(BaseView who)
    {
    	// Only the view that is currently set can clear itself, so a replaced view cannot detach
    	// its successor.
    	if (view == who) view = null;
    }
    
    public final void setContext(Context someplace)
    {
    	context = someplace;
    }
    
    public final void requestStatus()
    {
    	// The URL is the service base URL followed by mypage/status.
    	String url = String.valueOf(ServiceController.getInstance().getBaseUrl()) + 
    			"mypage/status";
    	
    	XmlTransaction trans = new ProgressErrorHandler(this, view);
    	trans.setParser(new ResponseBodyParser());
		trans.setUrl(url);
		trans.start();
    }
    
    /** Polling loop, runs until <code>stop()</code> is called */
    final void pollStatus()
    {
    	Thread current = Thread.currentThread();
    	// The loop runs only while this thread is the one stored in the field.
    	while (current == thread)
    	{
    		LoginModel session = ModelRegistry.getInstance().getLoginModel();
    		// A request is sent only with a logged-in session and an attached view. Either way the
    		// loop then waits 60 s (60000 ms).
    		if (session != null && session.isLoggedIn() && view != null) requestStatus();
    		try
    		{
    			// An interrupt is swallowed and the loop checks its condition again.
    			Thread.sleep(60000L);
    		}
    		catch(Exception ex) {}
    	}
    }
    
    /** Plays the notification sound when the badge count has risen since the last check */
    final void checkBadgeCount()
    {
    	// Any change updates lastBadgeCount, but only a rise plays a sound.
    	if (ModelRegistry.getInstance().getBadgeCount().intValue() != lastBadgeCount)
    	{
    		if (ModelRegistry.getInstance().getBadgeCount().intValue() > lastBadgeCount)
    		{
    			MediaPlayer player = new MediaPlayer();
    			try
    			{
    				Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    				player.setDataSource(context, sound);
    				// Plays on the alarm stream, and only when that stream's volume is not zero.
    				if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).
    						getStreamVolume(AudioManager.STREAM_ALARM) != 0)
    				{
    					player.setAudioStreamType(AudioManager.STREAM_ALARM);
    					player.setLooping(false);
    					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
    					{
    						public void onCompletion(MediaPlayer mp) { mp.release(); }
    					});
    					player.prepare();
    					player.start();
    				}
    				else player.release();
    			}
    			catch(IOException ex) { player.release(); }
    		}
    		lastBadgeCount = ModelRegistry.getInstance().getBadgeCount();
    	}
    }
}
