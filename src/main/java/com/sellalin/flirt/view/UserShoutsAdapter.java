/*
 * Adapts UserShoutsView.items into shout rows, each showing a user's avatar, name, online and call
 * status, and latest shout. While the view's loading flag is set, getCount reports one extra
 * position, and getView renders any position past the items as the more-button layout instead of a
 * user. Avatar URLs come from the view's shouts list at the same position, so that list must line
 * up with items.
 */
package com.sellalin.flirt.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.widget.CachedImageView;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

final class UserShoutsAdapter extends ArrayAdapter<UserModel> {
	private UserShoutsView userShoutsView;
	
	UserShoutsAdapter(UserShoutsView v) {
		super(v, R.layout.shouts_row, v.items);
		this.userShoutsView = v;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
        	LayoutInflater inflater = userShoutsView.getLayoutInflater();
	    	view = inflater.inflate(R.layout.shouts_row, parent, false);
        }
        
        RelativeLayout listItem = (RelativeLayout) view.findViewById(R.id.shouts_layout);
        LinearLayout statusLayout = (LinearLayout) view.findViewById(R.id.status_layout);
        LinearLayout moreButton = (LinearLayout) view.findViewById(R.id.more_button_layout);

        // Positions at or past items.size() are the extra loading row that getCount adds.
        if (position < userShoutsView.items.size()) {
	        listItem.setVisibility(View.VISIBLE);
	        moreButton.setVisibility(View.GONE);
	        
	        UserModel user = (UserModel) userShoutsView.items.get(position);
	        CachedImageView img = (CachedImageView) view.findViewById(R.id.avatar);
			img.setListener(userShoutsView.loader);
			img.enableFilter();
			
			// The placeholder is the male default only when the settings gender equals male
			// ignoring case; any other value picks the female default.
			int rsrcId = (ModelRegistry.getInstance().getSettingsModel()
					.getGender().equalsIgnoreCase("male")) ? R.drawable.default_male: R.drawable.default_female;
					
			// The avatar URL is read from shouts at this same position, not from the user model.
			img.loadImageWithPlaceholder((String) userShoutsView.shouts.get(position), rsrcId, userShoutsView);

	        
	        TextView name = (TextView)view.findViewById(R.id.profile_name);
	        
	        name.setText(user.getProfileName());
	        
	        // Operators get the host status bar with white text and other users the plain bar with
	        // black text, set every time so reused rows match their user.
	        if(user.isOperator()) {
	        	statusLayout.setBackgroundResource(R.drawable.status_bar_host);
	        	name.setTextColor(Color.WHITE);
	        } else {
	        	statusLayout.setBackgroundResource(R.drawable.status_bar);
	        	name.setTextColor(Color.BLACK);
	        }
	        
			ImageView onlineImage = (ImageView) view.findViewById(R.id.online);
			// A null or zero online value counts as offline.
			if(user.getOnline() != null && user.getOnline() > 0) {
				onlineImage.setImageResource(R.drawable.online_icon);
			} else
				onlineImage.setImageResource(R.drawable.offline_icon);
			
			ImageView takingCallsIcon = (ImageView) view.findViewById(R.id.taking_calls_icon);
			
			// Status 3 shows the taking-calls icon, 2 a voicemail icon that differs for operators,
			// and any other status clears the image left from a reused row.
			if(user.getCallStatus() == 3) {
				takingCallsIcon.setImageResource(R.drawable.taking_calls_icon);
			} else if(user.getCallStatus() == 2) {
				takingCallsIcon.setImageResource(user.isOperator()?R.drawable.voicemail_icon_host:R.drawable.voicemail_icon);
			} else {
				takingCallsIcon.setImageBitmap(null);
			}

	        TextView shout = (TextView)view.findViewById(R.id.shout);
	        TextView date = (TextView)view.findViewById(R.id.date);
	        
	        // The shout is wrapped in double quotes and dated by the view's formatDate; without
	        // text both fields are cleared.
	        if (user.getShoutModel() != null && user.getShoutModel().getText() != null && user.getShoutModel().getText().length() > 0){
				shout.setText("\"" + user.getShoutModel().getText() + "\"");
		        date.setText(userShoutsView.formatDate(user.getShoutModel().getPostedAt()));
	        } else {
				shout.setText(null);
		        date.setText(null);
	        }
        } else {
        	listItem.setVisibility(View.GONE);
        	moreButton.setVisibility(View.VISIBLE);
        }
        
        return view;
	}

	@Override
	public int getCount() {
		// One extra row is counted while loading, so 10 items give 11 while loading and 10
		// afterwards; null items give 1 or 0.
		int countHasNext = 0;

		if (userShoutsView.loading) {
			countHasNext++;
		}
		
		if (userShoutsView.items != null) {
			return countHasNext + userShoutsView.items.size();
		} else {
			return countHasNext;
		}
	}
}
