/*
 * List adapter for the voice screen that draws one row per UserModel from the screen's items list,
 * plus one extra trailing row while the screen is loading. A real row shows a play or stop icon,
 * the profile name styled by operator status, online and call-status icons and the recording date.
 * The extra row hides all of that and shows the more-button layout instead. items, playingPosition
 * and loading are read from the screen each time a row is drawn, so changes to them show on the
 * next redraw.
 */
package com.sellalin.flirt.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.UserModel;

final class UserVoiceAdapter extends ArrayAdapter<UserModel>
{
    final UserVoiceView userVoiceView;

    UserVoiceAdapter(UserVoiceView userVoiceView)
    {
        // The screen's own items list is handed to ArrayAdapter, so the base class and the screen
        // work on the same list.
        super(userVoiceView, R.layout.voice_row, userVoiceView.items);
        this.userVoiceView = userVoiceView;
    }

    @Override
    public final View getView(final int pos, final View inView, final ViewGroup parent)
    {
        View v = inView;

        // A recycled row is reused when given. Every branch below sets each part of the row again,
        // so nothing from the row's previous item stays visible.
        if (v == null)
        {
            v = this.userVoiceView.getLayoutInflater().inflate(R.layout.voice_row, parent, false);
        }

        RelativeLayout voiceLayout = (RelativeLayout)v.findViewById(R.id.voice_layout);
        LinearLayout statusLayout = (LinearLayout)v.findViewById(R.id.status_layout);
        LinearLayout moreButtonLayout = (LinearLayout)v.findViewById(R.id.more_button_layout);

        // A position past the last item is the loading row. With 3 items and loading true,
        // getCount gives 4 and position 3 shows the more-button layout.
        if (pos < this.userVoiceView.items.size())
        {
            voiceLayout.setVisibility(View.VISIBLE);
            moreButtonLayout.setVisibility(View.GONE);

            final UserModel item = (UserModel) this.userVoiceView.items.get(pos);
            ImageView playIcon = (ImageView)v.findViewById(R.id.play_icon);
            // Only the row whose position equals playingPosition shows the stop icon; every other
            // row shows play.
            if (this.userVoiceView.playingPosition == pos)
            {
                playIcon.setImageResource(R.drawable.audio_stop_btn);
            }
            else
            {
                playIcon.setImageResource(R.drawable.audio_btn);
            }

            // A new listener is made on each bind, so it carries this row's current item and
            // position rather than a recycled row's.
            playIcon.setOnClickListener(new AudioPlayClickListener(this, item, pos));

            TextView profileName = (TextView)v.findViewById(R.id.profile_name);
            profileName.setText(item.getProfileName());

            // Operator rows get the host status bar with white text. Others get the plain bar with
            // black text, which also resets a recycled operator row.
            if (item.isOperator())
            {
                statusLayout.setBackgroundResource(R.drawable.status_bar_host);
                profileName.setTextColor(Color.WHITE);
            }
            else
            {
                statusLayout.setBackgroundResource(R.drawable.status_bar);
                profileName.setTextColor(Color.BLACK);
            }
            ImageView onlineIcon = (ImageView)v.findViewById(R.id.online);

            // A null, zero or negative online status shows the offline icon.
            if ((item.getOnline() != null) && (item.getOnline() > 0))
            {
                onlineIcon.setImageResource(R.drawable.online_icon);
            }
            else
            {
                onlineIcon.setImageResource(R.drawable.offline_icon);
            }

            ImageView takingCallsIcon = (ImageView)v.findViewById(R.id.taking_calls_icon);

            // Call status 3 shows the taking-calls icon, and status 2 a voicemail icon chosen by
            // the operator flag. Any other value clears the image, so a recycled row drops its old
            // icon.
            if (item.getCallStatus() == 3)
            {
                takingCallsIcon.setImageResource(R.drawable.taking_calls_icon);
            }
            else if (item.getCallStatus() == 2)
            {
            	int iconId;
            	
            	if ( item.isOperator() )
            	{
            		iconId = R.drawable.voicemail_icon_host;
            	}
            	else
            	{
            		iconId = R.drawable.voicemail_icon;
            	}
            	
                takingCallsIcon.setImageResource(iconId);
            }
            else
            {
                takingCallsIcon.setImageBitmap(null);
            }

            TextView dateLabel = (TextView)v.findViewById(R.id.date);
            dateLabel.setText(this.userVoiceView
                .formatDate(item.getAudioModel().getDate()));
        }
        else
        {
            voiceLayout.setVisibility(View.GONE);
            moreButtonLayout.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public final int getCount()
    {
        // The loading row is counted first. A null items list counts as zero real rows, giving 1
        // while loading and 0 otherwise.
        int size = this.userVoiceView.loading ? 1 : 0;

        if (this.userVoiceView.items != null)
        {
            size += this.userVoiceView.items.size();
        }

        return size;
    }
}
