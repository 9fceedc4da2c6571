package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.LiveTvOperatorModel;

/**
 * Listener implementation for accepting a Live TV contact.
 */
final class AcceptContactClickListener implements View.OnClickListener {
    /** Host LiveTvCallTask */
    private LiveTvCallTask liveTvView;
    /** Dialog to dismiss on click */
    private final PopupDialog dialog;
    /** Model representing the currently-active operator */
    private final LiveTvOperatorModel item;

    /**
     * Creates a new AcceptContactClickListener.
     * 
     * @param host
     *            Host LiveTvCallTask
     * @param dialogInstance
     *            Accept/reject dialog
     * @param operator
     *            Model representing the currently-active Live TV operator
     */
    AcceptContactClickListener(LiveTvCallTask host,
            PopupDialog dialogInstance, LiveTvOperatorModel operator) {
        liveTvView = host;
        dialog = dialogInstance;
        item = operator;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, then the operator is passed on with true, marking an
        // acceptance.
        dialog.dismiss();
        // RejectContactClickListener makes the same call with false.
        LiveTvBaseView.showOperatorStatus(liveTvView.liveTvView, item, true);
    }
}
