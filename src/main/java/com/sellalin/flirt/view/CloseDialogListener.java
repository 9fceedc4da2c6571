/*
 * Closes the blocked-page popup and then finishes the activity held by the owning runnable, so
 * tapping close leaves that screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private BlockedPageDialogRunnable owner;
    private final PopupDialog dialog;

    CloseDialogListener(BlockedPageDialogRunnable blockedPageDialogRunnable, PopupDialog popupDialog) {
        this.owner = blockedPageDialogRunnable;
        this.dialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.owner.view.finish();
    }
}
