/*
 * Turns a two-item dialog choice into a launch of UploadAudioView for result with request code 43,
 * passing LAUNCHRECORDER true only for item 0.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.os.Bundle;

final class RecorderChoiceListener implements DialogInterface.OnClickListener{
	private UserProfileView profileView;

	RecorderChoiceListener(UserProfileView v){
		profileView = v;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("LAUNCHRECORDER", which==0);
		profileView.launchViewForResult(UploadAudioView.class, 43, bundle);
	}
}
