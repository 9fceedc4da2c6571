/*
 * Completion callback for an audio upload. It closes the upload screen with RESULT_OK when the
 * parse result is 1. enabled is always true from the constructor, so only the result decides, and
 * any other result leaves the screen open.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Context;
import com.sellalin.flirt.parser.FlirtRequest;

final class UploadAudioResultCallback extends FlirtRequest
{
    private UploadAudioView view;
    private final boolean enabled;

    UploadAudioResultCallback(UploadAudioView uploadaudioview, Context context)
    {
        super(context);
        view = uploadaudioview;
        enabled = true;
    }

    @Override
    protected final void onSuccess(int parseresult)
    {
        if(parseresult == 1 && enabled)
        {
            view.setResult(Activity.RESULT_OK);
            view.finish();
        }
    }
}
