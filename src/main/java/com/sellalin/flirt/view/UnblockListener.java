/*
 * Dismisses the blocked-page popup, finishes the activity with RESULT_OK, and opens the given URL
 * in a viewing app.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UnblockListener implements View.OnClickListener {

    private BlockedPageDialogRunnable owner;
    private final PopupDialog dialog;
    private final String url;

    UnblockListener(BlockedPageDialogRunnable blockedPageDialogRunnable, PopupDialog popupDialog, String urlParam) {
        this.owner = blockedPageDialogRunnable;
        this.dialog = popupDialog;
        this.url = urlParam;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The result is set before finish so the calling screen receives RESULT_OK.
        this.owner.view.setResult(Activity.RESULT_OK);
        this.owner.view.finish();
        Uri parse = Uri.parse(this.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        // Starting the viewer after finish still works, because finish only schedules the close.
        this.owner.view.startActivity(intent);
    }

}
