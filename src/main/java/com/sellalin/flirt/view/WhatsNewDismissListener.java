/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The dashboard reference
 * it keeps is never used.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class WhatsNewDismissListener implements DialogInterface.OnClickListener {

    private DashboardView dashboard;

    WhatsNewDismissListener(final DashboardView dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
