/*
 * Keeps the network selection screen from construction. Which view was clicked does not matter,
 * because the static playIntroVideo takes that screen as its argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

/**
 * Click handler that runs SelectNetworkView.playIntroVideo on its owning screen.
 */
final class NetworkSecondaryClickListener implements View.OnClickListener
{
    private SelectNetworkView selectNetworkView;

    NetworkSecondaryClickListener(SelectNetworkView selectNetworkView)
    {
        this.selectNetworkView = selectNetworkView;
    }

    @Override
    public final void onClick(final View v)
    {
        SelectNetworkView.playIntroVideo(this.selectNetworkView);
    }
}
