/*
 * Click listener that asks the psychic profile screen to call the service named by the constant
 * passed to callService.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicRedeemListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicRedeemListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.callService("NAS_PSYCHIC_MAIN_REDEEM_ACCPIN");
	}
}
