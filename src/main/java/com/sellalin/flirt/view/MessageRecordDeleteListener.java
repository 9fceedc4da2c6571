/*
 * Click handler that deletes the file at the message view's videoPath, clears the video attachment
 * and redraws the attachment views.
 */
package com.sellalin.flirt.view;

import android.view.View;

import java.io.File;

final class MessageRecordDeleteListener
    implements android.view.View.OnClickListener
{
    private MessageView view;

    MessageRecordDeleteListener(MessageView messageview)
    {
        view = messageview;
    }

    @Override
    public final void onClick(View v)
    {
        (new File(view.videoPath)).delete();
        // clearVideo runs after the delete, so videoPath is read before it is cleared.
        MessageView.clearVideo(view);
        view.updateAttachmentViews();
    }
}
