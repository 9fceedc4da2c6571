/*
 * Shows the upload callback's message as a short toast on its view, reading both only when it
 * runs; toasts must be shown from a thread with a looper.
 */
package com.sellalin.flirt.view;

import android.widget.Toast;

final class ToastTask implements Runnable {
    private PhotoUploadCallback source;

    ToastTask(PhotoUploadCallback photoUploadCallback) {
        this.source = photoUploadCallback;
    }

    @Override
    public final void run() {
        Toast.makeText(source.view, source.message, Toast.LENGTH_SHORT).show();
    }
}
