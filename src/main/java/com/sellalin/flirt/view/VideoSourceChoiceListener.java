/*
 * Dialog handler for picking a video source. It opens UploadVideoView for a result with request
 * code 44.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.os.Bundle;

final class VideoSourceChoiceListener implements DialogInterface.OnClickListener {

    private UserProfileView userProfileView;

    VideoSourceChoiceListener(final UserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Bundle extras = new Bundle();
        // Only the first item (which 0) sets LAUNCHCAMERA to true, and any other choice passes
        // false.
        extras.putBoolean("LAUNCHCAMERA", which == 0);
        this.userProfileView.launchViewForResult(UploadVideoView.class, 44, extras);
    }
}
