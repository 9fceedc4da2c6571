/*
 * Account screen for the logged-in user: it loads the member config from mypage/config, shows the
 * profile as a list and lets the user edit shout, birthday, mood, call mode, location and media
 * through dialogs and child screens. Shout, location and profile edits go out as FlirtRequests to
 * mypage/edit paths. Results from photo, audio and video screens reload the config when the
 * profile model is flagged active. onText starts the avatar download through FileCache, redraws
 * and opens any dialog asked for by the EXTRA intent value, and onLoaded stores the downloaded
 * bitmap and redraws.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.MemberConfigParser;
import com.sellalin.flirt.parser.ServiceController;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserProfileView extends BaseListView implements ImageCallback, ErrorListener {
	
	/**
	 * Row codes in display order; logListItemClick maps the code at the tapped position to an
	 * action, and code 0 has no action.
	 */
	private static final Integer menuCodes[] = new Integer[] {
		0, 1, 2, 4, 5, 6, 7
	};
	
	static final int[] buttonLayoutIds = new int[] {
		R.id.user_profile_av_buttons_layout,
		R.id.add_shout_layout,
		R.id.location_layout,
		R.id.direct_connect_layout,
		R.id.info_layout,
		R.id.sign_out_layout
	};
	
	// Action passed in the "EXTRA" intent extra; 0 for none.
	private int requestedAction = 0;
	
	/**
	 * Shared login model; its active flag marks that profile data must be reloaded when a child
	 * screen returns.
	 */
	LoginModel profile = null;
	/**
	 * Filled from menuCodes in onCreate, so list position p holds code menuCodes[p].
	 */
	ArrayList menuItems = new ArrayList(menuCodes.length);
	/**
	 * Null until FileCache delivers the thumbnail; cleared again after a new photo result.
	 */
	Bitmap avatar = null;
	/**
	 * Formats the birthday sent by updateProfile as four-digit year, month and day separated by
	 * slashes.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The screen is set up only when returnToFlirtIfNeeded returns false.
		if (!returnToFlirtIfNeeded()) {
			this.menuItems.addAll(Arrays.asList(menuCodes));
			this.profile = ModelRegistry.getInstance().getLoginModel();
	
			requestNoTitle();
			setContentView(R.layout.user_profile);
			setListAdapter(new UserProfileAdapter(this));
			BaseView.populateSubnav(this, BaseView.ACCOUNT_TABS, 10);
			removeDivider();
			
			final String displayName = profile.getProfile().getProfileName();
			setHeaderText(displayName);
			setActionButtons(R.drawable.icon_home, R.drawable.icon_preview);
			
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && bundle.containsKey("EXTRA")) {
				this.requestedAction = bundle.getInt("EXTRA");
			}
			
			// refreshView draws from the current model while the config request is still running;
			// onText redraws when it completes.
			this.loadConfig();
			this.refreshView();
			trackPage("/UserProfileView");
		}
	}
	
	private void loadConfig() {
		// The progress shown here is dismissed by onText or onError.
		showProgressOnUiThread();
		ServiceController.getInstance().requestStatus(this, this, "mypage/config", new MemberConfigParser());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuItem item;
	    item = menu.add(Menu.NONE, 12, Menu.NONE, getString(R.string.home));
	    item.setIcon(R.drawable.ic_menu_home);
	    item = menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.share_lw));
	    item.setIcon(R.drawable.icon_menu_share);
	    item = menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.info));
	    item.setIcon(android.R.drawable.ic_menu_info_details);
		item = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.settings));
		item.setIcon(android.R.drawable.ic_menu_preferences);
	    item = menu.add(Menu.NONE, 11, Menu.NONE, getString(R.string.logout));
	    item.setIcon(R.drawable.icon_menu_logout);
	    item = menu.add(Menu.NONE, 13, Menu.NONE, getString(R.string.delete_account));
	    item.setIcon(R.drawable.icon_menu_delete_acc);
	    return true;
	}
	
	@Override
	protected final void onHookBi(int item) {
		// --- Check menu item. ---
		switch (item) {
		case 1:
			signOut();
			break;
		default: // do nothing
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		// On OK, a DESIRED_VIEW of 21, 22, 24 or 25 opens the matching screen with that value as
		// its request code, so its result returns to this case; other values, including 26, open
		// nothing.
		case 21:
		case 22:
		case 24:
		case 25:
		case 26:
			if (resultCode == RESULT_OK) {
				final Bundle bundle = data.getExtras();
				final int nextView = bundle.getInt("DESIRED_VIEW");
				switch (nextView) {
				case 21:
					// Next to upload photo.
					launchViewForResult(PhotoGalleryView.class, 21, null);
					break;
				case 22:
					// Next to take photo.
					launchViewForResult(PhotoCameraView.class, 22, null);
					break;
				case 24:
					// Next to upload video.
					launchViewForResult(VideoGalleryView.class, 24, null);
					break;
				case 25:
					// Next to record video.
					launchViewForResult(VideoCamcorderView.class, 25, null);
					break;
				}
			} else if (resultCode == RESULT_CANCELED && this.profile.getActive()) {
				// Refresh user profile data.
				this.loadConfig();
				this.profile.setActive(false);
			}
			break;
		
		case 27:
			if (resultCode == RESULT_OK) {
				final Bundle bundle = data.getExtras();
				// Update location.
				try {
					// The LOCATION bytes are read back as a TreeNode and cast; a read or cast
					// failure is caught below.
					final ByteArrayInputStream stream = new ByteArrayInputStream(bundle.getByteArray("LOCATION"));
					// updateLocation sends the two registry values stored here as its latitude and
					// longitude.
					final LocationModel location = (LocationModel) TreeNode.readFrom(stream);
					stream.close();
					ModelRegistry.getInstance().setLatitude(location.getLatitude());
					ModelRegistry.getInstance().setLongitude(location.getLongitude());
					updateLocation();
				} catch (Exception e) {
					// Location left unchanged.
				}
			}
			break;
			
		case 42:
			if (resultCode == RESULT_OK) {
				// Dropping the avatar makes the refresh draw without the old image until onText
				// fetches the thumbnail again.
				this.avatar = null;
				refreshView();
				showMessage(getString(R.string.photo_content));
				if (profile.getActive()) {
					// Refresh user profile data.
					this.loadConfig();
					this.profile.setActive(false);
				}
			}
			break;
			
		case 43:
			if (resultCode == RESULT_OK) {
				showMessage(getString(R.string.audio_content));
				if (profile.getActive()) {
					// Refresh user profile data.
					this.loadConfig();
					this.profile.setActive(false);
				}
			}
			break;
			
		case 44:
			if (resultCode == RESULT_OK) {
				showMessage(getString(R.string.video_content));
				if (profile.getActive()) {
					// Refresh user profile data.
					this.loadConfig();
					this.profile.setActive(false);
				}
			}
			break;
		}
	}

	@Override
	protected final void onHookB() {
		navigateHome();
	}

	@Override
	protected final void onHookC() {
		openMemberProfile(this.profile.getProfile(), this.profile);
	}

	@Override
	protected final void onHomeSelected() {
		navigateHome();
	}

	@Override
	protected final void onMenuExtraTwo() {
		confirmDeleteProfile();
	}

	@Override
	public final void onText(String text) {
		dismissProgress();
		// The avatar is fetched only when the profile has a non-empty photo path. onLoaded
		// then stores it and redraws.
		if (this.profile.getProfile().getPhotosModel().getThumbnailUrl() != null &&
				this.profile.getProfile().getPhotosModel().getThumbnailUrl().length() > 0) {
			// The thumbnail path is joined to the website value with a slash and queued for
			// download; onLoaded receives it.
			final String uri = profile.getWebsite() + "/" + profile.getProfile().getPhotosModel().getThumbnailUrl();
			FileCache.getInstance().enqueue(uri, this, false);
		}
		refreshView();
		
		// EXTRA 1 opens the shout dialog, 2 the video dialog, 3 the audio dialog and 4 the photo
		// dialog. Otherwise a pending connected notice is shown once.
		if (this.requestedAction == 1) {
			runOnUiThread(new ShowDefaultDialogRunnable(this));
		} else if (this.requestedAction == 2) {
			showDialogDeferred(9);
		} else if (this.requestedAction == 3) {
			showDialogDeferred(8);
		} else if (this.requestedAction == 4) {
			showDialogDeferred(7);
		} else if (ModelRegistry.getInstance().isConnected()) {
			ModelRegistry.getInstance().setConnected(false);
			runOnUiThread(new UserProfileNewMemberRunnable(this));
		}
		// Cleared so the requested dialog opens only for the first response handled here.
		this.requestedAction = 0;
	}
	
	/**
	 * Posts ShowProfileDialogRunnable with the dialog id to the UI thread; onText uses it for
	 * dialogs 7, 8 and 9.
	 */
	public final void showDialogDeferred(final int dialog) {
		runOnUiThread(new ShowProfileDialogRunnable(this, dialog));
	}
	
	@Override
	public final void onError(Exception e) {
		dismissProgress();
		showError(e);
	}
	
	@Override
	public final void onLoaded(String key) {
		this.avatar = FileCache.getInstance().getBitmap(key);
		this.refreshView();
	}
	
	@Override
	public final void onError(String key, Exception error) {
		// Not needed.
	}
	
	@Override
	public final void onProgress(String key, int totalRead) {
		// Not needed.
	}
	
	public final void logListItemClick(int position) {
		// Codes map to actions: 2 updates location, 5 opens birthday dialog 0, 6 mood dialog 1, 1
		// shout dialog 4, 4 call-mode dialog 3 and 7 dialog 2; 0 does nothing.
		switch (((Integer) this.menuItems.get(position)).intValue()) {
		case 2:
			this.updateLocation();
			break;
			
		case 5:
			this.showDialog(0);
			break;
			
		case 6:
			this.showDialog(1);
			break;
			
		case 1:
			this.showDialog(4);
			break;
			
		case 4:
			this.showDialog(3);
			break;
			
		case 7:
			this.showDialog(2);
			break;
		}
	}
	
	private void updateLocation() {
		final ModelRegistry modelRegistry = ModelRegistry.getInstance();
		try {
			String uri;
			// Example: registry values 48.1 and 11.5 give
			// mypage/edit/location?latitude=48.1&longitude=11.5; the values are not URL-encoded.
			uri = "mypage/edit/location?latitude=" + modelRegistry.getLatitude();
			uri += "&longitude=" + modelRegistry.getLongitude();
			FlirtRequest.create(this).setUrl(uri)
					.setProgressMessage(R.string.updating)
					.setErrorMessage(R.string.error_updating)
					.setToastMessage(R.string.updated)
					.start();
			// The event is tracked once the request has been started, before it finishes.
			trackPage("/UpdateProfileLocationEvent");
		} catch (Exception e) {
			// Location update skipped.
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Ids 0 to 4 and 6 to 9 build dialogs; any other id leaves the result null.
		switch (id) {
		case 0:
			// Date of birth.
			final DateOfBirthListener listener = new DateOfBirthListener(this);
			final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
			Date date = profile.getProfile().getBirthday();
			// With no birthday stored, the picker opens at the current date.
			if (date == null) {
				date = new Date();
			}
			calendar.setTime(date);
			dialog = new DatePickerDialog(this, listener,
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case 1:
			dialog = this.createMoodDialog();
			break;
		case 2:
			dialog = this.createDcStatusDialog();
			break;
		case 3:
			// Taking calls or voicemail.
			final ArrayList items = new ArrayList();
			items.add(getResources().getText(R.string.taking_calls));
			items.add(getResources().getText(R.string.voicemail));
			// Item 0 is taking calls and item 1 voicemail; CallModeChoiceListener receives that
			// index.
			CharSequence[] values = (CharSequence[]) items.toArray(new CharSequence[items.size()]);
			
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(values, new CallModeChoiceListener(this));
			dialog = builder.create();
			break;
		case 4:
			// Add a shout.
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.add_shout_dialog);
			dialog.setTitle(R.string.add_a_shout);
			final TextView charactersLeft = (TextView) dialog.findViewById(R.id.characters_left_text);
			final EditText editor = (EditText) dialog.findViewById(R.id.add_shout_editor);
			// The watcher updates the characters-left label as the shout text changes.
			editor.addTextChangedListener(new CharCountWatcher(this, editor, charactersLeft));
			editor.setOnFocusChangeListener(new SoftInputFocusListener(this, dialog));
			final Button okButton = (Button) dialog.findViewById(R.id.ok_button);
			okButton.setOnClickListener(new SubmitTextListener(this, editor, dialog));
			break;
		case 6:
			// Get a direct connect number.
			final AlertDialog.Builder dcBuilder = new AlertDialog.Builder(this);
			dialog = dcBuilder.create();
			AlertDialog alertDialog = (AlertDialog) dialog;
			alertDialog.setMessage(getResources().getText(R.string.get_a_direct_connect_number));
			alertDialog.setButton(getResources().getText(R.string.more_info), new OpenDirectConnectListener(this));
			break;
		case 7:
			// Add/upload a photo
			final DialogInterface.OnClickListener cameraListener = new CameraChoiceListener(this);
			int textIds[] = {R.string.take_a_photo, R.string.select_from_gallery};
			dialog = createListDialog(R.string.add_a_photo, textIds, cameraListener);
			break;
		case 8:
			// Record audio sound-bite.
			final DialogInterface.OnClickListener recorderListener = new RecorderChoiceListener(this);
			int audioTextIds[] = {R.string.record_your_audio_greeting, R.string.select_from_gallery};
			dialog = createListDialog(R.string.record_audio, audioTextIds, recorderListener);
			break;
		case 9:
			// Add a video.
			final DialogInterface.OnClickListener videoListener = new VideoSourceChoiceListener(this);
			int videoTextIds[] = {R.string.record_a_video_clip, R.string.select_from_gallery};
			dialog = createListDialog(R.string.add_a_video, videoTextIds, videoListener);
			break;
		}
		return dialog;
	}
	
	void editShout(String shout, Dialog dialog) {
		try {
			// The shout is URL-encoded as UTF-8, e.g. "hi there" becomes hi+there.
			String uri = "mypage/edit/shout?shout=" + URLEncoder.encode(shout, "UTF-8");
			// The request is built with the raw shout and the dialog; start sends it with the
			// encoded path set below.
			FlirtRequest request = new DeleteShoutRequest(this, this, shout, dialog);
			request.getResponseHandler();
			request.setUrl(uri).setProgressMessage(R.string.adding_shout).setErrorMessage(R.string.error_adding_shout).start();
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported.
		}
	}
	
	final void showMessage(String message) {
		// Posts ContentModerationRunnable with the message to the UI thread, so result handlers
		// can call it directly.
		runOnUiThread(new ContentModerationRunnable(this, message));
	}
	
	private Dialog createMoodDialog() {
		final ArrayList items = new ArrayList();
		int resourceId;
		// Codes count up from 0 until the resource lookup returns R.string.empty, so list position
		// equals code; e.g. if codes 0 to 3 have text, the list has four items.
		for (int codeValue = 0; (resourceId = UserModel.getRelationshipStatusResource(Integer.valueOf(codeValue))) != R.string.empty; codeValue++) {
			items.add(getResources().getText(resourceId));
		}
		final CharSequence[] values = (CharSequence[]) items.toArray(new CharSequence[items.size()]);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(values, new SelectionChangeListener(this));
		return builder.create();
	}
	
	private Dialog createDcStatusDialog() {
		final ArrayList items = new ArrayList();
		int resourceId;
		// Codes start at 1, so list position p stands for personality code p + 1 when
		// RatingSelectionListener receives it.
		for (int codeValue = 1; (resourceId = UserModel.getPersonalityResource(Integer.valueOf(codeValue))) != R.string.empty; codeValue++) {
			items.add(getResources().getText(resourceId));
		}
		final CharSequence[] values = (CharSequence[]) items.toArray(new CharSequence[items.size()]);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(values, new RatingSelectionListener(this));
		return builder.create();
	}
	
    /**
     * Builds a titled list dialog with one item per text id in order; the listener receives the
     * index, e.g. 0 for record or take and 1 for select from gallery.
     */
    private Dialog createListDialog(int titleId, int textIds[], DialogInterface.OnClickListener listener) {
    	ArrayList items = new ArrayList();
    	for (int itemId : textIds) {
    		items.add(getText(itemId));
    	}
    	CharSequence[] values = (CharSequence[]) items.toArray(new CharSequence[items.size()]);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId);
        builder.setItems(values, listener);
        return builder.create();
    }
    
    void updateProfile() {
    	final UserModel user = this.profile.getProfile();
    	final String location = user.getCurrentLocation();
    	// A null current location is sent as an empty string so the encoder is never given null.
    	final String currentLocation = location == null ? "" : location;
    	try {
    		// Example: into 2, mood 3, no birthday and location "New York" give
    		// ...?into=2&mood=3&birthday=&current_location=New+York&latitude=...; only the
    		// location is URL-encoded.
    		String uri = "mypage/edit/profile/?into=" + user.getRelationshipStatus() + "&mood=" + user.getPersonality() + "&birthday="
    				+ (user.getBirthday() == null ? "" : this.dateFormat.format(user.getBirthday())) + "&current_location="
    				+ URLEncoder.encode(currentLocation, "UTF-8") + "&latitude=" + user.getLatitude()
    				+ "&longitude=" + user.getLongitude() + "&dc_status=" + user.getCallStatus();
    		FlirtRequest request = new ProfileUpdateListener(this, this);
    		request.setUrl(uri);
    		request.getResponseHandler();
    		request.setProgressMessage(R.string.updating);
    		request.setErrorMessage(R.string.error_updating);
    		request.setToastMessage(R.string.updated);
    		// Progress, error and toast messages are set before start so the request can show them
    		// while it runs.
    		request.start();
    	} catch (Exception e) {
    		// Profile update skipped.
    	}
    }
    
    final void refreshView() {
    	// Posts UserProfileRefreshRunnable to the UI thread, so callbacks on other threads can
    	// call refreshView.
    	runOnUiThread(new UserProfileRefreshRunnable(this));
    }
}
