/*
 * Adapts the integer menu codes in UserProfileView.menuItems into rows of the profile editing
 * list. Every row is inflated from one layout that holds all sections. getView hides each id in
 * UserProfileView.buttonLayoutIds, then switches on the row's code from 0 to 7 to reveal and fill
 * one section from userProfileView.profile. setupButton configures one media tile of the first
 * row, and formatTimeAgo turns a date into the relative text shown for media and shouts. Clicks
 * are handled by listener objects built with this adapter.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.util.BitmapUtils;
import com.sellalin.flirt.model.UserModel;

import java.util.Date;

final class UserProfileAdapter extends ArrayAdapter<Integer> {
	final UserProfileView userProfileView;
	
	UserProfileAdapter(UserProfileView v) {
		// The backing list is the view's own menuItems, and getCount and getView read that same
		// list.
		super(v, R.layout.user_profile_row, v.menuItems);
		
		this.userProfileView = v;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row when the list passes one; only a null convert view is inflated,
        // with attachToRoot false since the ListView adds rows itself.
        if (view == null) {
        	LayoutInflater inflater = userProfileView.getLayoutInflater();
	    	view = inflater.inflate(R.layout.user_profile_row, parent, false);
        }

        // Rows share one layout, so each id in buttonLayoutIds is hidden first; otherwise a
        // recycled row could still show the section of its previous position. A code outside 0 to
        // 7 leaves the row blank.
        for (int id : UserProfileView.buttonLayoutIds) {
        	view.findViewById(id).setVisibility(View.GONE);
        }
		
        switch ((Integer) userProfileView.menuItems.get(position)) {
        case 0: { // photo, video and audio buttons
	        view.findViewById(R.id.user_profile_av_buttons_layout).setVisibility(View.VISIBLE);
	        
	        View.OnClickListener photoButtonListener = new ProfilePhotoButtonListener(this);
	        RelativeLayout addPhotoButton = (RelativeLayout) view.findViewById(R.id.add_photo_button);

	        // A non-empty thumbnail URL passes iconId 0 and no play text, so setupButton hides the
	        // icon and paints the avatar as the tile background; without one, the photo icon and
	        // add label are used.
	        if (userProfileView.profile.getProfile().getPhotosModel().getThumbnailUrl() != null && userProfileView.profile.getProfile().getPhotosModel().getThumbnailUrl().length() > 0) {
		        setupButton(addPhotoButton, 0, 0, 0, null, R.string.edit_photo, photoButtonListener, null);
	        } else {
		        setupButton(addPhotoButton, R.drawable.photo_btn, 0, 0, null, R.string.add_a_photo, photoButtonListener, null);
	        }
	        
	        View.OnClickListener videoButtonListener = new ProfileVideoButtonListener(this);
	        RelativeLayout addVideoButton = (RelativeLayout) view.findViewById(R.id.add_video_button);
	        
	        if (userProfileView.profile.getProfile().getVideoModel().getLabel() != null && userProfileView.profile.getProfile().getVideoModel().getLabel().length() > 0) {
		        // A non-empty video label marks an uploaded video: the tile gets play text, the
		        // uploaded label, its age from formatTimeAgo and a second listener for the icon.
		        setupButton(addVideoButton, R.drawable.video_btn, R.string.play, R.string.uploaded, formatTimeAgo(userProfileView.profile.getProfile().getVideoModel().getDate()), R.string.edit_video, videoButtonListener, new PlayVideoListener(this));
	        } else {
		        setupButton(addVideoButton, R.drawable.video_btn, 0, 0, null, R.string.add_a_video, videoButtonListener, null);
	        }

	        View.OnClickListener audioButtonListener = new ProfileAudioButtonListener(this);
	        RelativeLayout addAudioButton = (RelativeLayout) view.findViewById(R.id.add_audio_button);

	        // The audio tile follows the video pattern, keyed on a non-empty audio label and using
	        // the recorded label.
	        if (userProfileView.profile.getProfile().getAudioModel().getLabel() != null && userProfileView.profile.getProfile().getAudioModel().getLabel().length() > 0) {
	        	setupButton(addAudioButton, R.drawable.audio_btn, R.string.play, R.string.recorded, formatTimeAgo(userProfileView.profile.getProfile().getAudioModel().getDate()), R.string.edit_audio, audioButtonListener, new PlayProfileVideoListener(this));
	        } else {
	        	setupButton(addAudioButton, R.drawable.audio_btn, 0, 0, null, R.string.record_audio, audioButtonListener, null);
	        }

	        break;
        }
        
        case 1: { // shout
	        RelativeLayout addShout = (RelativeLayout) view.findViewById(R.id.add_shout_layout);
        	addShout.setVisibility(View.VISIBLE);
        	TextView title = (TextView) view.findViewById(R.id.add_shout_title_text);
        	TextView text = (TextView) view.findViewById(R.id.add_shout_text);

        	// A shout counts as present only when the model, its text and a non-empty string all
        	// exist; otherwise prompt texts replace whatever a reused row held.
        	if (userProfileView.profile.getProfile().getShoutModel() != null && userProfileView.profile.getProfile().getShoutModel().getText() != null && userProfileView.profile.getProfile().getShoutModel().getText().length() > 0) {
                text.setText(userProfileView.profile.getProfile().getShoutModel().getText());

                String updatedLabel = userProfileView.getResources().getString(R.string.shout_updated);
	        	// The title joins the updated label with the relative time; a shout posted 30
	        	// minutes ago gives the label, then 30, then the minutes-ago text.
	        	title.setText(updatedLabel + " " + formatTimeAgo(userProfileView.profile.getProfile().getShoutModel().getPostedAt()));
	        } else{
	        	text.setText(R.string.tap_to_enter_your_shout_message);
	        	title.setText(R.string.get_noticed_add_a_shout);
	        }
        	
        	text.setVisibility(View.VISIBLE);
        	text.setOnClickListener(new ShowDialogListener(this));
        	break;
        }

        case 2: { // location
	        view.findViewById(R.id.location_layout).setVisibility(View.VISIBLE);
			TextView checkedInText = (TextView) view.findViewById(R.id.checked_in_text);
			// The checked-in text is always hidden in this row; only the location button is wired
			// up.
			checkedInText.setVisibility(View.GONE);

			Button locButton = (Button) view.findViewById(R.id.location_button);
			locButton.setOnClickListener(new OpenUpdateLocationListener(this));
	        break;
        }
        
        case 3: { // direct connect offer for premium members
	        // Cases 3 and 4 share direct_connect_layout, so this case hides the number,
	        // call-status texts and white box that case 4 may have shown on a reused row, and
	        // clears the icon image.
	        view.findViewById(R.id.direct_connect_layout).setVisibility(View.VISIBLE);
	        view.findViewById(R.id.direct_connect_number_text).setVisibility(View.GONE);
	        view.findViewById(R.id.taking_calls_text).setVisibility(View.GONE);
	        view.findViewById(R.id.voicemail_text).setVisibility(View.GONE);
	        view.findViewById(R.id.white_box).setVisibility(View.GONE);
			((ImageView)view.findViewById(R.id.icon)).setImageBitmap(null);

			TextView callcenterText = (TextView) view.findViewById(R.id.direct_connect_text);
			callcenterText.setVisibility(View.VISIBLE);
	        callcenterText.setText(R.string.become_a_premium_member);
			Button button = (Button) view.findViewById(R.id.more_info_button);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new NoOpClickListener(this));
			break;
        }
        
        case 4: { // direct connect number
	        view.findViewById(R.id.direct_connect_layout).setVisibility(View.VISIBLE);

	        TextView directConnectText = (TextView) view.findViewById(R.id.direct_connect_number_text);
	        Button button = (Button) view.findViewById(R.id.more_info_button);
	        TextView takingCalls = (TextView) view.findViewById(R.id.taking_calls_text);
	        TextView voiceMail = (TextView) view.findViewById(R.id.voicemail_text);
	        View whiteBox = view.findViewById(R.id.white_box);

	        // Call status 3 shows the taking-calls text and any other status shows the voicemail
	        // text; CallModeChoiceListener sets 3 for its first item and 2 for its second.
	        boolean takingCallsButton = (userProfileView.profile.getProfile().getCallStatus() == 3);
	        // A non-empty phone number decides between showing the number with its call status and
	        // offering the more-info button with a get-yours prompt.
	        boolean call3enabled = userProfileView.profile.getProfile().getPhoneNumber() != null && userProfileView.profile.getProfile().getPhoneNumber().length() > 0;

	        if (call3enabled){
	            whiteBox.setVisibility(View.VISIBLE);
	            takingCalls.setVisibility(takingCallsButton ? View.VISIBLE: View.GONE);
				voiceMail.setVisibility(takingCallsButton?View.GONE:View.VISIBLE);
	            button.setVisibility(View.GONE);
	            directConnectText.setText(userProfileView.profile.getProfile().getPhoneNumber());
	        } else {
	            whiteBox.setVisibility(View.GONE);
	            button.setVisibility(View.VISIBLE);
     	        button.setOnClickListener(new DirectConnectMoreInfoListener(this));
	            takingCalls.setVisibility(View.GONE);
		        voiceMail.setVisibility(View.GONE);
				directConnectText.setText(R.string.get_yours_now);
	        }
	        
            break;
        }

        case 5: { // age
        	view.findViewById(R.id.info_layout).setVisibility(View.VISIBLE);
        	TextView title = (TextView) view.findViewById(R.id.info_title);
        	title.setText(R.string.age);

        	TextView info = (TextView) view.findViewById(R.id.info);
        	// The stored age wins; if it is absent the age is derived from the birthday, and with
        	// neither the text is cleared so a reused row shows no stale value.
        	if(userProfileView.profile.getProfile().getAge() != null)
        		info.setText(userProfileView.profile.getProfile().getAge().toString());
        	else if(userProfileView.profile.getProfile().getBirthday() != null)
        		info.setText(Integer.toString(UserModel.getAgeInYears(userProfileView.profile.getProfile().getBirthday())));	// Fallback if free-form field is absent
        	else
        		info.setText(null);
        	break;
        }

        case 6: { // here for
        	// With no relationship status the info layout stays hidden from the reset above,
        	// leaving an empty row; case 7 does the same for a null personality.
        	if (userProfileView.profile.getProfile().getRelationshipStatus() != null) {
        		view.findViewById(R.id.info_layout).setVisibility(View.VISIBLE);
        		TextView title = (TextView) view.findViewById(R.id.info_title);
        		title.setText(R.string.here_for);

        		TextView info = (TextView) view.findViewById(R.id.info);
        		info.setText(UserModel.getRelationshipStatusResource(userProfileView.profile.getProfile().getRelationshipStatus()));
        	}

        	break;
        }
        
        case 7: { // mood
        	if (userProfileView.profile.getProfile().getPersonality() != null) {
        		view.findViewById(R.id.info_layout).setVisibility(View.VISIBLE);
        		TextView title = (TextView) view.findViewById(R.id.info_title);
        		title.setText(R.string.mood);

        		TextView info = (TextView) view.findViewById(R.id.info);
        		info.setText(UserModel.getPersonalityResource(userProfileView.profile.getProfile().getPersonality()));
        	}

        	break;
        }
        }

		return view;
	}
	
	/**
	 * Configures one media tile: an int id of 0, a button text id not above 0, a null sinceText or
	 * a null playCl each mean that part is absent.
	 */
	private void setupButton(
		RelativeLayout layout,
		int iconId,
		int playTextId,
		int updatedTextId,
		String sinceText,
		int buttonTextId,
		View.OnClickListener buttonCl,
		View.OnClickListener playCl
	) {
		ImageView icon = (ImageView) layout.findViewById(R.id.button_icon);
		TextView playText = (TextView) layout.findViewById(R.id.button_text);
		TextView updatedText = (TextView) layout.findViewById(R.id.updated_text);
		TextView sinceTex = (TextView) layout.findViewById(R.id.since_text);
		Button button = (Button) layout.findViewById(R.id.update_button);
		
		// A missing button text makes the button INVISIBLE, keeping its space, and leaves it
		// without a new listener or background.
		if (buttonTextId > 0) {
			button.setText(buttonTextId);
			button.setOnClickListener(buttonCl);
			button.setBackgroundResource(R.drawable.btn_grey_transparent_selector);
			if(playCl == null)	// Enable listener over entire button for items with out play button at top
				icon.setOnClickListener(buttonCl);
		} else {
			button.setVisibility(View.INVISIBLE);
		}
		
		if (updatedTextId != 0) {
			updatedText.setText(updatedTextId);
		} else {
			// INVISIBLE alone keeps the view's space, so width and height are also set to 0 and
			// the params reassigned so the layout applies the change; the since text is handled
			// the same way.
			updatedText.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams p = updatedText.getLayoutParams();
			p.width = 0;
			p.height = 0;
			updatedText.setLayoutParams(p);
		}
		
		if (sinceText != null) {
			sinceTex.setText(sinceText);
		} else {
			sinceTex.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams p = sinceTex.getLayoutParams();
			p.width = 0;
			p.height = 0;
			sinceTex.setLayoutParams(p);
		}
		
		// Play text marks a tile with something to play, which also gets the solid grey
		// background.
		if (playTextId != 0) {
			playText.setText(playTextId);
			layout.setBackgroundResource(R.drawable.btn_grey_solid);
		} else {
			playText.setVisibility(View.GONE);

			ViewGroup.LayoutParams p = sinceTex.getLayoutParams();
			p.width = 0;
			p.height = 0;
			sinceTex.setLayoutParams(p);
			
		}
		
		// With iconId 0 the icon is hidden and the tile background becomes the avatar bitmap from
		// BitmapUtils.toAvatar when userProfileView.avatar is set, or solid grey otherwise.
		if (iconId != 0) {
			icon.setImageResource(iconId);
		} else {
			icon.setVisibility(View.INVISIBLE);
			if(userProfileView.avatar != null) {
				Bitmap bitmap = BitmapUtils.toAvatar(userProfileView.avatar);
				layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else
				layout.setBackgroundResource(R.drawable.btn_grey_solid);
		}
		
		// When a play listener is given, tapping the icon plays while the lower button still runs
		// the edit action.
		if(playCl != null)
			icon.setOnClickListener(playCl);
	}
	
	@Override
	public int getCount() {
		// Reads the size of menuItems on each call, so the row count follows that list.
		return userProfileView.menuItems.size();
	}
	
	/**
	 * Returns relative text from whole minutes since updated: under 120 minutes in minutes, under
	 * 2880 (two days) in hours, else in days, each truncated. For example 90 gives 90 minutes, 300
	 * gives 5 hours and 4000 gives 2 days. A null date gives the unknown string, and a future date
	 * gives a negative minute count.
	 */
	private String formatTimeAgo(Date updated){
        String result;

		if (updated == null) {
			result = userProfileView.getResources().getString(R.string.unknown);
		} else {
	        Date current = new Date();
	        final long msToday = current.getTime();
	        final long msupdated = updated.getTime();
	        // Integer division truncates, so 119 seconds counts as 1 minute.
	        long minutesago = (msToday - msupdated) /1000/60;
	            
	        if(minutesago < ( 2 * 60))
	            result =  minutesago + " " + userProfileView.getResources().getString(R.string.minutes_ago);
	        else if(minutesago < (24 * 60 * 2))
				result =  (minutesago/60) + " " + userProfileView.getResources().getString(R.string.hours_ago);
	        else
				result =  (minutesago/60)/24 + " " + userProfileView.getResources().getString(R.string.days_ago);
		}

        return result;
	}
}
