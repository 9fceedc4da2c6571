package com.sellalin.flirt.view;

final class LiveTvReloadRunnable implements Runnable
{
    private LiveTvBaseView liveTvBaseView;

    LiveTvReloadRunnable(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void run()
    {
        // Resets the player before initialising it again.
        this.liveTvBaseView.resetPlayer();
        this.liveTvBaseView.initVideoPlayer();
    }
}
