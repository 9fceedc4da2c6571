/*
 * Lets the user pick an image through the system content picker and preview it before upload.
 * onCreate starts the picker with request code 60. onActivityResult turns the returned URI into a
 * file path, loads a bitmap sized to the screen and switches to preview mode; it finishes with
 * RESULT_CANCELED when the pick is cancelled or the request code is different. setPreviewMode
 * swaps the grid for the preview and upload buttons, and onKeyUp makes Back leave the preview
 * before leaving the activity.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoGalleryView extends BasePhotoView
{
	/**
	 * Read by showImage, where a null entry for a position means that image is refused with a
	 * toast.
	 */
	HashMap imageMap = null;
	ArrayList imagePaths = null;     // paths of the gallery images

	private PhotoGalleryAdapter galleryAdapter = null;
	private boolean previewShown = false;
	
	/**
	 * Last path chosen by the picker or by showImage. onActivityResult sets it even when the
	 * bitmap then fails to load.
	 */
	String selectedPath = null;      // full path of selected/previewed photo
	
	private Bitmap previewBitmap;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestNoTitle();

		if (returnToFlirtIfNeeded())
	     	return;
		
        imageMap = new HashMap();

		setContentView(R.layout.photo_gallery);
	
		GridView grid = getGridView();
		galleryAdapter = new PhotoGalleryAdapter(this);
		grid.setAdapter(galleryAdapter);
		grid.setOnItemClickListener(new PhotoItemClickListener(this));
		
	    TextView emptyView = (TextView)findViewById(android.R.id.empty);
	    getGridView().setEmptyView( emptyView);
        
		setupSubnav(BaseView.PHOTO_TABS, 15);
		
		imagePaths = new ArrayList();
		
		try 
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        intent.setType("image/*");
			// If starting the picker throws, the error is only printed and the empty grid stays on
			// screen.
			startActivityForResult(intent, 60);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// setup buttons
        
        Button sendBtn = (Button) findViewById(R.id.upload_photo_button);
        sendBtn.setOnClickListener(new PhotoCaptureListener(this));
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		if ( resultCode == Activity.RESULT_OK)
		{
			switch ( requestCode)
			{
				case 60:
					// A URI that cannot be mapped to a path gives null, which shows a
					// corrupt-image toast.
					String path = getPathFromUri(intent.getData());
					if ( path != null)
					{
						selectedPath = path;  
						
						// get size of display
						
						DisplayMetrics metrics = new DisplayMetrics();						
						getWindowManager().getDefaultDisplay().getMetrics(metrics);
						// The bounds leave margins: a 480×800 display, for example, gives a
						// 420×700 bound.
						int height = metrics.heightPixels - 100;
						int width  = metrics.widthPixels - 60;
						
						previewBitmap = loadBitmapSized( selectedPath, width, height, true);
						
						// A null bitmap leaves the view in grid mode and shows no message.
						if ( previewBitmap != null)
						{
							ImageView preview = (ImageView) findViewById(R.id.preview);
							preview.setImageBitmap(previewBitmap);
							setPreviewMode(true);
						}
					}
					else
					{
             		   	Toast.makeText(this, getResources().getText(R.string.corrupt_image), Toast.LENGTH_SHORT).show();
					}
					break;					
				default:
					// Any other request code, or any result other than OK, closes the view as
					// cancelled.
					setResult(Activity.RESULT_CANCELED);  finish();
			}
		}
		else
		{
			setResult(Activity.RESULT_CANCELED);  finish();
		}	
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retval = false;
		
		switch (event.getAction())
		{
			case KeyEvent.ACTION_DOWN:
			{
				retval = super.onKeyDown(keyCode, event);
				break;
			}
			default:
				retval = super.onKeyDown(keyCode, event);
		}
		
		return retval;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{					
		boolean retval = false;
		
		// back leaves the preview first
		
		if (keyCode == KeyEvent.KEYCODE_BACK && previewShown)
		{
			// Back while previewing returns to the grid and consumes the key; in every other case
			// the activity's normal handling applies.
			setPreviewMode(false);
		
			retval = true;
		}
		else
			retval = super.onKeyUp(keyCode, event);

		return retval;
	}
	
	private void setPreviewMode( boolean enter)
	{
		ImageView preview = (ImageView) findViewById(R.id.preview);
		LinearLayout btnLayout = (LinearLayout) findViewById(R.id.upload_button_layout);		
		
		if ( enter)
		{
			getGridView().setVisibility(View.GONE);
			preview.setVisibility(View.VISIBLE);
			btnLayout.setVisibility(View.VISIBLE);
			previewShown = true;
		}
		else
		{
			getGridView().setVisibility(View.VISIBLE);
			preview.setVisibility(View.GONE);
			btnLayout.setVisibility(View.GONE);
			previewShown = false;			
		}
	}

	protected final GridView getGridView()
	{
		// Looked up by id on each call, so it works only after setContentView.
		return (GridView)findViewById(R.id.gridview);
	}

	public final void showImage(int position)
	{
		if ( imageMap.get(position) != null)
		{
			ImageView preview = (ImageView) findViewById(R.id.preview);
			
			GridView grid = (GridView)findViewById(R.id.gridview);
			
			int width = grid.getWidth();
			int height = grid.getHeight();
			 
			selectedPath = (String)imagePaths.get(position);
			// Sized to the grid's current width and height, which are 0 until the grid has been
			// laid out.
			preview.setImageBitmap( loadBitmapSized(selectedPath, width, height, true));
			
			setPreviewMode(true);
		}
		else
		{
   		   	Toast.makeText(this, getResources().getText(R.string.corrupt_image), Toast.LENGTH_SHORT).show();
		}
	}
}
