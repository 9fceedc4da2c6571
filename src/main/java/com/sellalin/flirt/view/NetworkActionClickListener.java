package com.sellalin.flirt.view;

import android.view.View;

/**
 * Runs SelectNetworkView.access$300, the same step NetworkCompletionListener takes when playback
 * ends.
 */
final class NetworkActionClickListener implements View.OnClickListener
{
    private SelectNetworkView selectNetworkView;

    NetworkActionClickListener(SelectNetworkView selectNetworkView)
    {
        this.selectNetworkView = selectNetworkView;
    }

    @Override
    public final void onClick(final View v)
    {
        SelectNetworkView.access$300(this.selectNetworkView);
    }
}
