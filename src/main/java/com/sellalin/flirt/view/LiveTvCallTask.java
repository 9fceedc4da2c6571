/*
 * Shows a popup for choosing a standard or a VIP call to a LiveTV operator. The standard button
 * gets a RejectContactClickListener and the VIP button an AcceptContactClickListener, each built
 * with this task, the popup and the operator.
 */
package com.sellalin.flirt.view;

import android.widget.Button;

import com.sellalin.flirt.model.LiveTvOperatorModel;

/**
 * Lets the user choose a standard or VIP call to a LiveTV operator.
 */

final class LiveTvCallTask implements Runnable {
    /**
     * Parent View
     */
    final LiveTvBaseView liveTvView;
    private final boolean showSelector;
    private final LiveTvOperatorModel target;

    LiveTvCallTask(LiveTvBaseView liveTvView, LiveTvOperatorModel operatorModel) {
        this.liveTvView = liveTvView;
        this.showSelector = true;
        this.target = operatorModel;
    }

    @Override
    public final void run() {
        if (this.showSelector) {
            PopupDialog popupDialog = new PopupDialog(this.liveTvView, R.layout.popup_select_vip_dialog);
            ((Button) popupDialog.findViewById(R.id.standard_call_button))
                    .setOnClickListener(new RejectContactClickListener(this, popupDialog, this.target));
            ((Button) popupDialog.findViewById(R.id.vip_call_button))
                    .setOnClickListener(new AcceptContactClickListener(this, popupDialog, this.target));
            // Returning here keeps the operator status from being shown while the popup is open.
            popupDialog.show();
            return;
        }
        LiveTvBaseView.showOperatorStatus(this.liveTvView, this.target, false);
    }

}
