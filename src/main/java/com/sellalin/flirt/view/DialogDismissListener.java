package com.sellalin.flirt.view;

import android.content.DialogInterface;

/**
 * Listener implementation for dismissing a Dialog.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    /** Current BuyPointsViaTextView instance containing the dialog */
    private BuyPointsViaTextView buyPointsView;

    /**
     * Creates a new DialogDismissListener for the specified view.
     * 
     * @param view Host BuyPointsViaTextView containing the dialog
     */
    DialogDismissListener(BuyPointsViaTextView view) {
        buyPointsView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button was pressed and does nothing else.
        dialog.dismiss();
    }
}
