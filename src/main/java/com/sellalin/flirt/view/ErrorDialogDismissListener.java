/*
 * Click handler that dismisses the dialog held by the given ErrorDialogHelper, whichever view was
 * clicked.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ErrorDialogDismissListener implements View.OnClickListener {
    private ErrorDialogHelper errorDialog;
    
    ErrorDialogDismissListener(ErrorDialogHelper edh) {
        errorDialog = edh;
    }
    
    public void onClick(View view) {
        errorDialog.dialog.dismiss();
    }
}
