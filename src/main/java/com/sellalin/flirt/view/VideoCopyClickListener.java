/*
 * Dialog button handler that checks the chosen video against the size limit and uploads it from
 * its content URI. It shows a toast instead when the file is too large or cannot be found. The
 * dialog is dismissed afterwards on both paths.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

final class VideoCopyClickListener implements DialogInterface.OnClickListener
{
    private VideoCamcorderView videoCamcorderView;

    VideoCopyClickListener(VideoCamcorderView videoCamcorderView)
    {
        this.videoCamcorderView = videoCamcorderView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        try
        {
            // A URI with no file path becomes a FileNotFoundException carrying the URI text, so it
            // ends in the same toast as a stream that cannot be opened.
            String videoFile = this.videoCamcorderView.getVideoPath(this.videoCamcorderView.videoUri);
            if (videoFile == null)
                throw new FileNotFoundException(String.valueOf(this.videoCamcorderView.videoUri));
            File videoFileObject = new File(videoFile);

            // A size equal to maxVideoSize still passes. File.length returns 0 for a path that
            // does not exist, so such a file passes this check and fails at openInputStream
            // instead.
            if (videoFileObject.length() <= VideoCamcorderView.maxVideoSize)
            {
                InputStream is =
                    this.videoCamcorderView.getContentResolver().openInputStream(
                        this.videoCamcorderView.videoUri);
                // The opened stream is handed to uploadVideo and is not closed here.
                this.videoCamcorderView.uploadVideo(is, videoFile);
            }
            else
            {
                String maxSize = this.videoCamcorderView.getResources().getString(R.string.video_too_large);
                Toast.makeText(this.videoCamcorderView, maxSize, Toast.LENGTH_LONG)
                    .show();
            }
        }
        catch (FileNotFoundException e)
        {
            String message = e.getLocalizedMessage();
            // getLocalizedMessage may return null, in which case the exception's toString is shown
            // instead.
            Toast.makeText(this.videoCamcorderView, message != null ? message : e.toString(), Toast.LENGTH_LONG)
                .show();
        }
        dialog.dismiss();
    }
}
