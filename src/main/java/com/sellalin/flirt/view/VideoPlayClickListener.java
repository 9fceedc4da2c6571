package com.sellalin.flirt.view;

import android.view.View;
import com.sellalin.flirt.model.UserModel;

final class VideoPlayClickListener
    implements android.view.View.OnClickListener
{
    private UserVideoAdapter owner;
    private final UserModel video;

    VideoPlayClickListener(UserVideoAdapter uservideoadapter, UserModel usermodel)
    {
        owner = uservideoadapter;
        video = usermodel;
    }

    @Override
    public final void onClick(View view)
    {
        // The URL is built at tap time from the list source, the operator flag and the video label.
        String s = owner.videoView.buildVideoUrl(owner.videoView.source, video.isOperator(), video.getVideoModel().getLabel());
        owner.videoView.playVideo(s, "VIDEO_URL");
    }
}
