/*
 * Request callback that marks the shared messages model active through ModelRegistry when the
 * parse result is nonzero.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

final class MessageRefreshCallback extends FlirtRequest
{
    private MessageView view;

    MessageRefreshCallback(MessageView messageview, Context context)
    {
        super(context);
        view = messageview;
    }

    @Override
    protected final void onSuccess(int i)
    {
        // Zero is the only value that skips the update; 1 and -1, for example, both set the model
        // active.
        if(i != 0)
        {
            ModelRegistry.getInstance().getMessagesModel().setActive(true);
        }
    }
}
