/*
 * Any click calls UserVideoView.openSectionWithLogin for the video view with the arguments 14 and
 * 2; the clicked view is ignored.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class VideoRecordClickListener implements View.OnClickListener {

	private UserVideoView videoView;

	VideoRecordClickListener(UserVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onClick(View v) {
        UserVideoView.openSectionWithLogin(this.videoView, 14, 2);
	}

}
