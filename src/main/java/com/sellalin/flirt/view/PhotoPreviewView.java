/*
 * Shows the image file named by the FILENAME extra as a small thumbnail, and closes at once when
 * the file cannot be decoded.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

public class PhotoPreviewView extends BaseView
{
	private Bitmap previewBitmap = null;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (returnToFlirtIfNeeded())
        	return;

		requestNoTitle();
		
		setContentView(R.layout.photo_preview);
		
		Bundle extras = getIntent().getExtras();
		String fn = extras.getString("FILENAME");
		Bitmap bitmap = BitmapFactory.decodeFile(fn); 		
		// A missing or unreadable file decodes to null: there is nothing to show.
		if (bitmap == null) {
			finish();
			return;
		}
		
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();

		// create a matrix object
		Matrix matrix = new Matrix();
		// Width and height are scaled separately to exactly 80×80, so the aspect ratio is not
		// kept: a 160×120 image scales by 0.5 horizontally and about 0.667 vertically.
		matrix.postScale((float) 80 / bmpWidth, (float) 80 / bmpHeight); // resize

		previewBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
		
		ImageView photoView = (ImageView)findViewById(R.id.photo);
        photoView.setImageBitmap(previewBitmap);
	}
}
