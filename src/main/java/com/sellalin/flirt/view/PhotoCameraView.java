/*
 * Takes one photo with the system camera as soon as the view opens, shrinks it, saves it as a JPEG
 * in external storage and shows it as a preview. onActivityResult handles the camera's reply.
 * imagePath records the saved file so that onDestroy can delete it, which means the file lasts
 * only as long as this activity.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class PhotoCameraView extends BasePhotoView 
{
	String imagePath = null;    // path of original photo image
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        requestNoTitle();

        // When returnToFlirtIfNeeded takes over, the layout is not set and the camera is not
        // started.
        if (returnToFlirtIfNeeded())
        	return;

		setContentView(R.layout.photo_camera);
		
		setupSubnav(BaseView.PHOTO_TABS, 16);
			
        Button uploadBtn = (Button) findViewById(R.id.upload_photo_button);
        uploadBtn.setOnClickListener(new PhotoCaptureClickListener(this));
        
		// Invoke Image Capture activity
		
		startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	if ( requestCode == 1)
    	{
        	if (resultCode == Activity.RESULT_OK) 
        	{
            	try
            	{
	    			// With no output URI passed to the camera, its data extra holds a small bitmap
	    			// rather than the full picture.
	    			Bitmap cameraBitmap = (Bitmap) data.getExtras().get("data");
	    
	    			// shrink image to 235 x 235
	    
	    			Bitmap bitmap = resizeBitmap( cameraBitmap, 235, 235);

	    			Date now = new Date();
	    		
	    			// Write the image to external storage
	    			
	    			String fileName = now.getTime() + "_original.jpg";
	    			
	    			// The file name is the current time in milliseconds plus _original.jpg, so
	    			// captures made in different milliseconds never overwrite each other.
	    			File file = new File( Environment.getExternalStorageDirectory().toString(), fileName);
	    			// imagePath is set before writing, so a partly written file is still removed
	    			// in onDestroy if compress or close fails.
	    			imagePath = file.getAbsolutePath();
	    			
	    			OutputStream out = new FileOutputStream(file);
	    			try
	    			{
	    				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
	    				out.flush();
	    			}
	    			finally
	    			{
	    				out.close();
	    			}
	
	    			ImageView photoView = (ImageView)findViewById(R.id.preview);
	    			photoView.setImageBitmap(bitmap);
            	}
            	catch ( Exception e)
            	{
            		// Any failure, including a missing data extra, disables and greys the upload
            		// button and shows a toast; the view stays open.
            		Button uploadBtn = (Button) findViewById(R.id.upload_photo_button);
            		uploadBtn.setEnabled(false);
            		uploadBtn.setBackgroundResource(R.drawable.btn_grey_selector);
            	    Toast.makeText(this, getResources().getString(R.string.error_loading_image), Toast.LENGTH_SHORT).show();
            	}
        	}
        	else
        	{
        		// We got cancelled - exit
        		finish();
        	}
    	}
    }

	protected void onDestroy()
	{
		super.onDestroy();
		
		// delete the saved photo
		if ( imagePath != null)
		{
			File f = new File(imagePath);
			f.delete();
		}
	}    
}
