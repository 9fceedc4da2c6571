/*
 * Click listener that shows a long toast on the psychic profile screen saying the service is not
 * available.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

final class PsychicUnavailableListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicUnavailableListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		Toast.makeText(view, R.string.sorry_not_available, Toast.LENGTH_LONG).show();
	}
}
