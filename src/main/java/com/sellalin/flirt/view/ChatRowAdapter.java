package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.MessageModel;
import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.model.UserModel;

import java.util.List;

/**
 * List adapter for chat threads. Each row shows the thread's user, date and subject from message
 * 0, and the unread count.
 */
final class ChatRowAdapter extends ArrayAdapter {
    private ChatView chatView;

    /** Creates a new instance of ChatRowAdapter */
    ChatRowAdapter(ChatView chatView) {
        super(chatView, R.layout.chat_row, chatView.threads);
        this.chatView = chatView;
    }

    public final int getCount() {
        // A null thread list gives an empty list instead of an exception.
        return chatView.threads == null ? 0 : chatView.threads.size();
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {

        // Reuses the recycled row when given. Otherwise it inflates chat_row without attaching it,
        // because the ListView adds the row itself.
        if (view == null)
            view = chatView.getLayoutInflater().inflate(R.layout.chat_row, viewgroup, false);

        ThreadModel thread = (ThreadModel) chatView.threads.get(i);
        List messages = thread.getChildren();
        if (messages.size() == 0) {
            view = null;
        } else {
            // Entry 0 of the thread's messages supplies the date and subject text shown in this
            // row.
            MessageModel lastMessage = (MessageModel) messages.get(0);
            UserModel user = ((ThreadModel) chatView.threads.get(i)).getParticipant();

            ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
            String key = null;
            // The avatar key is base URL + "/" + file name. For example, base "imgs" and file
            // "a.jpg" give "imgs/a.jpg".
            if((user != null) && (user.getPhotosModel() != null) && (user.getPhotosModel().getThumbnailUrl() != null)
                    && (user.getPhotosModel().getThumbnailUrl().length() > 0)) {
                StringBuilder sb = new StringBuilder();
                sb.append(chatView.messagesModel.getWebsite())
                  .append("/").append(user.getPhotosModel().getThumbnailUrl());
                key = sb.toString();
            }
            
            Bitmap bitmap = null;
            if(key != null) {
            	// The bitmap cache is keyed by the key string's hashCode, so anything that fills
            	// it must use the same hash.
            	bitmap = (Bitmap) chatView.bitmapCache.get(key.hashCode());
            }
            
            // Avatar fallback order: cached photo, then a gendered placeholder, then the unisex
            // one when the user is unknown.
            if(bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else if(user != null) {
                // "m" in any case means male and every other value female. getGender must be
                // non-null for a known user.
                if(user.getGender().equalsIgnoreCase("m"))
                    imageView.setImageResource(R.drawable.thumbnail_male);
                else
                    imageView.setImageResource(R.drawable.thumbnail_female);
            } else
                imageView.setImageResource(R.drawable.thumbnail_unisex);

            ImageView onlineView = (ImageView) view.findViewById(R.id.online);
            // A null or zero online status shows as offline.
            if ((user != null) && (user.getOnline() != null)
                    && (user.getOnline().intValue() > 0))
                onlineView.setImageResource(R.drawable.online_icon);
            else
                onlineView.setImageResource(R.drawable.offline_icon);
            ImageView callOrVoicemail = (ImageView) view.findViewById(R.id.taking_calls_icon);

            // Call status 3 shows the taking-calls icon and 2 the voicemail icon. Other values
            // clear it. getCallStatus must be non-null for a known user.
            if((user != null) && (user.getCallStatus().intValue() == 3)) {
            	callOrVoicemail.setImageResource(R.drawable.taking_calls_icon);
            } else if((user != null) && (user.getCallStatus().intValue() == 2)) {
            	callOrVoicemail.setImageResource(R.drawable.voicemail_icon);
            } else {
            	callOrVoicemail.setImageBitmap(null);
            }
            
            TextView textView = (TextView) view.findViewById(R.id.profile_name);
            if (user == null)
                textView.setText(chatView.getText(R.string.unknown));
            else
                textView.setText(user.getProfileName());

            LinearLayout layout = (LinearLayout) view
                    .findViewById(R.id.status_layout);
            // Both branches set background and text colour, so a recycled row never keeps the
            // other style.
            if( (user != null) && user.isOperator()) {
                layout.setBackgroundResource(R.drawable.status_bar_host);
                textView.setTextColor(Color.WHITE);
            } else {
                layout.setBackgroundResource(R.drawable.status_bar);
                textView.setTextColor(Color.BLACK);
            }

            textView = (TextView) view.findViewById(R.id.date);
            if (lastMessage.getSentAt() != null)
                textView.setText(chatView.formatDate(lastMessage.getSentAt()));
            else
                textView.setText(R.string.unknown);

            textView = (TextView) view.findViewById(R.id.subject);
            if (lastMessage.getSender() != null) {
                String text = lastMessage.getSender();

                if (text != null) {
                    // Replacing CRLF before LF turns a "\r\n" pair into one space, not two.
                    text = text.replaceAll("\r\n", " ");
                    text = text.replaceAll("\n", " ");
                }

                textView.setText("\"" + text + "\"");
            } else {
                textView.setText(null);
            }

            ImageView unreadIcon = (ImageView) view
                    .findViewById(R.id.unread_icon);
            // The arrow appears only for a known count of exactly zero. A null count shows the
            // unread icon.
            if((thread.getUnreadCount() != null) && 
                    (thread.getUnreadCount().intValue() == 0))
                unreadIcon.setImageResource(R.drawable.row_arrow);
            else
                unreadIcon.setImageResource(R.drawable.unreadmessage_icon);

            TextView unreadText = (TextView)view.findViewById(R.id.unread_text);
            // The badge is GONE, taking no space, unless the count is positive.
            if((thread.getUnreadCount() != null) && 
                    (thread.getUnreadCount().intValue() > 0)) {
                unreadText.setVisibility(TextView.VISIBLE);
                unreadText.setText(thread.getUnreadCount().toString());
            } else
                unreadText.setVisibility(TextView.GONE);
        }

        return view;
    }
}
