/*
 * Stores the network selection screen from construction and ignores which view was clicked.
 * showSexSelection is static and takes that screen as its argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

/**
 * Runs SelectNetworkView.showSexSelection, the same step NetworkCompletionListener takes when playback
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
        SelectNetworkView.showSexSelection(this.selectNetworkView);
    }
}
