/*
 * Click handler for a live TV channel. It picks the stream address from the channel and plays it
 * on the owning screen when the channel was marked playable at bind time. Otherwise it shows a
 * not-available toast.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.LivetvModel;

final class LiveTvPlayClickListener implements View.OnClickListener
{
    private final boolean playable;
    private final LivetvModel channel;
    private LiveTvView liveTvView;

    LiveTvPlayClickListener(LiveTvView liveTvView, LivetvModel channel, boolean playable)
    {
        this.liveTvView = liveTvView;
        this.channel = channel;
        this.playable = playable;
    }

    @Override
    public final void onClick(final View v)
    {
        String url = null;
        // A channel with items takes its address from getTitle, and one without items takes it
        // from getDescription.
        if (this.channel.hasItems())
        {
            url = this.channel.getTitle();
        }
        else
        {
            url = this.channel.getDescription();
        }

        // A null address shows the toast even when playable is true.
        if (this.playable && (url != null))
        {
            this.liveTvView.playVideo(url);
        }
        else
        {
            this.liveTvView.showToast(this.liveTvView.getString(R.string.live_tv_service_not_available));
        }
    }
}
