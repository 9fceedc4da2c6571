/*
 * Click handler that starts the HelpView activity from the ErrorDialogHelper's activity, without
 * dismissing the error dialog.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.view.View;

final class HelpLinkListener implements View.OnClickListener {
    private ErrorDialogHelper errorDialog;
    
    HelpLinkListener(ErrorDialogHelper edh) {
        errorDialog = edh;
    }
    
    public void onClick(View view) {
        Intent intent = new Intent(errorDialog.activity, HelpView.class);
        errorDialog.activity.startActivity(intent);
    }
}
