/*
 * Keeps the live TV screen given at construction. The clicked view is ignored, so the same
 * instance works on any view it is set on.
 */
package com.sellalin.flirt.view;

import android.view.View;

/**
 * Click handler that runs LiveTvBaseView.selectOperatorToCall on its owning screen.
 */
final class LiveTvSecondaryClickListener implements View.OnClickListener
{
    private LiveTvBaseView liveTvBaseView;

    LiveTvSecondaryClickListener(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void onClick(final View view)
    {
        LiveTvBaseView.selectOperatorToCall(this.liveTvBaseView);
    }
}
