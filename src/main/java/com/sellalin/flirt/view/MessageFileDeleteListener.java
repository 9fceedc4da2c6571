/*
 * Click handler that deletes the file at the message view's audioPath, clears the audio attachment
 * and redraws the attachment views.
 */
package com.sellalin.flirt.view;

import android.view.View;

import java.io.File;

final class MessageFileDeleteListener
    implements android.view.View.OnClickListener
{
    private MessageView view;

    MessageFileDeleteListener(MessageView messageview)
    {
        view = messageview;
    }

    @Override
    public final void onClick(View v)
    {
        (new File(view.audioPath)).delete();
        // The delete runs first, while audioPath still holds the path, and clearAudio runs after
        // it.
        MessageView.clearAudio(view);
        view.updateAttachmentViews();
    }
}
