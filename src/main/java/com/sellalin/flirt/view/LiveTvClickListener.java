package com.sellalin.flirt.view;

import android.view.View;

/**
 * Forwards a click on its view to shareApp of the owning live TV screen.
 */
final class LiveTvClickListener implements View.OnClickListener
{
    private LiveTvBaseView liveTvBaseView;

    LiveTvClickListener(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void onClick(final View view)
    {
        this.liveTvBaseView.shareApp();
    }
}
