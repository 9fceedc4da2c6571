/*
 * Tapping a photo attachment opens the popup only if isUploaded is true at tap time. Before that,
 * a long toast says the photo is not available.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

import com.sellalin.flirt.model.AttachmentModel;

/**
 * Opens a photo attachment through MessageView.showPhotoPopup with the enabled flag and message held
 * from bind time.
 */
final class PhotoAttachmentClickListener implements View.OnClickListener
{
    private MessageRowAdapter owner;
    /**
     * enabled and message are stored at bind time and passed unchanged to showPhotoPopup; this
     * class does not read them itself.
     */
    private final boolean enabled;
    private final String message;
    /**
     * The same model object is kept, so an upload that finishes after binding is seen on the next
     * tap.
     */
    private final AttachmentModel attachment;

    PhotoAttachmentClickListener(MessageRowAdapter messageRowAdapter,
        final AttachmentModel attachment, boolean enabled, String message)
    {
        this.owner = messageRowAdapter;
        this.attachment = attachment;
        this.enabled = enabled;
        this.message = message;
    }

    @Override
    public final void onClick(final View v)
    {
        if (this.attachment.isUploaded())
        {
            MessageView.showPhotoPopup(this.owner.messageView, this.enabled, this.message);
        }
        else
        {
            Toast.makeText(this.owner.messageView, R.string.photo_attachment_not_available,
                Toast.LENGTH_LONG).show();
        }
    }
}
