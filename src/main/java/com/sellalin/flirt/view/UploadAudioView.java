/*
 * Gets an audio file in one of two ways, chosen by the LAUNCHRECORDER extra: the system sound
 * recorder (request code 1) or a picker for existing audio (request code 2). onActivityResult
 * takes the returned URI. It then either shows the file's path in a dialog with an upload button,
 * or, when RETURNPATH is true, returns the URI string as the PATH result and finishes. If the
 * recorder returns no result, a fallback looks in the media store for a recording added within the
 * last minute. uploadAudio sends a stream as a multipart upload.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.sellalin.flirt.parser.FlirtRequest;

import java.io.InputStream;

public class UploadAudioView extends BaseView
{
	Uri recordingUri =  null;
	/**
	 * Set when launching the recorder throws; a non-OK result for request code 1 then skips the
	 * media store fallback.
	 */
	private boolean recorderFailed = false;
	/**
	 * Filled by hasRecentRecording from the newest external audio row; audioDateAdded holds that
	 * row's added time in milliseconds.
	 */
	String latestAudioPath =  null;	
	private long audioDateAdded = 0;
	private boolean returnPath = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);  
		if(returnToFlirtIfNeeded())
    	{
    		return;
    	}
		requestNoTitle();
		setContentView(R.layout.audio_record);    
	 	Intent i = null;
		Bundle extras = getIntent().getExtras();	 	
	 	returnPath =  false;
	 	// RETURNPATH is false when absent, so by default the activity offers an upload instead of
	 	// returning the path.
	 	if(extras.containsKey("RETURNPATH"))
	 	{
	 		returnPath =  extras.getBoolean("RETURNPATH");
	 	}
	 	
	 	if(extras.getBoolean("LAUNCHRECORDER"))
	 	{
		 	try
		 	{		 		
			 	i = new Intent(android.provider.MediaStore.Audio.Media.RECORD_SOUND_ACTION);
			 	startActivityForResult(i, 1);
		 	}
		 	catch(Exception e)
		 	{
		 		// No recorder could be started, so a dialog offers a call instead. Its key
		 		// listener returns true for every key, so the dialog consumes them all; only the
		 		// back key also finishes the activity.
		 		recorderFailed = true;
		 		AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		 		alertDialog.setTitle(this.getResources().getText(R.string.record_your_audio_greeting));
		 		alertDialog.setMessage(this.getResources().getText (R.string.call_to_update_your_voice_greeting));
		 		alertDialog.setButton(this.getResources().getText(R.string.call), new CallSupportDialogListener(this));
		 		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		 		{
		 			@Override
		 			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
		 			{
		 				if(keyCode == KeyEvent.KEYCODE_BACK)
		 				{
		 					finish();
		 				}
		 				return true;
		 			} 			
		 		});
		 		alertDialog.show();

		 	}
	 	}
	 	else
	 	{
	 		try 
	 		{
	 			i = new Intent(Intent.ACTION_GET_CONTENT);
	 			i.setType("audio/*");
	 			startActivityForResult(i, 2);
			} 
	 		catch (Exception e) 
	 		{
				e.printStackTrace();
			}
	 	}
	 	trackPage("/UploadAudioView");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// See which child activity is calling us back.
		if (requestCode == 1) 
		{
			if (resultCode == RESULT_OK) 
			{
				if(data != null)
				{
					recordingUri = data.getData();
					
					if(!returnPath)
					{
						// The dialog shows the file system path resolved from the content URI
						// through the media store.
						showUploadDialog(getPathFromUri(recordingUri));								
					}
					else
					{						
						Intent returnIntent = new Intent();
						returnIntent.putExtra("PATH", recordingUri.toString());
						setResult(RESULT_OK,returnIntent);	
						finish();
					}					
				}
			}
			else if(!recorderFailed)
			{
				//NO RESULT FROM THE RECORDER: ON SAMSUNG DEVICES LOOK FOR A RECORDING ADDED IN THE LAST MINUTE
				String manufacturer="";
				String version = android.os.Build.VERSION.RELEASE;
				// The manufacturer is read only when the release string does not contain "1.5". If
				// reading it throws, manufacturer stays empty and the device counts as not
				// matching.
				if(version != null && !version.contains("1.5"))
				{
					try
					{
						manufacturer = android.os.Build.MANUFACTURER;
						manufacturer = manufacturer.toLowerCase();
					}
					catch(Exception e)
					{
						
					}
						
					// contains already covers equals, so any manufacturer name that includes the
					// checked text matches.
					boolean isSamsung = manufacturer.equals("samsung") || manufacturer.contains("samsung");					
					if(isSamsung && this.hasRecentRecording())
					{
						// The media store value read by hasRecentRecording is used as the
						// recording URI, followed by the same choice as above: confirm an upload,
						// or return the path.
						recordingUri = Uri.parse(latestAudioPath);	
						if(!returnPath)
						{						
				     		AlertDialog alertDialog = new AlertDialog.Builder(this).create(); 		     	     	
				     		alertDialog.setMessage(latestAudioPath);
				     		alertDialog.setButton2(this.getResources().getText(R.string.upload_audio), new UploadAudioFileListener(this)); 
				     		alertDialog.setOnCancelListener (new OnCancelListener()
				     		{
				                public void onCancel(DialogInterface dialog)
				                {
				                	finish();
				                };
				    		});
				     		alertDialog.show();
						}
						else
						{							
							Intent returnIntent = new Intent();
							returnIntent.putExtra("PATH", recordingUri.toString());
							setResult(RESULT_OK,returnIntent);	
							finish();
							
						}
					}
					else
					{
						// With no recent recording or a non-matching device, the activity finishes
						// without setting a result.
						finish();
					}
				}
			}
		}
		else if(requestCode == 2)
		{
			// A cancelled pick and the return-path case both fall through to finish() below; only
			// the confirm dialog returns early and keeps the activity open.
			if(resultCode == RESULT_OK)
            {                				    			
                recordingUri = data.getData();
				if(!returnPath)
				{					
					showUploadDialog(getPathFromUri(recordingUri));
					return;
				}
				else
				{
					
					Intent returnIntent = new Intent();
					returnIntent.putExtra("PATH", recordingUri.toString());
					setResult(RESULT_OK,returnIntent);
				}					
            }
			finish();
		}
	}
	
	
	/**
	 * Queries every external audio row ordered by _ID and reads the last row as the newest.
	 * DATE_ADDED is in seconds, so it is multiplied by 1000 before being compared with
	 * System.currentTimeMillis(). Under 60000 ms counts as recent: added at 1000 s with the clock
	 * at 1030000 ms gives 30000 ms, so the result is true. An empty table or any failure is logged
	 * and gives false. The cursor is closed in every case.
	 */
	private boolean hasRecentRecording() 
	{		
		Cursor mediaProjectCursor = null;
		try
		{
		 	mediaProjectCursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null ,  null, null, MediaStore.Audio.Media._ID);
		 	mediaProjectCursor.moveToLast();
			latestAudioPath = mediaProjectCursor.getString(1);			
			audioDateAdded = mediaProjectCursor.getLong(mediaProjectCursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
			audioDateAdded = audioDateAdded*1000;
			long currentTime = System.currentTimeMillis();
			long timeDiff = currentTime - audioDateAdded; 
			if(timeDiff < 60000)
			{
				return true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(mediaProjectCursor != null)
			{
				mediaProjectCursor.close();
			}
		}
		return false;
	}
	

	private void showUploadDialog(String path) 
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();       	     	
 		alertDialog.setMessage(path);
 		alertDialog.setButton2(this.getResources().getText(R.string.upload_audio), new UploadAudioConfirmListener(this));
 		alertDialog.setOnCancelListener (new OnCancelListener()
 		{
            public void onCancel(DialogInterface dialog)
            {
            	finish();
            };
		});
 		alertDialog.show();
	}
	
	protected final void uploadAudio(InputStream in, String mediaFileName) 
	{
		// The MIME type comes from the text after the last dot, compared case-insensitively, so
		// "clip.MP4" gives audio/mp4. A name without a dot yields the whole name as ext, and any
		// unknown extension keeps audio/3gpp.
		String ext= null;
		String mime="audio/3gpp";
		String[] pathNodes = mediaFileName.split("\\.");
		if(pathNodes.length > 0)
		{
			ext = pathNodes[pathNodes.length-1];
			if(ext.equalsIgnoreCase("mp4"))
			{
				mime = "audio/mp4";
			}
			else if(ext.equalsIgnoreCase("3gp"))
			{
				mime = "audio/3gpp";
			}
			else if(ext.equalsIgnoreCase("avi"))
			{
				mime = "audio/avi";
			}			
		}
		
		// Posts the stream as a multipart field named audio to mypage/edit/audio, with progress,
		// error and toast messages; UploadAudioResultCallback receives the response.
		FlirtRequest request = new UploadAudioResultCallback(this, this);
		request.getResponseHandler();
		request.setUrl("mypage/edit/audio").
		setProgressMessage(R.string.uploading_audio).
		setErrorMessage(R.string.error_uploading_audio).
		setToastMessage(R.string.audio_uploaded).
		setMultipart(in, "audio", mediaFileName, mime).
		start();		
	}
	
	
	
	/*
	 *  @return the path in the filesystem for the given URI
	 */
	public final String getPathFromUri(Uri uriPath)
	{
		String path = "";
		String[] mediaScanColumns = { MediaStore.MediaColumns.DATA};

		// managedQuery ties the cursor to the activity's lifecycle. The path is read from the DATA
		// column of the first row.
		Cursor cursor = managedQuery(uriPath, mediaScanColumns , null, null, null);
		int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
		cursor.moveToFirst();
		path = cursor.getString(columnIndex);
				
		return path;
	}
	
}
