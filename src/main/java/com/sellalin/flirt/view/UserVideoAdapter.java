/*
 * Builds the rows of the owning UserVideoView's video list, one per user in its items, plus one
 * trailing "more" row while the view's loading flag is set. Each user row shows the cached
 * thumbnail or a default avatar, the profile name styled by operator status, online and call
 * status icons, and the upload date. Tapping the avatar triggers a VideoPlayClickListener for that
 * user. Row count and content are read from the view's fields on each call.
 */
package com.sellalin.flirt.view;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

/**
 * Implements the template method used by the list view containing the list of videos.
 * @see UserVideoView
 */
final class UserVideoAdapter extends ArrayAdapter {
    final UserVideoView videoView;

    /** Constructor. */
    UserVideoAdapter(UserVideoView videoView) {
        super(videoView, R.layout.video_row, videoView.items);
        this.videoView = videoView;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Set up the "view" and display the data
        final View row;

        if (convertView == null) {
            LayoutInflater inflater = videoView.getLayoutInflater();
            row = inflater.inflate(R.layout.video_row, parent, false);
        } else {
            row = convertView;
        }

        RelativeLayout videoLayout = (RelativeLayout) row.findViewById(R.id.video_layout);
        LinearLayout statusLayout = (LinearLayout) row.findViewById(R.id.status_layout);
        LinearLayout moreButtonLayout = (LinearLayout) row.findViewById(R.id.more_button_layout);

        // A position past the end of items can only be the extra row counted while loading; with 5
        // items and loading set, getCount is 6 and position 5 shows the more button.
        if (position < videoView.items.size()) {
            videoLayout.setVisibility(View.VISIBLE);
            moreButtonLayout.setVisibility(View.GONE);

            // Populate the row's views with the user information
            final UserModel user = (UserModel) videoView.items.get(position);

            ImageView imageView = (ImageView) row.findViewById(R.id.avatar);
            // Without a cached thumbnail, the default avatar follows the gender in the settings
            // model: "male" in any case gives the male picture, and any other value the female
            // one.
            BitmapDrawable bitmapDrawable = videoView.getThumbnail(position);
            if (bitmapDrawable != null) {
                imageView.setBackgroundDrawable(bitmapDrawable);
            } else {
                if (ModelRegistry.getInstance().getSettingsModel().getGender().equalsIgnoreCase(
                    "male")) {
                    imageView.setBackgroundResource(R.drawable.default_male);
                } else {
                    imageView.setBackgroundResource(R.drawable.default_female);
                }
            }

            // A new listener is attached on each call, replacing any listener left on a recycled
            // row.
            imageView.setOnClickListener(new VideoPlayClickListener(this, user));

            TextView text = (TextView) row.findViewById(R.id.profile_name);
            text.setText(user.getProfileName());

            // Setup the status bar and related info
            if (user.isOperator()) {
                // Select the alternative background based on the user status
                statusLayout.setBackgroundResource(R.drawable.status_bar_host);
                // The text color is set in both branches so a recycled row does not keep the other
                // style's color.
                text.setTextColor(Color.WHITE);
            } else {
                statusLayout.setBackgroundResource(R.drawable.status_bar);
                text.setTextColor(Color.BLACK);
            }

            // This indicator shows who's online
            ImageView onlineIndicator = (ImageView) row.findViewById(R.id.online);
            // A null or non-positive online status shows the offline icon.
            if (user.getOnline() != null
                && user.getOnline().intValue() > 0) {
                onlineIndicator.setImageResource(R.drawable.online_icon);
            } else {
                onlineIndicator.setImageResource(R.drawable.offline_icon);
            }

            // This indicator shows who's taking calls
            ImageView takingCallsStatus = (ImageView) row.findViewById(R.id.taking_calls_icon);
            // Call status 3 shows the taking-calls icon, 2 shows a voicemail icon in host or
            // normal style, and any other value clears the icon so a reused row shows nothing
            // stale.
            if (user.getCallStatus().intValue() == 3) {
                takingCallsStatus.setImageResource(R.drawable.taking_calls_icon);
            } else if (user.getCallStatus().intValue() == 2) {
                takingCallsStatus.setImageResource(user.isOperator()
                    ? R.drawable.voicemail_icon_host
                    : R.drawable.voicemail_icon);
            } else {
                takingCallsStatus.setImageBitmap(null);
            }

            // And finally, display the upload date
            TextView dateLabel = (TextView) row.findViewById(R.id.date);

            if (user.getVideoModel() != null && user.getVideoModel().getDate() != null) {
                dateLabel.setText(videoView.formatDate(user.getVideoModel().getDate()));
            } else {
                // The date is cleared when there is no video or no date, so a reused row shows no
                // old value.
                dateLabel.setText(null);
            }
        } else {
            videoLayout.setVisibility(View.GONE);
            moreButtonLayout.setVisibility(View.VISIBLE);
        }

        return row;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        int count = 0;

        // The loading row comes after the items, which matches the index check in getView.
        if (videoView.loading) {
            count++;
        }

        if (videoView.items != null) {
            count += videoView.items.size();
        }

        return count;
    }
}
