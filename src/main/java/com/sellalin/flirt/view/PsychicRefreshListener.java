/*
 * Click listener that runs the static callMe helper on the psychic profile screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicRefreshListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicRefreshListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		PsychicProfileView.callMe(view);
	}
}
