package com.sellalin.flirt.view;

/**
 * Only ends the progress; LiveTvReloadRunnable also initialises the player again.
 */
final class LiveTvUpdateRunnable implements Runnable
{
    private LiveTvBaseView liveTvBaseView;

    LiveTvUpdateRunnable(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void run()
    {
        this.liveTvBaseView.dismissProgress();
    }
}
