package com.sellalin.flirt.view;

import android.view.View;

final class PsychicMainListener2 implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicMainListener2(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.callService("NAS_PSYCHIC_MAIN");
	}
}
