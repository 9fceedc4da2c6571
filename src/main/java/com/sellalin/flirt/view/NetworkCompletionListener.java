/*
 * When the MediaPlayer it is registered on finishes playback, it moves the network selection
 * screen on to the sex selection step.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class NetworkCompletionListener implements MediaPlayer.OnCompletionListener
{
    private SelectNetworkView selectNetworkView;

    NetworkCompletionListener(SelectNetworkView selectNetworkView)
    {
        this.selectNetworkView = selectNetworkView;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp)
    {
        SelectNetworkView.showSexSelection(this.selectNetworkView);
    }
}
