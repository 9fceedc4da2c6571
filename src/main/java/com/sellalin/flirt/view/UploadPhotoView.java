/*
 * Takes a photo from the camera (request code 1) or the image picker (request code 2), resizes it
 * to limits of 235 by 235, and writes it as a JPEG to external storage through saveOriginal, which
 * records the file in photoPath. With RETURNPATH true, the saved path goes back to the caller as
 * the PATH result and the activity finishes. Otherwise the image is previewed and the upload
 * button stays wired to UploadPhotoClickListener. onDestroy deletes any file photoPath still
 * names, so a returned file survives only because photoPath is cleared first.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellalin.common.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class  UploadPhotoView extends BasePhotoView
{
	/**
	 * Path of the last saved JPEG; while it is non-null, onDestroy deletes that file.
	 */
	String photoPath = null;
	private boolean returnPath = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestNoTitle();
		if(returnToFlirtIfNeeded())
		{
			return;
		}
		setContentView(R.layout.photo_camera);
		Intent i = null;
		Bundle extras = getIntent().getExtras();		
	 	boolean launchCamera = extras.getBoolean("LAUNCHCAMERA");
	 	
	 	if(extras.containsKey("RETURNPATH"))
	 	{
	 		returnPath =  extras.getBoolean("RETURNPATH");
	 	}
	 	
	 	Button uploadButton = (Button)findViewById(R.id.upload_photo_button);
	 	// In return-path mode nothing is uploaded here, so the button is hidden.
	 	if(!returnPath)
	 	{
	 		uploadButton.setOnClickListener(new UploadPhotoClickListener(this));
	 	}
	 	else
	 	{
	 		uploadButton.setVisibility(View.GONE);
	 	}
	 		 	
	    if(launchCamera)
	    {
		 	i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		 	startActivityForResult(i, 1);
	    }
	    else
	    {	    	
		 	try 
		 	{
			 	i = new Intent(Intent.ACTION_GET_CONTENT);
			 	i.setType("image/*");
			 	startActivityForResult(i, 2);
			} 
		 	catch (Exception e) 
		 	{
				e.printStackTrace();
			}
	    }
	  	trackPage("/UploadPhotoView");
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// See which child activity is calling us back.
		if (requestCode == 1) 
		{
			if (resultCode == RESULT_OK)
			{
				Bitmap bitmap = null;
				try 
				{
					// The camera hands its picture back as the data extra of the result intent. If
					// reading, resizing or saving fails, the catch disables the upload button,
					// greys it out and shows an error toast.
					bitmap = (Bitmap) data.getExtras().get("data");
					bitmap = super.resizeBitmap(bitmap, 235, 235);
					saveOriginal(bitmap);
					if(returnPath)
					{						
						Intent returnIntent = new Intent();
						returnIntent.putExtra("PATH", photoPath);
						setResult(RESULT_OK,returnIntent);
						// Cleared after the path goes into the result, so onDestroy leaves the
						// file for the caller to read.
						photoPath = null;
						finish();
					}
					else
					{
						ImageView preview = (ImageView)findViewById(R.id.preview);
						preview.setImageBitmap(BitmapUtils.scaleForDisplay(bitmap));						
					}					
				} 
				catch (Exception e) 
				{
					Button uploadButton = (Button)findViewById(R.id.upload_photo_button);	        	
					uploadButton.setEnabled(false);
					uploadButton.setBackgroundResource(R.drawable.btn_grey_selector);
					Toast.makeText(this, getResources().getString(R.string.error_loading_image),Toast.LENGTH_SHORT).show();
				}				
			}
			else
			{
				// A cancelled capture closes the activity without a result.
				finish();
			}	
		}
		else if(requestCode == 2)
		{
			if(resultCode == RESULT_OK)
            {    	   
                try 
                {
                	Uri recordingUri = data.getData();
					String filePath = getPathFromUri(recordingUri);
					// The picked URI is first resolved to a file path, then loaded with the same
					// 235 by 235 limits as a camera photo.
					Bitmap bitmap = loadBitmapSized(filePath, 235, 235, false);
					saveOriginal(bitmap);
					if(returnPath)
					{						
						Intent returnIntent = new Intent();
						returnIntent.putExtra("PATH", photoPath);
						setResult(RESULT_OK,returnIntent);
						photoPath = null;
						finish();
					}
					else
					{
						ImageView preview = (ImageView)findViewById(R.id.preview);				     	
						preview.setImageBitmap(BitmapUtils.scaleForDisplay(bitmap));						
					}	
				}
                catch(Exception e)
                {
                	Button uploadButton = (Button)findViewById(R.id.upload_photo_button);	        	
					uploadButton.setEnabled(false);
					uploadButton.setBackgroundResource(R.drawable.btn_grey_selector);
					Toast.makeText(this, getResources().getString(R.string.error_loading_image),Toast.LENGTH_SHORT).show();
                }
            }
			else
			{
				// A cancelled pick closes the activity without a result.
				finish();
			}
		}
	}
	
	/**
	 * The file is named after the current time in milliseconds plus _original.jpg and placed in
	 * the external storage root. photoPath is set before writing, so even a failed write leaves
	 * the path for onDestroy to delete. The image is written at JPEG quality 100, and the stream
	 * is closed even if compress or flush throws.
	 */
	private void saveOriginal(Bitmap bitmap) throws IOException
	{
		Date dateNow = new Date();
		String fileName =  dateNow.getTime() + "_original.jpg";
		File originalFile = new File(Environment.getExternalStorageDirectory().toString(), fileName);
		photoPath =   originalFile.getAbsolutePath();
	 	OutputStream outPhoto =  new FileOutputStream(originalFile);
	 	try
	 	{
	 		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outPhoto);
	 		outPhoto.flush();
	 	}
	 	finally
	 	{
	 		outPhoto.close();
	 	}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(photoPath != null)
		{
			File f = new File(photoPath);
			f.delete();
		}
	}
	

}
