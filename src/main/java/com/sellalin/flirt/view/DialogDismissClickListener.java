/*
 * Click listener that dismisses the PopupDialog passed to its constructor when its view is tapped.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener
{
    private final PopupDialog dialog;
    private LiveTvBaseView liveTvBaseView;

    DialogDismissClickListener(LiveTvBaseView liveTvBaseView, PopupDialog dialog)
    {
        this.liveTvBaseView = liveTvBaseView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
