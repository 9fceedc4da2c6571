package com.sellalin.flirt.view;

import android.view.View;

/**
 * Back button on the online users screen; it delegates to BaseView.openView31.
 */
final class OnlineBackClickListener implements View.OnClickListener
{
    private OnlineView onlineView;

    OnlineBackClickListener(OnlineView onlineView)
    {
        this.onlineView = onlineView;
    }

    @Override
    public final void onClick(final View v)
    {
        BaseView.openView31(this.onlineView);
    }
}
