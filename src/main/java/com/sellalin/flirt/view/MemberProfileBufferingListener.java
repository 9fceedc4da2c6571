package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class MemberProfileBufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
	private MemberProfileView view;
	
	MemberProfileBufferingListener(MemberProfileView view)
	{
		this.view = view;
	}
	
	/**
	 * Stores how much of the streamed media resource has been buffered.
	 *
	 * @param mp      the MediaPlayer that is buffering
	 * @param percent the percentage of the content that has been buffered
	 *                or played thus far
	 */
	public final void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		view.bufferPercentage = percent;
	}
}
