/*
 * Opens the video attachment of a message row when it is clicked. For an uploaded attachment, it
 * asks the adapter's message view for a URL built from the message data, the autoPlay flag and the
 * file name. It then passes that URL to playVideo. Otherwise it shows a long toast saying the
 * video is not available.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

import com.sellalin.flirt.model.AttachmentModel;

final class VideoAttachmentClickListener implements View.OnClickListener {
    private MessageRowAdapter adapter;
    private final AttachmentModel attachment;
    private final boolean autoPlay;

    VideoAttachmentClickListener(MessageRowAdapter host, AttachmentModel model, boolean play) {
        adapter = host;
        attachment = model;
        autoPlay = play;
    }

    @Override
    public void onClick(View view) {
        if (attachment.isUploaded()) {
            String videoUrl = adapter.messageView.buildVideoUrl(
                    adapter.messageView.messageData, autoPlay, attachment.getFileName());

            // "VIDEO_URL" is the key argument passed with the URL to the message view's playVideo.
            adapter.messageView.playVideo(videoUrl,
                    "VIDEO_URL");
        } else {
            Toast.makeText(
                    adapter.messageView,
                    R.string.video_attachment_not_available, 
                    Toast.LENGTH_LONG)
                    .show();
        }
    }
}
