/*
 * Keeps the live TV screen given at construction and ignores which view was clicked, so one
 * instance can be set on several views of that screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

/**
 * Click handler that runs LiveTvBaseView.selectOperatorToOpen on its owning screen.
 */
final class LiveTvActionClickListener implements View.OnClickListener
{
    private LiveTvBaseView liveTvBaseView;

    LiveTvActionClickListener(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void onClick(final View view)
    {
        LiveTvBaseView.selectOperatorToOpen(this.liveTvBaseView);
    }
}
