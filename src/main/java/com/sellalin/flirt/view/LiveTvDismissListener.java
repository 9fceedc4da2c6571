/*
 * Dismiss listener for the live TV compose view. onDismiss has an empty body, so dismissing
 * triggers nothing further.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class LiveTvDismissListener implements DialogInterface.OnDismissListener {

	LiveTvDismissListener(LiveTvComposeMessageView view) {
        this.liveTvComposeMessageView = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {}

    private LiveTvComposeMessageView liveTvComposeMessageView;

}
