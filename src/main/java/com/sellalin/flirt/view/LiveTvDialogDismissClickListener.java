/*
 * Dialog button handler for the live TV compose view that only dismisses the dialog. The stored
 * view is never read.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class LiveTvDialogDismissClickListener implements DialogInterface.OnClickListener {
    LiveTvDialogDismissClickListener(LiveTvComposeMessageView view) {
        this.liveTvComposeMessageView = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private LiveTvComposeMessageView liveTvComposeMessageView;

}
