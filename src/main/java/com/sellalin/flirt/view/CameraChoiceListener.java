/*
 * Turns a two-item dialog choice into a launch of UploadPhotoView for result with request code 42,
 * passing LAUNCHCAMERA true only for item 0.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.os.Bundle;

final class CameraChoiceListener implements DialogInterface.OnClickListener{
	private UserProfileView profileView;

	CameraChoiceListener(UserProfileView v){
		profileView = v;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("LAUNCHCAMERA", which == 0);
		profileView.launchViewForResult(UploadPhotoView.class, 42, bundle);
	}
}
