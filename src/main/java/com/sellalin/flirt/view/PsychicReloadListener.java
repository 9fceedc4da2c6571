/*
 * Click listener that runs the static playVideo helper on the psychic profile screen it holds.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicReloadListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicReloadListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		PsychicProfileView.playVideo(view);
	}
}
