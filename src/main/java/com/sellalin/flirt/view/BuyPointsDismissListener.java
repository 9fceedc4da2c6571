package com.sellalin.flirt.view;

import android.content.DialogInterface;

/**
 * Listener implementation for dismissing a dialog.
 */
final class BuyPointsDismissListener implements DialogInterface.OnClickListener {
    /** Host BuyPointsViaTextView owning the dialog */
    private BuyPointsViaTextView buyPointsView;

    /**
     * Creates a new BuyPointsDismissListener.
     * 
     * @param view Host BuyPointsViaTextView owning the dialog
     */
    BuyPointsDismissListener(BuyPointsViaTextView view) {
        buyPointsView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button was pressed and does nothing else.
        dialog.dismiss();
    }
}
