/*
 * Handles a tap on a message attachment. Once the attachment reports it is uploaded, it hands url
 * to the owning adapter's message screen for playback. Otherwise it shows a long toast saying the
 * audio is unavailable.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

import com.sellalin.flirt.model.AttachmentModel;

final class AudioAttachmentClickListener implements View.OnClickListener
{
    private MessageRowAdapter owner;
    private final AttachmentModel attachment;
    private final String url;

    AudioAttachmentClickListener(MessageRowAdapter messageRowAdapter,
        final AttachmentModel attachment, String url)
    {
        this.owner = messageRowAdapter;
        this.attachment = attachment;
        this.url = url;
    }

    @Override
    public final void onClick(final View v)
    {
        // The upload state is read on each tap, not when the listener is built. A row bound before
        // its upload finished therefore plays once the attachment reports uploaded.
        if (this.attachment.isUploaded())
        {
            this.owner.messageView.playVideo(this.url, "VIDEO_URL");
        }
        else
        {
            Toast.makeText(this.owner.messageView, R.string.audio_attachment_not_available,
                Toast.LENGTH_LONG).show();
        }
    }
}
