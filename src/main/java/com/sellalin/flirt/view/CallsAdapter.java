/*
 * Builds one list row per call from the host CallsView's calls list, reusing recycled rows when
 * Android supplies them. Each row gets an avatar, online and call-status icons, a name, a time and
 * duration line, and a status line. The avatar is taken from the host's bitmap cache, keyed by the
 * hashCode of the caller's image URL, and falls back to a gender or unisex thumbnail on a miss.
 * getCount reads the same calls field, so a null list gives an empty list.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.flirt.model.CallModel;
import com.sellalin.flirt.model.UserModel;

import java.text.DateFormat;

/**
 * ListAdapter implementation for displaying Calls in a ListView.
 */
final class CallsAdapter extends ArrayAdapter<CallModel> {
    /** Host CallsView owning this list */
    private CallsView callsView;

    /**
     * Creates a new CallsAdapter for use in a CallsView.
     * 
     * @param host
     *            CallsView containing the list of calls used as the source of this
     *            adapter
     */
    CallsAdapter(CallsView host) {
        // The superclass gets host.calls, but getView and getCount read callsView.calls directly,
        // so the row count and contents follow that field.
        super(host, R.layout.calls_row, host.calls);
        callsView = host;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        if (convertView == null) {
            LayoutInflater inflater = callsView.getLayoutInflater();
            // Inflating with the parent and false applies the row layout's params without
            // attaching the row; the ListView attaches it itself.
            row = inflater.inflate(R.layout.calls_row, parent, false);
        } else {
            row = convertView;
        }

        CallModel call = (CallModel) callsView.calls.get(position);
        UserModel operator = call.getCaller();

        ImageView image = (ImageView) row.findViewById(R.id.avatar);
        Bitmap bitmap = null;

        // A null URL skips the cache, and a cache miss leaves bitmap null, so both fall through to
        // the thumbnails below.
        String imageUrl = CallsView.getUserImageUrl(callsView, operator);
        if (imageUrl != null) {
            bitmap = (Bitmap) callsView.bitmapCache.get(imageUrl.hashCode());
        }

        // With a known caller, gender "m" (any case) picks the male thumbnail and any other value
        // the female one; getGender must not be null here. With no caller, the unisex thumbnail is
        // used.
        if (bitmap == null && operator != null) {
            if (operator.getGender().equalsIgnoreCase("m")) {
                image.setImageResource(R.drawable.thumbnail_male);
            } else {
                image.setImageResource(R.drawable.thumbnail_female);
            }
        } else if (bitmap == null) {
            image.setImageResource(R.drawable.thumbnail_unisex);
        } else {
            image.setImageBitmap(bitmap);
        }

        ImageView online = (ImageView) row.findViewById(R.id.online);
        // A null or non-positive online value counts as offline.
        if (operator != null && operator.getOnline() != null && operator.getOnline().intValue() > 0) {
            online.setImageResource(R.drawable.online_icon);
        } else {
            online.setImageResource(R.drawable.offline_icon);
        }

        ImageView callsIcon = (ImageView) row.findViewById(R.id.taking_calls_icon);
        // Call status 3 shows the taking-calls icon and 2 the voicemail icon. Any other value, or
        // no caller, clears the icon so a recycled row shows none.
        if (operator != null && operator.getCallStatus().intValue() == 3) {
            callsIcon.setImageResource(R.drawable.taking_calls_icon);
        } else if (operator != null && operator.getCallStatus().intValue() == 2) {
            callsIcon.setImageResource(R.drawable.voicemail_icon);
        } else {
            callsIcon.setImageBitmap(null);
        }

        TextView name = (TextView) row.findViewById(R.id.profile_name);
        if (operator != null) {
            name.setText(operator.getProfileName());
        } else {
            // With no caller, a non-empty phone number is labelled as a guest and an empty one as
            // unknown.
            if (call.getPhoneNumber().length() > 0) {
                name.setText(callsView.getText(R.string.guest));
            } else {
                name.setText(callsView.getText(R.string.unknown));
            }
        }

        TextView info = (TextView) row.findViewById(R.id.call_info);
        CallModel callInfo = (CallModel) callsView.calls.get(position);
        DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        String infoText = formatter.format(callInfo.getCallTime());

        // Duration is appended only when it is positive and the call type is not 1. For example,
        // 125 seconds gives "2m 5s".
        if (callInfo.getDuration() != null && callInfo.getDuration().intValue() > 0
                && callInfo.getCallType().intValue() != 1) {
            String minutes = String.valueOf(callInfo.getDuration().intValue() / 60);
            String seconds = String.valueOf(callInfo.getDuration().intValue() % 60);

            infoText += " - " +
                    callsView.getResources().getString(R.string.duration) + " " +
                    minutes + "m " + seconds + "s";
        }

        info.setText(infoText);

        // The same test picks the row style: answered calls get the normal gradient with black
        // text, and all others the missed gradient with white text.
        if (call.getDuration() != null && call.getDuration().intValue() > 0
                && call.getCallType().intValue() != 1) {
            info.setBackgroundResource(R.drawable.call_status_gradient);
            info.setTextColor(android.graphics.Color.BLACK);
        } else {
            info.setBackgroundResource(R.drawable.call_status_missed_gradient);
            info.setTextColor(android.graphics.Color.WHITE);
        }

        TextView status = (TextView) row.findViewById(R.id.status);
        // Call type 4 shows no status. Other types show the string resource the call model maps
        // its log message to.
        if (call.getCallType().intValue() != 4) {
            status.setText(callsView.getResources().getString(R.string.status) + " " +
                    callsView.getString(call.getCallLogMessageResId()));
        } else {
            status.setText("");
        }

        return row;
    }

    @Override
    public int getCount() {
        return callsView.calls != null ? callsView.calls.size() : 0;
    }
}
