package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class VideoListRefreshRunnable implements Runnable {

	private UserVideoView videoView;

	VideoListRefreshRunnable(UserVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void run() {
        this.videoView.items = this.videoView.source.getVideos();
        this.videoView.loading = false;
        // loading stays true while the reported total exceeds the videos held, e.g. 30 total with
        // 20 loaded.
        if (this.videoView.source != null && this.videoView.source.getTotalCount() != null &&
        	this.videoView.source.getTotalCount().intValue() > this.videoView.source.getVideos().size()) {
            this.videoView.loading = true;
        }
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) this.videoView.getListView().getAdapter();
        adapter.notifyDataSetChanged();
	}

}
