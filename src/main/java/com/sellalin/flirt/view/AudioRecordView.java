/*
 * Starts the system sound recorder when created. On success it resolves the returned content URI
 * to a file path and shows that path in a dialog whose button runs AudioUploadClickListener;
 * otherwise it opens section 24.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class AudioRecordView extends BaseView {
	
	Uri recordedUri = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (returnToFlirtIfNeeded()) {
			return;
		}
		
		requestNoTitle();
		
		setContentView(R.layout.audio_record);
				
		// Request code 1 is the value onActivityResult checks for.
		startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), 1);

	}
	
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
	
		if (aRequestCode == 1) {
			// Any result other than OK opens view 24.
			if (aResultCode == RESULT_OK) {

				// Kept in a field so the URI outlives this callback.
				recordedUri = aData.getData();
				
				String path = getPathFromUri(recordedUri);
				
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setMessage(path);
				alertDialog.setButton2(getResources().getText(R.string.upload_audio), new AudioUploadClickListener(this));
				alertDialog.show();

			} else
				openSectionById(24);
		}
	}
	
	/**
	 * Reads the DATA column of the first row. managedQuery ties the cursor to the activity's
	 * lifecycle, so it is not closed here.
	 */
	public final String getPathFromUri(Uri zpUri) {
		Cursor lpCursor = managedQuery(zpUri, new String[] { MediaStore.Audio.Media.DATA }, null, null, null);
		int lColumnIndex = lpCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
		lpCursor.moveToFirst();
		return lpCursor.getString(lColumnIndex);
	}
	
}
