/*
 * Marks the model registry ready, then opens the points screen as a subview for a result with
 * request code 37.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;

final class PsychicMyPointsListener implements View.OnClickListener
{
	private PsychicProfileView view;
	
	PsychicMyPointsListener(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		final ModelRegistry modelRegistry = ModelRegistry.getInstance();
		modelRegistry.setReady(true);
		
		final Bundle bundle = new Bundle();
		// SUBVIEW true is passed in the launch bundle.
		bundle.putBoolean("SUBVIEW", true);
		view.launchViewForResult(MyPointsView.class, 37, bundle);
	}
}
