package com.sellalin.flirt.view;

/**
 * Only resets the player; LiveTvReloadRunnable also initialises it again.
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
        this.liveTvBaseView.resetPlayer();
    }
}
