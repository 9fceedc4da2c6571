/*
 * Adapts the place details view's users list to shouts_row rows. Each user gets a row with avatar,
 * online and call-status icons, name, and the quoted shout with its date. While the view is
 * loading, one extra row at the end shows the more button instead. A recycled view is reused when
 * the list passes one.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.UserModel;

final class ShoutsAdapter extends ArrayAdapter {
    private PlaceDetailsView placeDetailsView;

    /** Creates a new instance of ShoutsAdapter */
    ShoutsAdapter(PlaceDetailsView placeDetailsView) {
        super(placeDetailsView, R.layout.shouts_row, placeDetailsView.users);
        this.placeDetailsView = placeDetailsView;
    }

    public final int getCount() {
        // For example, loading with 5 users gives 6 rows, the last showing the more button; not
        // loading with null users gives 0 rows.
        int count = placeDetailsView.loading ? 1 : 0;
        
        if(placeDetailsView.users != null)
            count += placeDetailsView.users.size();
        
        return count; 
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        View answer = view;

        if (answer == null)
            answer = placeDetailsView.getLayoutInflater().inflate(R.layout.shouts_row, viewgroup, false);

        // Every row holds both layouts, so each branch sets both visibilities again to undo what a
        // reused view last showed.
        RelativeLayout shoutsLayout   = (RelativeLayout) answer.findViewById(R.id.shouts_layout);
        LinearLayout   moreButtonView = (LinearLayout) answer.findViewById(R.id.more_button_layout);
        
        // Positions past the last user take the more-button branch; users.size() is read here
        // without a null check, so users must be non-null whenever a row is requested.
        if(i < placeDetailsView.users.size()) {
            shoutsLayout.setVisibility(RelativeLayout.VISIBLE);
            moreButtonView.setVisibility(LinearLayout.GONE);
            
            UserModel user = (UserModel)placeDetailsView.users.get(i);

            // Load avatar
            ImageView imageView = (ImageView) answer.findViewById(R.id.avatar);
            // The avatar is looked up by row position in the place details view, not by the user
            // object.
            imageView.setImageBitmap(PlaceDetailsView.getUserBitmap(placeDetailsView, i));

            ImageView imageViewOnline = (ImageView)answer.findViewById(R.id.online);
            // A null or zero online value shows the offline icon.
            if(user.getOnline() != null && user.getOnline().intValue() > 0)
                imageViewOnline.setImageResource(R.drawable.online_icon);
            else
                imageViewOnline.setImageResource(R.drawable.offline_icon);

            ImageView callOrVoicemail = (ImageView) answer.findViewById(R.id.taking_calls_icon);
            // Call status 3 shows the taking-calls icon, 2 the voicemail icon, and any other value
            // clears the image; getCallStatus must not return null here.
            if(user.getCallStatus().intValue() == 3) {
            	callOrVoicemail.setImageResource(R.drawable.taking_calls_icon);
            } else if(user.getCallStatus().intValue() == 2) {
            	callOrVoicemail.setImageResource(R.drawable.voicemail_icon);
            } else {
            	// Clearing the bitmap keeps a reused row from showing an icon left over from
            	// another user.
            	callOrVoicemail.setImageBitmap(null);
            }
            
            // Load user name
            TextView textView = (TextView)answer.findViewById(R.id.profile_name);
            textView.setText(user.getProfileName());

            TextView shoutView = (TextView)answer.findViewById(R.id.shout);
            TextView dateView = (TextView)answer.findViewById(R.id.date);
            // A missing shout model or a null or empty text clears both texts, again so reused
            // rows show no stale shout or date.
            if(user.getShoutModel() != null && user.getShoutModel().getText() != null &&
                    user.getShoutModel().getText().length() > 0) {
                // For example, the text hi is shown wrapped in double quotes.
                shoutView.setText("\"" + user.getShoutModel().getText() + "\"");
                dateView.setText(placeDetailsView.formatDate(user.getShoutModel().getPostedAt()));
            } else {
                shoutView.setText(null);
                dateView.setText(null);
            }
        } else {
            shoutsLayout.setVisibility(RelativeLayout.GONE);
            moreButtonView.setVisibility(LinearLayout.VISIBLE);
        }
        
        return answer;
    }
}
