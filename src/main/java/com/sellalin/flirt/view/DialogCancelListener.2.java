package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private BlockedPageDialogRunnable owner;

    DialogCancelListener(BlockedPageDialogRunnable source) {
        this.owner = source;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A cancel still reports RESULT_OK (-1) to the caller before the screen closes.
        this.owner.view.setResult(-1);
        this.owner.view.finish();
    }
}
