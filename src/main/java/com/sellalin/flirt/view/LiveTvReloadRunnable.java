/*
 * Runnable that ends the live TV screen's progress indicator and then sets up its video player
 * again.
 */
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
        // Ends the progress before initialising the player again.
        this.liveTvBaseView.dismissProgress();
        this.liveTvBaseView.initVideoPlayer();
    }
}
