/*
 * Completion callback for a profile photo upload. A parse result of 1 evicts the cached old
 * thumbnail, marks the login model active and closes the photo screen with RESULT_OK. Any other
 * result posts a ToastTask to the UI thread and leaves the screen open.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Context;
import com.sellalin.common.cache.FileCache;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

final class PhotoUploadCallback extends FlirtRequest
{
    final BasePhotoView view;

    PhotoUploadCallback(BasePhotoView basephotoview, Context context)
    {
        super(context);
        view = basephotoview;
    }

    @Override
    protected final void onSuccess(int i)
    {
        if(i == 1)
        {
            LoginModel loginmodel = ModelRegistry.getInstance().getLoginModel();
            // Drop the cached copy of the old profile photo
            String s = (new StringBuilder(String.valueOf(loginmodel.getMemberId()))).append("/").append(loginmodel.getProfile().getPhotosModel().getThumbnailUrl()).toString();
            // The cache key joins the member ID and the thumbnail URL with a slash; member 42 with
            // thumbnail t.jpg gives the key 42/t.jpg.
            FileCache.getInstance().remove(s);
            // Marks the profile changed, then closes with RESULT_OK.
            loginmodel.setActive(true);
            view.setResult(Activity.RESULT_OK);
            view.finish();
        } else
        {
            // Only the value 1 counts as success; 0 or any other value reports a failure without
            // finishing.
            view.runOnUiThread(new ToastTask(this));
        }
    }
}
