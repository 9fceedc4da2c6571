/*
 * On a MediaPlayer error it shows an unable-to-play dialog. The dialog is built from an exception
 * carrying the error-playing text, with a SelectNetworkDismissListener for when it closes.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class NetworkErrorListener implements MediaPlayer.OnErrorListener
{
    private SelectNetworkView selectNetworkView;

    NetworkErrorListener(SelectNetworkView selectNetworkView)
    {
        this.selectNetworkView = selectNetworkView;
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra)
    {
        ErrorDialogHelper.showError(
            this.selectNetworkView, R.string.unable_to_play_video, new Exception(
                this.selectNetworkView.getString(R.string.error_playing_video)),
            new SelectNetworkDismissListener(this.selectNetworkView));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener afterwards.
        return true;
    }
}
