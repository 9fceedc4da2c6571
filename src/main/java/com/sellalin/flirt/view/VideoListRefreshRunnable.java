/*
 * Copies the source's user list into the video view, recomputes its loading flag and tells the
 * list adapter to redraw.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class VideoListRefreshRunnable implements Runnable {

	private UserVideoView videoView;

	VideoListRefreshRunnable(UserVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void run() {
        this.videoView.items = this.videoView.source.getUsers();
        this.videoView.loading = false;
        // loading is set back to true while getMinAge exceeds the number of users: a value of 20
        // with 12 users keeps it true, 12 with 12 leaves it false.
        if (this.videoView.source != null && this.videoView.source.getMinAge() != null &&
        	this.videoView.source.getMinAge().intValue() > this.videoView.source.getUsers().size()) {
            this.videoView.loading = true;
        }
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) this.videoView.getListView().getAdapter();
        adapter.notifyDataSetChanged();
	}

}
