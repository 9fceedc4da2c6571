/*
 * Cancel button handler for a PopupDialog shown by ContentModerationRunnable. It only dismisses
 * the dialog, and the stored owner is never read.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
        
    DialogCancelClickListener(ContentModerationRunnable owner, PopupDialog dialog) {
    	this.owner = owner;
    	this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
    
    private final PopupDialog dialog;
	private ContentModerationRunnable owner;
	    
}
