/*
 * Gets a video from the camera (request code 1) or a picker (request code 2), chosen by the
 * LAUNCHCAMERA extra. It then either shows the video's path in a dialog with an upload button
 * wired to UploadVideoConfirmListener, or, with RETURNPATH true, returns the video URI string as
 * the PATH result.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UploadVideoView extends BaseVideoView 
{
	Uri videoUri =  null;	
	private boolean returnPath = false;
	
	/** 
	 * Intent launcher
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestNoTitle();
		if(returnToFlirtIfNeeded())
		{
			return;
		}
		setContentView(R.layout.audio_record);
		Intent i = null;
		Bundle extras = getIntent().getExtras();		
	 	boolean launchCamera = extras.getBoolean("LAUNCHCAMERA");
	 	// Reset before reading the extra, so a missing RETURNPATH means the upload dialog is
	 	// shown.
	 	returnPath =  false;
	 	
	 	if(extras.containsKey("RETURNPATH"))
	 	{
	 		returnPath =  extras.getBoolean("RETURNPATH");
	 	}
	 				
	    if(launchCamera)
	    {
		 	i = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
		 	startActivityForResult(i, 1);
	    }
	    else
	    {	    	
		 	try 
		 	{
			 	i = new Intent(Intent.ACTION_GET_CONTENT);
			 	i.setType("video/*");
			 	startActivityForResult(i, 2);
			} 
		 	catch (Exception e) 
		 	{
				e.printStackTrace();
			}
	    }	    
	    trackPage("/UploadVideoView");
	}
	
	/**
	 *  Captured content callback
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Both request codes are handled alike. Only the upload dialog returns early; a cancelled
		// result or the return-path case reaches finish() below, and cancelling the dialog also
		// finishes.
		if (requestCode == 1 || requestCode == 2) 
		{			
			if(resultCode == RESULT_OK)
			{
				videoUri = data.getData();
				String path = getVideoPath(videoUri);
				if(!returnPath)
				{					
					// Now, we have the file, offer the option to the user for uploading
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();	     	     	
					alertDialog.setMessage(path);
					alertDialog.setButton2(this.getResources().getText(R.string.upload_video), new UploadVideoConfirmListener(this)); 
					alertDialog.setOnCancelListener (new OnCancelListener()
					{
						public void onCancel(DialogInterface dialog)
						{
							finish();
						};
					});
				
					alertDialog.show();
					return;
				}
				else
				{					
					Intent returnIntent = new Intent();
					returnIntent.putExtra("PATH", videoUri.toString());
					setResult(RESULT_OK,returnIntent);
				}
			}
			finish();
		}		
	}
}
