package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.common.cache.FileCache;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

/**
 * Request for uploading the user's recorded audio.
 */
final class AudioRecordTask extends FlirtRequest {
    /** Host AudioRecordView */
    private AudioRecordView audioView;
    /** Whether to finish the host view activity on success */
    private final boolean finishOnSuccess;

    /**
     * Creates a new AudioRecordTask for updating audio in the specified Context.
     * 
     * @param host Host AudioRecordView containing the recorded audio file
     * @param context Context passed on to the request
     */
    AudioRecordTask(AudioRecordView host, Context context) {
        super(context);
        audioView = host;
        // Always true here, so a successful upload closes the host view.
        finishOnSuccess = true;
    }

    @Override
    protected void onSuccess(int result) {
        // Only a result of 1 counts; any other value leaves the cache, the audio flag and the view
        // unchanged.
        if (result == 1) {
            LoginModel currentUser = ModelRegistry.getInstance().getLoginModel();

            // The cache key is the user ID followed by the profile audio file name, e.g. ID "42"
            // and "a.3gp" give "42a.3gp".
            String fileName = currentUser.getMemberId() + 
                    currentUser.getProfile().getAudioModel().getLabel();
            FileCache.getInstance().remove(fileName);

            // Ensure user object knows an audio file has been uploaded.
            currentUser.setActive(true);

            if (finishOnSuccess) {
                audioView.finish();
            }
        }
    }
}
