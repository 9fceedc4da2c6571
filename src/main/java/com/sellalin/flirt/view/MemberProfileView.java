/*
 * Shows one member's profile screen, built from a serialized member and a data model passed in the
 * launching intent, and wires every action on it. onCreate decodes both, fills the texts and
 * icons, and sets up the avatar through FileCache. It also prepares a MediaPlayer that this
 * activity exposes to a MediaController, then calls refreshActionButtons to attach listeners that
 * depend on login state, own-profile status and operator status. FileCache reports finished
 * downloads through onLoaded, which tells the avatar apart from audio by comparing against
 * avatarCacheKey. The static helpers take the view as an argument so the separate listener classes
 * can reach its state, including the shared audioPlaying flag.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.util.BitmapUtils;
import com.sellalin.common.util.CountryCode;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.HotlistModel;
import com.sellalin.flirt.model.MessagesModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;
import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.model.TimestampedItem;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.model.VoipServiceModel;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.PaymentParser;
import com.sellalin.flirt.parser.ServiceController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class MemberProfileView extends BaseView implements MediaController.MediaPlayerControl, ImageCallback {

	/**
	 * Decoded from the USER extra in onCreate; every later method reads it and assumes it is set.
	 */
	UserModel member = null;
    /**
     * Decoded from the DATA extra; its description prefixes the avatar cache key, and
     * openMessageComposer copies it into a MessagesModel.
     */
    BaseModel profileData = null;
    /**
     * True only when the logged-in profile's id equals the member's id; refreshActionButtons reads
     * it to disable actions on one's own profile.
     */
    private boolean ownProfile = false;
    MediaPlayer mediaPlayer = null;
    MediaController mediaController = null;
    /**
     * Value handed to the media controller by getBufferPercentage; it starts at zero.
     */
    int bufferPercentage = 0;
    /**
     * Stays null unless the member has a thumbnail URL. onLoaded compares incoming keys against
     * it, and launchVoip passes it to the call screen as AVATAR_URL.
     */
    String avatarCacheKey = null;
    /**
     * Set true by toggleAudio as soon as a fetch is queued, before any sound plays, and cleared by
     * a stop, by onPause or by clearAudioPlaying.
     */
    boolean audioPlaying = false;
    private boolean isGbLocale = false;
    /**
     * Network settings captured near the end of onCreate; launchVoip looks up its VoIP prefix here
     * rather than re-reading the settings.
     */
    NetworkModel nasPrefixes = null;

    // Marks the audio as no longer playing
    static void clearAudioPlaying(MemberProfileView view) {
    	// Resets only the flag; the player, the media controller and the listen button are left as
    	// they are.
    	view.audioPlaying = false;
    }

	/**  Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The superclass runs first so that returnToFlirtIfNeeded can redirect before any extras
        // are read.
        super.onCreate(savedInstanceState);

    	// Nothing to do when redirected
    	if (returnToFlirtIfNeeded()) return;

        String locale = CountryCode.detectCountry(MemberProfileView.this);

        // Compares the last two characters of the detected country string with "GB", so a value
        // such as en_GB sets the flag.
        isGbLocale = locale.substring(locale.length() -2, locale.length()).equals("GB");

        requestNoTitle();

        // The launching intent must carry both a USER and a DATA byte array, each holding a
        // serialized TreeNode.
        final Bundle extras = getIntent().getExtras();

        // Retrieve the member
        byte[] memberBytes = extras.getByteArray("USER");
        ByteArrayInputStream memberBais = new ByteArrayInputStream(memberBytes);

    	// A read failure, or a node that is not a UserModel (the ClassCastException is caught
    	// too), finishes the activity and returns, so no later code runs with a null member.
    	try {
    		member = (UserModel) TreeNode.readFrom(memberBais);
    	} catch (Exception cce) {
    		// bail out gracefully
    		finish();
    		return;
    	}

    	// The stream only wraps a byte array, so a failure to close it is ignored.
    	try { memberBais.close(); }
        catch (Exception ce) {}

    	// Retrieve the data
        byte[] dataBytes = extras.getByteArray("DATA");
        ByteArrayInputStream dataBais = new ByteArrayInputStream(dataBytes);

    	// Same handling as the member: anything that is not a readable BaseModel ends the activity
    	// before the layout is set.
    	try {
    		profileData = (BaseModel) TreeNode.readFrom(dataBais);
    	} catch (Exception cce) {
    		// bail out gracefully
    		finish();
    		return;
    	}

    	try { dataBais.close(); }
        catch (Exception ce) {}

        // The layout must be in place before any findViewById call below.
        setContentView(R.layout.member_profile);

        RelativeLayout flirtHostLayout = (RelativeLayout) findViewById(R.id.flirt_host_info_layout);

        // Operators get a maroon background, a clickable host-info panel and no advert spacer. For
        // other members the panel is made invisible and its height forced to 0, because INVISIBLE
        // alone would still keep its space.
        if (member.isOperator()) {
        	View scroll = findViewById(R.id.member_profile_scroll_layout);

        	scroll.setBackgroundColor(getResources().getColor(R.color.flirt_host_maroon));
        	flirtHostLayout.setOnClickListener(new OpenHostInfoListener(this));
        	findViewById(R.id.advert_spacer).setVisibility(View.GONE);

        } else {
        	flirtHostLayout.setVisibility(View.INVISIBLE);

        	ViewGroup.LayoutParams params = flirtHostLayout.getLayoutParams();
        	params.height = 0;
        	flirtHostLayout.setLayoutParams(params);
        }

        /* *****************************
         *     SHOW OR HIDE BUTTONS
         ***************************** */
        if (ModelRegistry.getInstance().getLoginModel().isLoggedIn() &&
        	ModelRegistry.getInstance().getLoginModel().getProfile().getId() == member.getId()) {
        	// This must be decided before refreshActionButtons runs, since every button branch
        	// there reads ownProfile.
        	ownProfile = true;
        }

        refreshActionButtons();
        /*********************************/

        TextView title = (TextView) findViewById(R.id.user_profile_title);
        title.setText(member.getProfileName());

        TextView checkedInTextView = (TextView) findViewById(R.id.checked_in_text);
        // The venue name is bolded through Html.fromHtml and followed by the distance text.
        // Without a venue the view is hidden and collapsed to zero height.
        if (member.getVenueName() != null && member.getVenueName().length()>0) {
        	String text = "<b>"+ getResources().getString(R.string.checked_in_at) + " "+ member.getVenueName()+"</b> ";
        	checkedInTextView.setText(Html.fromHtml(text+getDistanceText()));
        } else {
        	checkedInTextView.setVisibility(View.INVISIBLE);
        	checkedInTextView.setHeight(0);
        }

        // Shout text
        TextView shoutText = (TextView) findViewById(R.id.shout_text);
        // The shout is shown wrapped in double quotes; an empty or null shout collapses the view
        // like the venue line.
        if (member.getShoutModel().getText() != null && member.getShoutModel().getText().length()>0) {
        	shoutText.setText("\""+ member.getShoutModel().getText() +"\"");
        	shoutText.setVisibility(View.VISIBLE);
        } else {
        	shoutText.setVisibility(View.INVISIBLE);
        	shoutText.setHeight(0);
        }

        TextView age = (TextView) findViewById(R.id.age_text);
        String text = "<b>"+ getString(R.string.age) + "</b> ";
        // An explicit age wins. Without one, the age is computed from the birthday, and with
        // neither the text shows the unknown string.
        if (member.getAge() == null) {
        	if (member.getBirthday() == null) { text += getString(R.string.unknown); }
        	else {
        		int an = UserModel.getAgeInYears(member.getBirthday());
        		text += Integer.toString(an);
        	}
        } else {
        	text += member.getAge().toString();
        }
        age.setText(Html.fromHtml(text));

        // UserModel maps the personality and relationship status codes to string resources, which
        // are resolved here and appended after a bold label.
        String mood = "<b>"+ getString(R.string.mood) + "</b> " + getString(UserModel.getPersonalityResource(member.getPersonality()));
        TextView moodText = (TextView) findViewById(R.id.mood_text);
        moodText.setText(Html.fromHtml(mood));

        String into = "<b>"+ getString(R.string.here_for) + "</b> " + getString(UserModel.getRelationshipStatusResource(member.getRelationshipStatus()));
        TextView intoText = (TextView) findViewById(R.id.into_text);
        intoText.setText(Html.fromHtml(into));

        ImageView onlineIcon = (ImageView) findViewById(R.id.online_icon);

        // A null or non-positive online value counts as offline.
        if (member.getOnline() != null && member.getOnline() >0) {
        	onlineIcon.setImageResource(R.drawable.online_icon);

        } else {
        	onlineIcon.setImageResource(R.drawable.offline_icon);
        }

        ImageView callIcon = (ImageView) findViewById(R.id.taking_calls_icon);

        boolean takingCalls = false;

        // Status 3 sets the taking-calls icon and the takingCalls flag, and status 2 sets the
        // voicemail icon. Any other non-null value leaves the layout's icon unchanged, while a
        // null status clears it.
        if (member.getCallStatus() != null) {

        	if (member.getCallStatus() == 3) {
        		callIcon.setImageResource(R.drawable.taking_calls_icon);

        		takingCalls = true;

        	} else if (member.getCallStatus() == 2) {
        		callIcon.setImageResource(R.drawable.voicemail_icon_host);
        	}
        } else {
        	callIcon.setImageBitmap(null);
        }

        TextView statusText = (TextView) findViewById(R.id.status_text);

        // The first match wins. In GB with a phone number, the number is shown before call_me.
        // Otherwise a member taking calls shows call_me unless this is one's own profile. After
        // that, availability picks online or offline.
        if (isGbLocale && (member.getPhoneNumber() != null)
        			   && member.getPhoneNumber().length()>0) {
        	String phoneNumber = member.getPhoneNumber();
        	statusText.setText(phoneNumber +" - "+ getResources().getString(R.string.call_me));

        } else if (takingCalls && !ownProfile) {
        	statusText.setText(R.string.call_me);

        } else if (member.isAvailable()) {
        	statusText.setText(R.string.online);

        } else {
        	statusText.setText(R.string.offline);
        }

        // Load avatar; the default one is shown unless a cached avatar was loaded
        boolean avatarLoaded = false;

        // The cache key joins the profile data description and the thumbnail URL with a slash. The
        // same string later identifies the avatar in onLoaded and in loadAvatar.
        if (member.getPhotosModel().getThumbnailUrl() != null && member.getPhotosModel().getThumbnailUrl().length()>0) {
        	avatarCacheKey = profileData.getDescription() + "/" + member.getPhotosModel().getThumbnailUrl();

        	// An avatar not freshly cached is queued for fetching, and onLoaded() later shows it;
        	// a fresh one is read straight from the cache and counts as loaded.
        	boolean fresh = FileCache.getInstance().isFresh(avatarCacheKey);

        	if (!fresh) {
        		FileCache.getInstance().enqueue(avatarCacheKey, this, true);
        	} else {
              	loadAvatar(avatarCacheKey);
              	avatarLoaded = true;
        	}
        }

        // The default avatar is chosen from the first letter of the gender, where m in either case
        // means male and anything else female. A null or empty gender sets no background, and a
        // queued avatar replaces this default once onLoaded fires.
        if (!avatarLoaded) {

        	RelativeLayout avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);

	        if (member.getGender() != null && member.getGender().length()>0) {

	            if (member.getGender().substring(0, 1).equalsIgnoreCase("m")) {
	            	avatarLayout.setBackgroundResource(R.drawable.default_male);
	            } else {
	            	avatarLayout.setBackgroundResource(R.drawable.default_female);
	            }
	        }
        }

        // Each listener receives this view, so playback events reach back into this activity's
        // state.
        mediaPlayer = new MediaPlayer();
    	mediaPlayer.setOnBufferingUpdateListener(new MemberProfileBufferingListener(this));
    	mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
    	mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
    	mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
    	mediaPlayer.setOnInfoListener(new ProfileInfoListener(this));

    	final View anchorView = this.findViewById(R.id.user_profile);

    	// The controller is attached to the user_profile view and drives playback through this
    	// activity's MediaPlayerControl methods. It starts hidden, and a touch listener on the
    	// same view handles touches.
    	mediaController = new MediaController(this);
    	mediaController.setAnchorView(anchorView);
    	mediaController.setMediaPlayer(this);
    	mediaController.setEnabled(true);
    	mediaController.bringToFront();
    	mediaController.hide();

    	anchorView.setOnTouchListener(new ProfileTouchListener(this));

        // open the appropriate dialog if the user has viewed it or not
        if (member.isOperator()) {

        	// The operator dialog is keyed by FLIRT_HOST_POPUP, and its who-are-hosts button gets
        	// its own listener before the dialog is shown.
        	final PopupOnceDialog dialog = PopupOnceDialog.create(this, R.layout.flirt_host_profile_dialog, "FLIRT_HOST_POPUP");
        	dialog.withTitle(R.string.welcome_to_flirt_host_profiles);
        	final View who = dialog.findViewById(R.id.who_are_flirt_hosts_button);
        	who.setOnClickListener(new OpenHostInfoFromProfileListener(this));
        	dialog.show();

        } else if (!member.isOperator()) {

        	// Members who are not operators get the member dialog keyed by MEMBER_POPUP instead.
        	final PopupOnceDialog dialog = PopupOnceDialog.create(this, R.layout.member_profile_dialog, "MEMBER_POPUP");
        	dialog.withTitle(R.string.welcome_to_member_profiles);
        	dialog.show();
        }

        // show rotating advert for user
        if (!member.isOperator() && !ownProfile) {

        	// flip those adverts for the user
        	final ImageView advert = (ImageView) findViewById(R.id.advert);
        	// The Handler is created on the UI thread in onCreate, so the first advert flip runs
        	// there 2000 ms later.
        	advert.setOnClickListener(new VoiceExchangeListener(this));
            final Handler handler = new Handler();
            handler.postDelayed(new AdvertFlipperRunnable(this), 2000);
        }

        // Kept for launchVoip, which reads this field without re-fetching the settings.
        nasPrefixes = ModelRegistry.getInstance().getSettingsModel().getNetwork();

        // The VoIP details request is sent only when all four conditions hold, and the progress
        // indicator is shown before the request starts.
        if (member.isOperator() && !ownProfile
        	&& 	ModelRegistry.getInstance().getSettingsModel().getVoipEnabled()
        	&& ModelRegistry.getInstance().getLoginModel().isLoggedIn()) {

        	// get details for a direct call
    		showProgressOnUiThread();
    		ServiceController.getInstance().requestStatus(this, this, "services/voip?service_type=cust2op",
    												new PaymentParser());
        }

        // The tracked page name differs for operators and other members.
        trackPage(member.isOperator() ? "/MemberProfileView_Operator" : "/MemberProfileView_User");

    }

    @Override
    public void onPause() {
    	super.onPause();

    	// Stopping and resetting returns the player to its idle state, so a later toggleAudio can
    	// give it a new data source.
    	mediaPlayer.stop();
    	mediaPlayer.reset();

    	audioPlaying = false;

    	// The buttons are rebuilt after the flag is cleared.
    	refreshActionButtons();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// onCreate can finish and return before the player is created, so it may still be null
    	// here.
    	if (mediaPlayer != null) {
    		mediaPlayer.release();
    	}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// For request 28 the buttons are refreshed only on RESULT_OK. Requests 23 and 46 fall to
    	// the last branch and refresh whatever the result.
    	if (requestCode == 28) {
    		if (resultCode == Activity.RESULT_OK) {
    			// amend the buttons
				refreshActionButtons();
    		}
    	} else if (requestCode != 23 && requestCode != 46) {

       		// Check for sub views
            if (resultCode == Activity.RESULT_OK) {

            	// For any other request that returns RESULT_OK, the result names the next screen
            	// in DESIRED_VIEW. Codes 37 to 40 each open one points screen, marked with SUBVIEW
            	// and using the same code as its request code, so its result comes back through
            	// this method. Other codes do nothing.
            	Bundle args = data.getExtras();
            	int subViewCode = args.getInt("DESIRED_VIEW");
            	Bundle values = new Bundle();
            	values.putBoolean("SUBVIEW", true);

            	switch (subViewCode) {
            		case 37: BaseView.launchViewForResult(this, MyPointsView.class, subViewCode, values);
            									  break;

            		case 38: BaseView.launchViewForResult(this, BuyPointsView.class, subViewCode, values);
            									   break;

            		case 39: BaseView.launchViewForResult(this, EarnPointsView.class, subViewCode, values);
            										break;

            		case 40: BaseView.launchViewForResult(this, UsePointsView.class, subViewCode, values);
            									   break;
            	}
            }

        } else {
			refreshActionButtons();
        }
	}

	/**
	 * Rebuilds the state and listener of every action button from scratch. It runs after onCreate,
	 * after onPause and after returning from other screens, and depends on member and ownProfile
	 * already being set.
	 */
	final void refreshActionButtons() {

		//calculate whether the user is logged in to the application
        boolean loggedIn = ModelRegistry.getInstance().getLoginModel().isLoggedIn();

        RelativeLayout pointsButton = (RelativeLayout) findViewById(R.id.points_button);
        UserModel user = ModelRegistry.getInstance().getLoginModel().getProfile();

        // The points button appears only on someone else's profile, with a logged-in user whose
        // profile has a points value.
        if (!ownProfile && loggedIn &&
        	user != null && user.getPoints() != null) {

            pointsButton.setVisibility(View.VISIBLE);

            // set the number of points
            int points = ModelRegistry.getInstance().getLoginModel().getProfile().getPoints();
            TextView pB = (TextView) findViewById(R.id.points_text);
            pB.setText(Integer.toString(points));

            // pop up the points view if needed
            pointsButton.setOnClickListener(new MemberProfilePointsListener(this));

        } else {
        	pointsButton.setVisibility(View.GONE);
        }

        Button hotlistAddButton = (Button) findViewById(R.id.hotlist_add_button);
        Button callButton = (Button) findViewById(R.id.call_button);
        Button messageButton = (Button) findViewById(R.id.message_button);
        Button sendGiftButton = (Button) findViewById(R.id.send_gift_button);

 	   	/* ****************************************************
         * CALL BUTTON
 	     **************************************************** */
    	if (ownProfile || !(member.getPhoneNumber() != null &&
		    		  		member.getPhoneNumber().length()>0)) {

    		if (!loggedIn) {

    			callButton.setBackgroundResource(R.drawable.btn_light_grey_selector);
    			callButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_call, 0, 0, 0);
    			callButton.setTextColor(getResources().getColor(R.color.light_grey));

    			// user should login here
    			callButton.setOnClickListener(new MemberProfileLoginListener(this));

    		} else {

    			// disable the call button
       			callButton.setFocusable(false);
       			callButton.setEnabled(false);

    		}

    	} else {

    		// Whether the direct operator prefix is available for use
    		NetworkModel networkModel = ModelRegistry.getInstance().getSettingsModel().getNetwork();
    		// The prefix counts as available only if the network, the named entry and a non-empty
    		// raw number all exist.
    		boolean aOpPrefixAvailable = networkModel != null &&
				    					 networkModel.findNumberByName("NAS_OP_DIRECT_PREFIX") != null &&
										 networkModel.findNumberByName("NAS_OP_DIRECT_PREFIX").getRawNumber() != null &&
										 networkModel.findNumberByName("NAS_OP_DIRECT_PREFIX").getRawNumber().length() > 0;

    		// Order matters: enabled VoIP calling wins, then an operator with no usable
    		// direct prefix outside GB gets the unavailable listener, and every other case gets
    		// the generic one.
    		if (member.isOperator() && ModelRegistry.getInstance().getSettingsModel().getVoipEnabled()) {

    			// set the On click for initiating a call
         		callButton.setOnClickListener(new ProfileActionListener(this));

    		} else if (member.isOperator() && !aOpPrefixAvailable && !isGbLocale) {

    			// direct calling is disabled
    			callButton.setBackgroundResource(R.drawable.btn_light_grey_selector);
    			callButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_call, 0, 0, 0);
    			callButton.setTextColor(getResources().getColor(R.color.light_grey));

    			callButton.setOnClickListener(new DirectCallUnavailableListener(this));

    		} else {
    			callButton.setOnClickListener(new MemberProfileActionListener(this));
    		}
    	}
    	/* ****************************************************/

    	/* ****************************************************
    	 * HOTLIST ADD and SEND GIFT & MESSAGE BUTTONS
    	 **************************************************** */
    	if (loggedIn && !ownProfile) {

       		// Message
      		messageButton.setOnClickListener(new HideAudioClickListener(this));

          	// The member counts as hot when the hotlist_list node has a user_model child with the
          	// member's id. That state picks the button text, the icon and the flag given to the
          	// listener.
          	HotlistModel hotlist = ModelRegistry.getInstance().getHotlistModel();

          	Long id = member.getId();

          	TreeNode child = hotlist.findByName("hotlist_list").findChild("user_model", id.longValue());

          	boolean hot = child != null;

          	hotlistAddButton.setText(hot ? R.string.remove : R.string.add);
          	hotlistAddButton.setCompoundDrawablesWithIntrinsicBounds(null,
          		getResources().getDrawable(hot ? R.drawable.remove_hotlist:
          			R.drawable.add_hotlist), null, null);

          	hotlistAddButton.setOnClickListener(new ToggleVisibilityClickListener(this, hot));

      		sendGiftButton.setOnClickListener(new ShowAudioClickListener(this));

    	} else if (!loggedIn) {

    		// Logged-out users are sent to log in from all three buttons, and the message button
    		// is recoloured green.
    		messageButton.setBackgroundResource(R.drawable.btn_green_selector);
    		messageButton.setOnClickListener(new MessageLoginRedirectClickListener(this));

    		hotlistAddButton.setOnClickListener(new LoginRedirectClickListener(this));

    		sendGiftButton.setOnClickListener(new GiftLoginRedirectClickListener(this));

    	} else {
    		// own profile: disable messaging, gifts and the hotlist
       		messageButton.setFocusable(false);
       		messageButton.setEnabled(false);

       		sendGiftButton.setFocusable(false);
       		sendGiftButton.setEnabled(false);

       		hotlistAddButton.setBackgroundResource(R.drawable.btn_light_grey);
       		hotlistAddButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_hotlist_button_icon, 0, 0);

    	}
    	/* ****************************************************/

    	/* ****************************************************
    	 * WATCH VIDEO AND LISTEN TO AUDIO
    	 **************************************************** */
        Button videoButton = (Button) findViewById (R.id.watch_video_button);
        // Video and audio count as present only when their label is non-empty. Otherwise the
        // button is greyed, relabelled and made unfocusable.
        final TimestampedItem video = member.getVideoModel();

        if (video != null && video.getLabel() != null && video.getLabel().length()>0) {
    		videoButton.setText(R.string.watch);
    		videoButton.setOnClickListener(new VideoShareClickListener(this, video));

        } else {
    		videoButton.setBackgroundResource(R.drawable.btn_light_grey);
    		videoButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_video, 0, 0);
    		videoButton.setTextColor(getResources().getColor(R.color.light_grey));
    		videoButton.setText(R.string.no_video);
       		videoButton.setFocusable(false);
        }

        // Audio
        Button listenButton = (Button) findViewById(R.id.listen_audio_button);
        // Set here, the listen text also replaces a stop label left by toggleAudio when the
        // buttons are rebuilt.
        listenButton.setText(R.string.listen);
        final TimestampedItem audio = member.getAudioModel();

        if (audio != null && audio.getLabel() != null && audio.getLabel().length()>0) {
        	listenButton.setText(R.string.listen);
        	listenButton.setOnClickListener(new MemberProfileClickListener(this, audio));

        } else {
        	listenButton.setBackgroundResource(R.drawable.btn_light_grey);
        	listenButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_audio, 0, 0);
        	listenButton.setTextColor(getResources().getColor(R.color.light_grey));
        	listenButton.setFocusable(false);
        	listenButton.setText(R.string.no_audio);
        }
        /* ****************************************************/
	}

	/**
	 * Starts a VoIP call to the member through the direct VoIP prefix.
	 * Returns false when the prefix is missing or VoIP is not ready.
	 */
	static boolean launchVoip(MemberProfileView view) {
		// The domain becomes the prefix's raw number followed by the last four characters of the
		// member's phone number. For 07700900123 that appends 0123 to the prefix.
		VoipServiceModel voip = VoipServiceModel.getInstance();
		NumberModel prefix = view.nasPrefixes.findNumberByName("NAS_XXX_IAXVOIP_DIRECT_PREFIX");

		if (prefix != null) {
			String phoneNumber = view.member.getPhoneNumber();
			voip.setDomain(prefix.getRawNumber()
					+ view.member.getPhoneNumber().substring(phoneNumber.length() - 4, view.member.getPhoneNumber().length()));

			// Once VoIP is configured, the method returns true even if the second check fails and
			// only an error toast appears. The call screen is started with request code 48.
			if (VoipServiceModel.getInstance().isConfigured()) {
				String dialNumber = voip.getDomain();

				VoipServiceModel voipModel = VoipServiceModel.getInstance();
				voipModel.setDomain(dialNumber);

				if (voipModel.isConfigured()) {
					Intent intent = new Intent(view, VoipPhoneView.class);
					intent.putExtra("AVATAR_URL", view.avatarCacheKey);
					view.startActivityForResult(intent, 48);
				} else {
					Toast.makeText(view, view.getString(R.string.error), Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		}
		return false;
	}

	final void loadAvatar(String fileName) {

		RelativeLayout avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);

        // When the cache has no bitmap, the entry under avatarCacheKey is removed and the
        // background is left unchanged. Otherwise the bitmap is passed through
        // BitmapUtils.toAvatar and used as the background.
        Bitmap bitmap = FileCache.getInstance().getBitmap(fileName);

      	if (bitmap == null) {
       		FileCache.getInstance().remove(avatarCacheKey);

       	} else {
       		bitmap = BitmapUtils.toAvatar(bitmap);
       		avatarLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
       	}
	}

    /**
     * This method sorts out units and returns the correct text for a distance away.
     */
	private String getDistanceText() {

		String rv = null;
		// A unit value of 1 selects metres and kilometres; any other value selects yards and
		// miles.
		boolean useMetric = ModelRegistry.getInstance().getSettingsModel().getDistanceUnit() == 1;

		// The member's coordinates are parsed from strings as well. A null or malformed value on
		// either side throws, and the catch below returns distance_unknown.
		try {
			final Location userLocation = new Location(member.getProfileName());
			userLocation.setLatitude(Double.parseDouble(member.getLatitude()));
			userLocation.setLongitude(Double.parseDouble(member.getLongitude()));

			final Location currentLocation = new Location("me");
	        // The current position is parsed from getLatitude() and getLongitude(); a null or
	        // non-numeric value on either side ends in distance_unknown.
	        currentLocation.setLatitude(Double.parseDouble(ModelRegistry.getInstance().getLatitude()));
	        currentLocation.setLongitude(Double.parseDouble(ModelRegistry.getInstance().getLongitude()));

	        // distanceTo gives the distance in metres.
	        final Float distance = currentLocation.distanceTo(userLocation);

	        if (useMetric) {

	        	// Above 1000 m, kilometres are rounded by adding 0.5 and truncating, so 2500 m
	        	// gives 3 kilometres and 1400 m gives 1, which uses the singular string. Shorter
	        	// distances are truncated to whole metres, so 800.7 m gives 800.
	        	if (distance > 1000) {

	        		final Float kilometres = new Float(distance / 1000);
	        		int k = (int) (kilometres + 0.5);

	        		rv = k != 1 ? k + " " + getResources().getString(R.string.kilometres_away) :
	        					  k + " " + getResources().getString(R.string.kilometre_away);

	        	} else {
	        		int d = (int) (distance + 0.0f);
	        		rv = d + " " + getResources().getString(R.string.metres_away);
	        	}

	        } else { // Miles and yards...

	        	// One yard is 0.9144 m, so 3000 m is about 3280.8 yards. That exceeds 1760, and
	        	// 1.86 miles rounds to 2. By the same rule, 500 m gives 546 yards after
	        	// truncation.
	        	final float YARDS_TO_METRES = 0.9144f;
	        	Float yards = distance / YARDS_TO_METRES;

	        	if (yards > 1760) {

	        		final Float miles = new Float(yards / 1760);
	        		int m = (int) (miles + 0.5);

	        		rv = m != 1 ? m + " " + getResources().getString(R.string.miles_away) :
	        					  m + " " + getResources().getString(R.string.mile_away);

	        	} else {
	        		int y = (int) (yards + 0.0f);
	        		rv = y + " " + getResources().getString(R.string.yards_away);
	        	}
	        }

		} catch (Exception e) {
			rv = getResources().getString(R.string.distance_unknown);
		}

		return rv;
	}

	// Opens the message composer for the member, optionally as a gift
	static void openMessageComposer(MemberProfileView view, boolean gift) {
		// The composer receives COMPOSE and GIFT flags, a serialized thread whose participant is
		// this member, and the profile data re-serialized as a MessagesModel. If either write
		// fails, nothing is launched.
		Bundle values = new Bundle();
		values.putBoolean("COMPOSE", true);
		values.putBoolean("GIFT", gift);

		ThreadModel thread = new ThreadModel();
		thread.setParticipant(view.member);
		ByteArrayOutputStream threadBaos = new ByteArrayOutputStream();
		try {
			thread.writeTo(threadBaos);
		} catch (Exception e) {
			return;
		}
		values.putByteArray("MESSAGETHREAD", threadBaos.toByteArray());

		MessagesModel dataModel = new MessagesModel();
		dataModel.copyFrom(view.profileData);
		ByteArrayOutputStream dataBaos = new ByteArrayOutputStream();
		try {
			dataModel.writeTo(dataBaos);
		} catch (Exception e) {
			return;
		}
		values.putByteArray("DATA", dataBaos.toByteArray());

		// The composer is opened with request code 30.
		view.launchViewForResult(MessageView.class, 30, values);
	}

	@Override
	final public void onLoaded(String cacheKey) {

		// The avatar refresh is posted to the UI thread through runOnUiThread. Any other key is
		// treated as the audio file toggleAudio queued.
		if (cacheKey.equals(avatarCacheKey)) {
			runOnUiThread(new ProfileRefreshRunnable(this));
		} else {

			// try to set the data source of the audio file
			try {
				// The cache entry's text names a file relative to the app's files directory, and
				// its absolute path becomes the player's data source.
				File path = new File(this.getFilesDir(), FileCache.getInstance().getEntry(cacheKey).toString());
				String fName = path.getAbsolutePath();

				// prepareAsync returns at once, and the prepared and error listeners continue from
				// there.
				mediaPlayer.setDataSource(fName);
				mediaPlayer.setLooping(false);

				// prepared and error listeners take over from here
				mediaPlayer.prepareAsync();

			} catch (IOException ioe) {
				// A data source that cannot be set is reported through a toast runnable on the UI
				// thread.
				runOnUiThread(new AudioErrorToastRunnable(this));
			}
		}
	}

	@Override
	final public void onError(String cacheKey, Exception e) {
	}
	
	@Override
	final public void onProgress(String cacheKey, int progress) {
	}

	final public void toggleHotlist(boolean add) {

		// Adding happens straight away. Removing first asks for confirmation in a dialog whose
		// only button is OK, with DialogYesClickListener attached.
		if (add) {
			// send a request to add to the hotlist
			updateHotlist(true);

		} else {

			final AlertDialog.Builder builder = new AlertDialog.Builder(MemberProfileView.this);
			builder.setMessage(String.format(getResources().getString(R.string.remove_from_hotlist), member.getProfileName()));
			builder.setPositiveButton(getResources().getText(R.string.ok), new DialogYesClickListener(MemberProfileView.this));
			builder.show();	           
		}
	}

	// Removes the member from the hotlist once confirmed
	static void removeFromHotlist(MemberProfileView view) {
		view.updateHotlist(false);
	}

	private void updateHotlist(boolean add) {

		// The member id is appended to the query, so id 42 gives mypage/hotlist?add=42 or
		// mypage/hotlist?remove=42.
		String urlTerm = add ? "mypage/hotlist?add=" : "mypage/hotlist?remove=";
		String url = urlTerm + member.getId();

		final int msg = add ? R.string.adding_to_hotlist : R.string.removing_from_hotlist;

		// The progress, success toast and error messages are chosen by the same add flag, and
		// start is called last, once the URL is set.
		FlirtRequest request = new HotlistTask(this, this, add);
		request.getResponseHandler();
		request.setProgressMessage(msg)
			   .setToastMessage(add ? R.string.added_to_hotlist : R.string.removed_from_hotlist)
			   .setErrorMessage(add ? R.string.error_adding_to_hotlist :
								R.string.error_removing_from_hotlist)
					   .setUrl(url).start();
	}

	// Shows the dialog with the number to call the member on
	static void showCallDialog(MemberProfileView view) {
		PopupDialog dialog = new PopupDialog(view, R.layout.popup_call_member_dialog);
		Button callNowButton = (Button) dialog.findViewById(R.id.call_now_button);
		TextView callNowText = (TextView) dialog.findViewById(R.id.call_now_text);
		TextView callNowNumberText = (TextView) dialog.findViewById(R.id.call_now_number_text);
		TextView fromAnyNumberText = (TextView) dialog.findViewById(R.id.from_any_no_text);

		String price;
		String note;

		// Price and note come from the direct operator prefix for operators and from
		// NAS_PN_PREFIX otherwise; a missing entry yields empty strings, which hide the note.
		if (view.member.isOperator()) {
			NetworkModel networkModel = ModelRegistry.getInstance().getSettingsModel().getNetwork();
			if (networkModel != null && networkModel.findNumberByName("NAS_OP_DIRECT_PREFIX") != null) {
				NumberModel number = networkModel.findNumberByName("NAS_OP_DIRECT_PREFIX");
				price = number.getPrice();
				note = number.getTariff();
			} else {
				price = "";
				note = "";
			}
		} else {
			NetworkModel networkModel = ModelRegistry.getInstance().getSettingsModel().getNetwork();
			if (networkModel != null && networkModel.findNumberByName("NAS_PN_PREFIX") != null) {
				NumberModel number = networkModel.findNumberByName("NAS_PN_PREFIX");
				price = number.getPrice();
				note = number.getTariff();
			} else {
				price = "";
				note = "";
			}
		}

		// Without a price, the prompt falls back to the literal text Call now?
		if (price.length() > 0) {
			callNowText.setText(view.getString(R.string.call_now_for) + " " + price + "?");
		} else {
			callNowText.setText("Call now?");
		}

		// An empty tariff note hides its text view entirely.
		if (note.length() > 0) {
			fromAnyNumberText.setText(note);
		} else {
			fromAnyNumberText.setVisibility(View.GONE);
		}

		if (view.member.isOperator()) {
			// Like the price lookup above, a missing network or entry leaves no prefix, and the
			// plain number is shown.
			NetworkModel networkModel = ModelRegistry.getInstance().getSettingsModel().getNetwork();
			NumberModel opPrefix = networkModel != null ? networkModel.findNumberByName("NAS_OP_DIRECT_PREFIX") : null;
			String prefix = opPrefix != null ? opPrefix.getRawNumber() : null;
			String phoneNumber = view.member.getPhoneNumber();
			// With a non-empty prefix, one leading zero is dropped from the number, so 0123456 is
			// shown as the prefix followed by 123456.
			if (prefix != null && prefix.length() > 0) {
				// drop the leading zero after a prefix
				String localNumber = view.member.getPhoneNumber().startsWith("0")
						? view.member.getPhoneNumber().substring(1) : phoneNumber;
				callNowNumberText.setText(prefix + localNumber);
			} else {
				callNowNumberText.setText(phoneNumber);
			}
		} else {
			// Members who are not operators see the same number the call button dials.
			callNowNumberText.setText(dialNumber(view.member));
		}

		callNowButton.setOnClickListener(new CallClickListener(view));
		dialog.show();
	}

	// The number the call button dials: the NAS_PN_PREFIX number, then the member's number without
	// its first character, e.g. prefix 44 and 07700 give 447700; without that entry the full number.
	static String dialNumber(UserModel member) {
		NetworkModel networkModel = ModelRegistry.getInstance().getSettingsModel().getNetwork();
		// A missing network model falls back to the full number just like a missing entry.
		NumberModel pnPrefix = networkModel != null ? networkModel.findNumberByName("NAS_PN_PREFIX") : null;
		return pnPrefix != null ? pnPrefix.getRawNumber() + member.getPhoneNumber().substring(1) : member.getPhoneNumber();
	}

	@Override
	public int getBufferPercentage() {
		// This value and the methods below serve the MediaController and delegate to the one
		// MediaPlayer.
		return bufferPercentage;
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public void seekTo(int pos) {
		mediaPlayer.seekTo(pos);
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	// Stops the audio if it is playing, otherwise loads and plays it
	static void toggleAudio(MemberProfileView view, String audioKey) {
		// Stopping resets the player, restores the grey listen button and hides the controller.
		if (view.audioPlaying) {
			view.mediaPlayer.stop();
			view.mediaPlayer.reset();
			Button listenButton = (Button) view.findViewById(R.id.listen_audio_button);
			listenButton.setBackgroundResource(R.drawable.btn_light_grey_selector);
			listenButton.setText(R.string.listen);
			view.mediaController.hide();
			view.audioPlaying = false;
		} else {
			// Starting shows a red stop button and queues the audio key with this view as the
			// callback. Playback begins only after onLoaded sets the data source and the player is
			// prepared. A second tap before then takes the stop branch, because the flag is
			// already true.
			Button listenButton = (Button) view.findViewById(R.id.listen_audio_button);
			listenButton.setBackgroundResource(R.drawable.btn_red_selector);
			listenButton.setText(R.string.stop);
			FileCache.getInstance().enqueue(audioKey, view, true);
			view.audioPlaying = true;
		}
	}

	@Override
	public boolean canPause() {
		// Returning false here and in both seek methods keeps the MediaController's pause and seek
		// buttons disabled.
		return false;
	}

	@Override
	public boolean canSeekBackward() {
		return false;
	}

	@Override
	public boolean canSeekForward() {
		return false;
	}

	@Override
	public int getAudioSessionId() {
		// The session id comes straight from the MediaPlayer.
		return mediaPlayer.getAudioSessionId();
	}
}
