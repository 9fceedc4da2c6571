/*
 * Runnable that shows the photo on the psychic profile screen when run.
 */
package com.sellalin.flirt.view;

final class PsychicReloadTask implements Runnable
{
	private PsychicProfileView view;
	
	PsychicReloadTask(PsychicProfileView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		PsychicProfileView.showPhoto(view);
	}
}
