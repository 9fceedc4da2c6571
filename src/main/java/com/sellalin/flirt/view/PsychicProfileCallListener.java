/*
 * Any click on the psychic profile asks that view to call the service named NAS_PSYCHIC_MAIN.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicProfileCallListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicProfileCallListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.callService("NAS_PSYCHIC_MAIN");
	}
}
