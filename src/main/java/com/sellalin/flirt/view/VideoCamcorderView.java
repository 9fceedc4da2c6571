package com.sellalin.flirt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * View for recording a video with the camera
 *
 */
public class VideoCamcorderView extends BaseVideoView {

    Uri videoUri = null;
    
    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (returnToFlirtIfNeeded())
            return;
        requestNoTitle();
        setContentView (R.layout.video_camcorder);
        setupSubnav (BaseView.VIDEO_TABS, 18);
        // This opens the system video capture screen. Its result comes back in onActivityResult
        // with request code 1.
        Intent intent = new Intent (MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult (intent, 1);
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // done with return from camera
            if (resultCode == Activity.RESULT_OK) {
                // The returned URI points to the recorded clip. It is turned into a file path,
                // shown in the dialog, and offered for upload.
                videoUri = data.getData ();
                String path = this.getVideoPath (videoUri);
                AlertDialog dlg = new AlertDialog.Builder (this).create ();
                dlg.setMessage (path);
                dlg.setButton2 (getResources ().getText (R.string.upload_video),
                        new VideoCopyClickListener (this));
                dlg.show ();
            } else {
                // Any result other than RESULT_OK, including a cancel, opens view 24 instead of
                // the dialog.
                openSectionById (24);
            }
        }
    }
}
