package com.sellalin.flirt.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellalin.flirt.model.LivetvModel;

public class LiveTvView extends LiveTvBaseView {

    private LinearLayout actionButtonsLayout;
    private RelativeLayout header;
    private ImageView liveTvIndicator;
    private LinearLayout videoHeader;
    private LinearLayout videoFooter;
    private RelativeLayout videoPlayerContainer;
    private float density;
    private RelativeLayout portraitViews;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // no title is set up here
        requestNoTitle();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.live_tv);

        setHeaderText(getString(R.string.flirt_tv));
        setActionButtons(R.drawable.icon_refresh, -1);

        // just want to get the screen density
        density = getResources().getDisplayMetrics().density;
        actionButtonsLayout = (LinearLayout) findViewById(R.id.action_buttons_layout);
        portraitViews = (RelativeLayout) findViewById(R.id.portrait_views);
        
        liveTvIndicator = (ImageView) findViewById(R.id.live_tv_indicator);
        header = (RelativeLayout) findViewById(R.id.header);
        videoHeader = (LinearLayout) findViewById(R.id.video_header);
        videoFooter = (LinearLayout) findViewById(R.id.video_footer);
        videoPlayerContainer = (RelativeLayout) findViewById(R.id.video_player_container);
        
        Button callButton = (Button) findViewById(R.id.call_button);
        callButton.setOnClickListener(new LiveTvActionClickListener(this));

        final Button messageButton = (Button) findViewById(R.id.message_button);
        messageButton.setOnClickListener(new LiveTvSecondaryClickListener(this));

        final Button shareButton = (Button) findViewById(R.id.share_button);
        shareButton.setOnClickListener(new LiveTvClickListener(this));
        
        // the schedule button is not present in every layout
        Button scheduleButton = (Button) findViewById(R.id.schedule_button);
        if (scheduleButton != null) {
            scheduleButton.setOnClickListener(new OpenProgrammeScheduleListener(this));
        }
        
        loadLiveTvServices();
        this.trackPage("/LiveTvView");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVideo();
    }

    /**
     * Recalculates the video size and adapts the layout to the new orientation.
     * Note: WebView's layout is set in Video player container
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // respecting the actual orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
        
        calculateVideoSize();
        super.onConfigurationChanged(newConfig);
        final ViewGroup.LayoutParams params = videoPlayerContainer.getLayoutParams();
        boolean hasItems = false;

        final LivetvModel session = getSession();
        if (session != null) {
            hasItems = session.hasItems();
        }

        if (landscape) {
            updateVideoHeaderFooter(false, hasItems);
            // yes this well be set to match parent height
            params.height = ViewGroup.LayoutParams.FILL_PARENT;
        } else {
            updateVideoHeaderFooter(true, hasItems);
            params.height = dpToPx(density, 188);
        }

        videoPlayerContainer.setLayoutParams(params);

        if (hasItems) {
            // restore the layout state and play the stream again
            showVideoLayout(videoPlaying ? false : true);

            playCurrentStream();
        } else {
            stopVideo();
        }
    }

    @Override
    protected final void onHookB() {
        showToast(getString(R.string.reloading));
        playCurrentStream();
    }

    /**
     * Sets up the live indicator and the placeholder button, which shows a
     * play icon when a stream is available
     */
    @Override
    protected final void initVideoPlayer() {

        final LivetvModel session = getSession();

        boolean hasItems = session.hasItems();

        final String rtmp = (session.hasItems() ? session.getTitle() : session.getDescription());

        final ImageView indicator = (ImageView) findViewById(R.id.live_tv_indicator);
        final ImageView playButton = (ImageView) findViewById(R.id.video_placeholder_button);

        if (hasItems && session.hasItems()) {
            indicator.setVisibility(View.VISIBLE);

            playButton.setBackgroundResource(R.drawable.tv_placeholder);
        } else {
            indicator.setVisibility(View.GONE);
            playButton.setBackgroundResource(R.drawable.tv_placeholder_offline);
        }

        if (hasItems && rtmp != null) {
            playButton.setImageResource(R.drawable.tv_play);
        } else {
            playButton.setImageBitmap(null);
        }

        playButton.setOnClickListener(new LiveTvPlayClickListener(this, session, hasItems));
    }

    /**
     * When video layout visibility changes then Video player container's visibility has to change as well
     * This is because Video player container contains the web view of the video
     * @param showVideo
     */
    @Override
    protected final void onVideoVisibilityChanged(final boolean showVideo) {
        if (showVideo) {
            videoPlayerContainer.setVisibility(View.VISIBLE);
        } else {
            videoPlayerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the current stream when the session has one
     */
    private void playCurrentStream() {

        final LivetvModel session = getSession();

        final boolean hasItems = session.hasItems();
        final String rtmp = (session.hasItems() ? session.getTitle() : session.getDescription());

        if (hasItems && rtmp != null) {

            final String playVideo = "play video " + rtmp;
        
            playVideo(rtmp);
        }

    }

    /**
     * Shows or hides the views around the video.
     * 
     * @param showHeadersOnly
     * @param hasItems
     */
    private void updateVideoHeaderFooter(final boolean showHeadersOnly, final boolean hasItems) {

        if (showHeadersOnly) {
            portraitViews.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            actionButtonsLayout.setVisibility(View.VISIBLE);
            liveTvIndicator.setVisibility(View.VISIBLE);
        } else {
            // here, it's full screen time
            portraitViews.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            actionButtonsLayout.setVisibility(View.GONE);
            liveTvIndicator.setVisibility(View.GONE);
        }

        // without items the header and the action buttons always stay visible
        if (hasItems) {
            final String header = "showVideoFooterHeader " + !showHeadersOnly;
        } else {
            this.header.setVisibility(View.VISIBLE);
            this.actionButtonsLayout.setVisibility(View.VISIBLE);
        }

    }

}
