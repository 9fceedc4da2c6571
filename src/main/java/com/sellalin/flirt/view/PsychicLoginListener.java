/*
 * Click listener that opens the login screen from the psychic profile screen, passing no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicLoginListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicLoginListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.launchView(LoginView.class, null);
	}
}
