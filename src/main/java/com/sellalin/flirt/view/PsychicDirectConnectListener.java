/*
 * Click listener that opens the direct connect screen from the psychic profile screen with no
 * extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicDirectConnectListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicDirectConnectListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.launchView(DirectConnectView.class, null);
	}
}
