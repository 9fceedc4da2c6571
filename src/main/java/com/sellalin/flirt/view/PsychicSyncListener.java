/*
 * Click listener that runs the static playAudio helper on the psychic profile screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicSyncListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicSyncListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		PsychicProfileView.playAudio(view);
	}
}
