/*
 * A shared Activity base that the app's screens extend for common behaviour: analytics tracking,
 * an options menu, tab bars built from int triples, progress and error dialogs, and navigation
 * helpers that turn numeric view ids into Intents through IntentFactory. Login-gated navigation
 * sends the user to LoginView with request code 28 and a DESIRED_VIEW extra, and onActivityResult
 * reads that id back to open the section after login. While resumed, the activity registers itself
 * with StatusPoller. As an ErrorListener it dismisses the progress dialog and shows errors. Most
 * helpers are static and take an Activity, so other classes can reuse them.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.util.CountryCode;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.StatusPoller;
import com.sellalin.flirt.service.NotificationService;
import com.sellalin.flirt.utils.ContextHolder;
import com.sellalin.flirt.utils.IntentFactory;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BaseView extends Activity implements GestureDetector.OnGestureListener, ErrorListener {
	/**
	 * formatDate uses this short time format for dates that fall on the current day, and
	 * fullDateFormat for every other date.
	 */
	private DateFormat timeFormat;
	private DateFormat dateFormat;
	private DateFormat longDateFormat;
	private DateFormat fullDateFormat;
	/**
	 * Left null here, so onTouchEvent falls through to the superclass until a subclass assigns a
	 * detector.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Non-null only while a dialog is on screen: showProgress checks it so that dialogs don't
	 * stack, and dismissProgress resets it to null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * When true, onKeyDown sends the first back press to the exit confirmation in handleBackKey;
	 * the constructor sets it false.
	 */
	private boolean backKeyEnabled;
	private GoogleAnalyticsTracker tracker;
	private static String sdkVersion;
	private static int sdkInt;
	/**
	 * Static, so it is shared by every screen. buildMenuBar writes the index of the selected
	 * triple here (j / 3), and it stays -1 until a bar marks a selection.
	 */
	private static int selectedIndex;
	/**
	 * Each tab array is a flat list of triples that populateSubnav and buildMenuBar walk in steps
	 * of three. The first entry of each triple is the id that onSubnavClicked switches on. For
	 * example, MAILBOX_TABS has six entries and so two tabs, 13 and 14.
	 */
	public static final int[] MEMBERS_TABS;
	public static final int[] MEDIA_TABS;
	public static final int[] HOTSPOTS_TABS;
	public static final int[] ACCOUNT_TABS;
	public static final int[] MAILBOX_TABS;
	public static final int[] PHOTO_TABS;
	public static final int[] VIDEO_TABS;
	public static final int[] POINTS_TABS;
	public static final int[] CHAT_TABS;

	static {
		// Each tab takes three entries: view id, label string, icon drawable
		MEMBERS_TABS = (new int[] {2, R.string.members, 0, 6, R.string.hotlist, 0, 23, R.string.psychics, 0, 1, 0, R.drawable.map_icon});
		MEDIA_TABS = (new int[] {3, R.string.shouts, 0, 4, R.string.video, 0, 5, R.string.audio, 0, 8, R.string.hotspots, 0});
		// The first hotspot tab has label 0 and only an icon; populateSubnav skips setText when
		// the label entry is 0.
		HOTSPOTS_TABS = (new int[] {7, 0, R.drawable.map_icon, 8, R.string.hotspots, 0, 9, R.string.add_a_place, 0});
		ACCOUNT_TABS = (new int[] {10, R.string.my_profile, 0, 11, R.string.account_no_tab, 0, 12, R.string.call_history, 0});
		MAILBOX_TABS = (new int[] {13, R.string.messages, 0, 14, R.string.voicemail, 0});
		PHOTO_TABS = (new int[] {15, R.string.gallery_uc, 0, 16, R.string.camera, 0});
		VIDEO_TABS = (new int[] {17, R.string.gallery_uc, 0, 18, R.string.camcorder, 0});
		POINTS_TABS = (new int[] {19, R.string.my_points, 0, 20, R.string.buy_points, 0, 21, R.string.earn_points, 0, 22, R.string.use_points,
				0
		});
		CHAT_TABS = (new int[] {24, R.string.host_chat, 0, 25, R.string.member_chat, 0});
		// sdkVersion feeds getDeviceInfo, and sdkInt decides supportsC2dm.
		sdkVersion = Build.VERSION.SDK;
		sdkInt = android.os.Build.VERSION.SDK_INT;
		selectedIndex = -1;

	}

	public BaseView() {
		// The java.text.DateFormat style constants are SHORT = 3, LONG = 1 and FULL = 0. The
		// formats use the default locale and are created once per activity.
		timeFormat = DateFormat.getTimeInstance(3);
		dateFormat = DateFormat.getDateInstance(3);
		longDateFormat = DateFormat.getDateInstance(1);
		fullDateFormat = DateFormat.getDateInstance(0);
		gestureDetector = null;
		progressDialog = null;
		backKeyEnabled = false;
	}

	/**
	 * Gets the analytics tracker and starts it. trackEvent uses the tracker without a null check,
	 * so it relies on this having run first; onResume restarts the tracker and onPause stops it.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		tracker = GoogleAnalyticsTracker.getInstance();

		tracker.start("UA-00000000-0", this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 28 is the one openSectionWithLogin uses when it sends the user to
		// LoginView, where it also puts DESIRED_VIEW. After a successful login the stored id is
		// opened, and an id of zero or less opens nothing.
		if ((requestCode == 28) && (resultCode == RESULT_OK)) {
			Bundle resultBundle = data.getExtras();
			int desiredView = resultBundle.getInt("DESIRED_VIEW");
			if (desiredView > 0) {
				openSectionById(desiredView);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only ids 1 to 3 are added here. onOptionsItemSelected also handles ids 5 to 13, which
		// subclasses can add to the menu.
		menu.add(0, 1, 0, getString(R.string.settings)).setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(0, 2, 0, getString(R.string.info)).setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(0, 3, 0, getString(R.string.share_lw)).setIcon(R.drawable.icon_menu_share);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int itemId = menuItem.getItemId();

		// Cases that return true consume the selection, and all others reach the final return
		// false. For example, id 5 calls openSectionWithLogin(this, 14, 1), which for a logged-in
		// user starts UserProfileView with EXTRA = 1. Id 11 shows alert 1, and its buttons are
		// handled by the listeners that showAlert attaches.
		switch (itemId) {
			case 1:
				// Track the settings menu option
				trackEvent("Menu", "Settings");
				launchViewForResult(this, SettingsView.class, 19, null);
				return true;
			case 2:
				// Track the info menu option
				trackEvent("Menu", "Info");
				launchView(this, InfoView.class, null);
				return true;
			case 3:
				// Track the share menu option
				trackEvent("Menu", "Share");
				shareApp();
				break;
			case 5:
				// Track the add shout menu option
				trackEvent("Menu", "Add_A_Shout");
				openSectionWithLogin(this, 14, 1);
				return true;
			case 6:
				// Track the add audio menu option
				trackEvent("Menu", "Add_Audio");
				openSectionWithLogin(this, 14, 3);
				return true;
			case 7:
				// Track the add video menu option
				trackEvent("Menu", "Add_Video");
				openSectionWithLogin(this, 14, 2);
				return true;
			case 8:
				// Track the add photo menu option
				trackEvent("Menu", "Add_Photo");
				openSectionWithLogin(this, 14, 4);
				break;
			case 10:
				onMenuExtraOne();
				break;
			case 11:
				showAlert(1, getString(R.string.app_name),
						getString(R.string.sign_out_confirmation), getString(R.string.logout), getString(R.string.cancel));
				break;
			case 12:
				onHomeSelected();
				break;
			case 13:
				onMenuExtraTwo();
				break;
			default:
				break;
		}

		return false;
	}

	/**
	 * Empty hooks that menu ids 10 and 13 call; subclasses override them to add behaviour.
	 */
	protected void onMenuExtraOne() {
	}

	protected void onMenuExtraTwo() {
	}

	/**
	 * Sends the share text and subject as plain text through a system chooser, so the user picks
	 * the target app.
	 */
	public final void shareApp() {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_text));
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
		startActivity(Intent.createChooser(intent, getString(R.string.share_by)));
	}

	/**
	 * Labels each event with the app's version string; dispatch sends queued hits right away
	 * instead of waiting for a batch.
	 */
	final void trackEvent(String category, String action) {
		tracker.trackEvent(category, action, getString(R.string.version));
		tracker.dispatch();
	}

	public final void trackPage(String page) {
		if (tracker != null) {
			tracker.trackPageView(page);
			tracker.dispatch();
			new StringBuilder(String.valueOf(page)).append(" tracked").toString();
		}
	}

	@Override
	protected void onPause() {
		// clearView here pairs with setView in onResume, so the poller holds this activity only
		// between onResume and onPause.
		super.onPause();
		if (tracker != null) {
			tracker.stop();
		}
		StatusPoller.getInstance().clearView(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tracker != null) {
			tracker.start("UA-00000000-0", this);
		}
		StatusPoller.getInstance().setView(this);
	}

	public final void setTitleText() {
		// Sets the settings string whatever the screen is.
		final TextView titleView = (TextView) findViewById(R.id.title_text);
		if (titleView != null) {
			titleView.setText(R.string.settings);
		}
	}

	/**
	 * A slot argument of -1 leaves that action holder untouched. Any other value is used as the
	 * image resource, and the holder is made visible and clickable. The header logo gets its click
	 * listener on every call.
	 */
	public final void setActionButtons(int btn1Ref, int btn2Ref) {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.action_1_holder);
		RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.action_2_holder);
		findViewById(R.id.action_3_holder);
		ImageView image;
		if (btn1Ref != -1) {
			image = (ImageView) findViewById(R.id.action_image_1);
			if (image != null) {
				image.setImageResource(btn1Ref);
			}
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);
				layout.setOnClickListener(new BaseViewFirstClickListener(this));
			}
		}
		if (btn2Ref != -1) {
			image = (ImageView) findViewById(R.id.action_image_2);
			if (image != null) {
				image.setImageResource(btn2Ref);
			}
			if (layout2 != null) {
				layout2.setVisibility(View.VISIBLE);
				layout2.setOnClickListener(new BaseViewSecondClickListener(this));
			}
		}
		ImageView headerLogo = (ImageView) findViewById(R.id.header_logo);
		if (headerLogo != null) {
			headerLogo.setOnClickListener(new HeaderLogoClickListener(this));
		}
	}

	/**
	 * Shows the header text and hides the logo, so the two are used as alternatives in the header.
	 */
	public final void setHeaderText(String text) {
		TextView headerText = (TextView) findViewById(R.id.header_text);

		if (headerText != null) {
			headerText.setVisibility(View.VISIBLE);
			headerText.setText(text);
			headerText.setOnClickListener(new BaseViewActionClickListener(this));
		}
		ImageView headerLogo = (ImageView) findViewById(R.id.header_logo);
		if (headerLogo != null) {
			headerLogo.setVisibility(View.GONE);
		}
	}

	protected void onHookB() {

	}

	protected void onHookC() {

	}

	/**
	 * Menu id 12 calls this; subclasses may override it, and by default it goes to the dashboard.
	 */
	protected void onHomeSelected() {
		navigateHome();
	}

	protected final void navigateHome() {
		// With NEW_TASK plus CLEAR_TOP, an existing DashboardView in the task has the activities
		// above it cleared and receives this intent. The HOME extra is set to true.
		Intent intent = new Intent(this, DashboardView.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 67108864
		intent.putExtra("HOME", true);
		startActivity(intent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// With a detector, its result alone decides whether the event is consumed, and the
		// superclass is not called.
		if (gestureDetector != null) { return gestureDetector.onTouchEvent(motionEvent); }
		return super.onTouchEvent(motionEvent);
	}

	/**
	 * The gesture callbacks do nothing by default and report events as not handled; subclasses
	 * override the ones they need.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	protected final void requestNoTitle() {
		// Android accepts FEATURE_NO_TITLE only before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected final void setupSubnav(int[] resources, int position) {
		populateSubnav(this, resources, position);
	}

	/**
	 * Walks the subnav buttons by incrementing the resource id from subnav_button1 up to the fixed
	 * bound, so it relies on those button ids being consecutive. Each button takes the next
	 * triple, and buttons past the last triple are hidden. lastPosition is the start index of the
	 * last triple. Example with MAILBOX_TABS (length 6, lastPosition 3): button 1 uses i = 0,
	 * button 2 uses i = 3, and button 3 has i = 6 > 3, so it is hidden.
	 */
	public static final void populateSubnav(Activity activity, int[] resources, int position) {
		LinearLayout subnavLayout = (LinearLayout) activity.findViewById(R.id.subnav);
		int lastPosition = resources.length - 3;
		int buttonIdRef = R.id.subnav_button1;
		int i = 0;
		for (; buttonIdRef <= 2131362307; buttonIdRef++) {
			Button subnavButton = (Button) subnavLayout.findViewById(buttonIdRef);
			if (i <= lastPosition) {
				// The view id is stored as the tag, so the shared TaggedButtonClickListener can
				// tell buttons apart.
				subnavButton.setTag(new Integer(resources[i]));
				if (resources[i + 1] != 0) {
					subnavButton.setText(resources[i + 1]);
				}
				// An icon entry of 0 sets no top drawable.
				subnavButton.setCompoundDrawablesWithIntrinsicBounds(0, resources[i + 2], 0, 0);
				subnavButton.setCompoundDrawablePadding(4);
				// The tab for the current view is disabled and drawn as active, and it gets no
				// click listener, so tapping it does nothing.
				if (position == resources[i]) {
					subnavButton.setEnabled(false);
					subnavButton.setBackgroundResource(R.drawable.active_tab);
				} else {
					subnavButton.setOnClickListener(new TaggedButtonClickListener(activity));
				}
			} else {
				subnavButton.setVisibility(View.GONE);
			}
			i += 3;
		}
	}

	/**
	 * Maps a tab id (the first entry of a triple) to a section id for IntentFactory. Hotlist (6),
	 * account (11) and points tabs 19 to 21 go through the login gate. For example, tab 7 opens
	 * section 6.
	 */
	public static void onSubnavClicked(Activity activity, int position) {
		switch (position) {
			case 1:
				openSectionById(activity, 1);
				break;
			case 2:
				openSectionById(activity, 2);
				break;
			case 3:
				openSectionById(activity, 3);
				break;
			case 4:
				openSectionById(activity, 4);
				break;
			case 5:
				openSectionById(activity, 5);
				break;
			case 6:
				openSectionWithLogin(activity, 13, 0);
				break;
			case 7:
				openSectionById(activity, 6);
				break;
			case 8:
				openSectionById(activity, 7);
				break;
			case 9:
				openSectionById(activity, 8);
				break;
			case 10:
				openSectionById(activity, 14);
				break;
			case 11:
				openSectionWithLogin(activity, 50, 0);
				break;
			case 12:
				openSectionById(activity, 15);
				break;
			case 13:
				openSectionById(activity, 11);
				break;
			case 14:
				openSectionById(activity, 12);
				break;
			case 15:
				openSectionById(activity, 21);
				break;
			case 16:
				openSectionById(activity, 22);
				break;
			case 17:
				openSectionById(activity, 24);
				break;
			case 18:
				openSectionById(activity, 25);
				break;
			case 19:
				openSectionWithLogin(activity, 37, 0);
				break;
			case 20:
				openSectionWithLogin(activity, 38, 0);
				break;
			case 21:
				openSectionWithLogin(activity, 39, 0);
				break;
			case 22:
				openSectionById(activity, 40);
				break;
			case 23:
				openSectionById(activity, 34);
				break;
			case 24:
				// Both chat tabs open section 52, and only the chat mode set beforehand tells them
				// apart.
				LivePhoneChatView.setChatMode(24);
				openSectionById(activity, 52);
				break;
			case 25:
				LivePhoneChatView.setChatMode(25);
				openSectionById(activity, 52);
				break;
		}
	}

	protected final void setupMenuBar(int[] resources, int originatingView) {
		buildMenuBar(this, resources, originatingView);
	}

	/**
	 * Creates one LinearLayout holding a TextView for each triple and appends it to
	 * menu_bar_layout without removing existing children. Weight 1.0 makes the tabs share the
	 * width equally. Example: ACCOUNT_TABS with originatingView 11 matches at j = 3, so
	 * selectedIndex becomes 1 and the middle tab uses tab_center_pink_selector_on.
	 */
	public static void buildMenuBar(Activity activity, int[] resources, int originatingView) {
		final float density = activity.getResources().getDisplayMetrics().density;

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout parentLayout = (LinearLayout) activity.findViewById(R.id.menu_bar_layout);
		for (int j = 0; j < resources.length; j += 3) {
			LinearLayout buttonLayout = new LinearLayout(activity);
			buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
			buttonLayout.setGravity(Gravity.CENTER);
			TextView subnavButton = new TextView(activity);
			subnavButton.setId(resources[j]);
			subnavButton.setTextSize(13F);
			subnavButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subnavButton.setGravity(Gravity.CENTER);
			// Vertical padding is 7 dp converted by dpToPx; at density 1.5 that is (int)(10.5 +
			// 0.5) = 11 px.
			int padding = dpToPx(density, 7);
			subnavButton.setPadding(0, padding, 0, padding);
			subnavButton.setTag("subnavButton");
			subnavButton.setText((new StringBuilder(String.valueOf(activity.getString(resources[j + 1])))).append(" ").toString());
			subnavButton.setTextColor(Color.WHITE);
			subnavButton.setVisibility(View.VISIBLE);
			padding = dpToPx(density, 1);
			int shadowOffset = dpToPx(density, 2);
			// The shadow uses a 1 dp radius with a 2 dp offset in x and y.
			subnavButton.setShadowLayer(padding, (float) shadowOffset, (float) shadowOffset,
					activity.getResources().getColor(R.color.black));
			boolean selected = false;
			// The selected tab gets neither a layout id nor a listener, so it can't be tapped; the
			// other layouts carry the tab id for ViewIdClickListener.
			if (originatingView == resources[j]) {
				selectedIndex = j / 3;
				selected = true;
			} else {
				buttonLayout.setId(resources[j]);
				buttonLayout.setOnClickListener(new ViewIdClickListener(activity));
			}

			boolean isLast = j == resources.length - 3;
			boolean isFirst = j == 0;
			
			// The first triple gets the left drawable, the last gets the right, and all others get
			// the center. Each has an "_on" variant when it is the selected tab. With a single
			// triple, the left drawable wins because isFirst is tested first.
			int tabLayoutRef = !isFirst ? (!isLast ? (selected ? R.drawable.tab_center_pink_selector_on
					: R.drawable.tab_center_pink_selector) : (selected ? R.drawable.tab_right_pink_selector_on
					: R.drawable.tab_right_pink_selector)) : (selected ? R.drawable.tab_left_pink_selector_on
					: R.drawable.tab_left_pink_selector);
			buttonLayout.setBackgroundResource(tabLayoutRef);
			buttonLayout.addView(subnavButton, buttonParams);
			parentLayout.addView(buttonLayout);
		}

		parentLayout.invalidate();
	}

	public static final void hideSubnav(Activity activity) {
		// INVISIBLE alone would still reserve space, so the height is also set to 0 to collapse
		// the subnav.
		View view = activity.findViewById(R.id.subnav);
		view.setVisibility(View.INVISIBLE);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = 0;
		view.setLayoutParams(params);
	}

	public final void showProgress(DialogInterface.OnCancelListener cancelListener) {
		// The dialog is indeterminate and cancelable, so a back press calls cancelListener. A
		// second call while a dialog is showing does nothing.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, getResources().getText(R.string.downloading), true,
					true, cancelListener);
		}
	}

	public final void showProgressOnUiThread() {
		// Posts the work to the UI thread, so this can be called from background threads.
		runOnUiThread(new ClearCancelListenerRunnable(this));
	}

	public final void dismissProgress() {
		// Safe to call repeatedly, since it dismisses only an existing dialog and always clears
		// the field.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/**
	 * The progress dialog is dismissed first so that the error dialog is not left behind it.
	 */
	@Override
	public void onError(Exception exception) {
		dismissProgress();
		showError(exception);
	}

	@Override
	public void onText(String s) {
		dismissProgress();
	}

	protected final void showError(Exception exception) {
		ErrorDialogHelper.showError(this, R.string.downloading, exception, null);
	}

	/**
	 * Because a day of year never exceeds 366, 366 * year + dayOfYear gives each calendar day its
	 * own key. For example, day 1 of a year Y gives 366Y + 1, while day 366 of year Y - 1 gives
	 * 366Y, so the two differ by 1. Both sides are read in the default time zone.
	 */
	protected final String formatDate(Date date) {
		boolean today = false;
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			// The date counts as "today" when 366*year + dayOfYear matches the current value.
			// Otherwise the full date format is used.
			int todayDays = (366 * calendar.get(Calendar.YEAR)) + calendar.get(Calendar.DAY_OF_YEAR);
			calendar.setTime(date);
			today = todayDays == ((366 * (calendar.get(Calendar.YEAR))) + calendar.get(Calendar.DAY_OF_YEAR));
		}
		return today ? getResources().getText(R.string.today) + ", " + timeFormat.format(date) : fullDateFormat
				.format(date);
	}

	/**
	 * Serializes both models into byte arrays under USER and DATA and starts MemberProfileView
	 * with request code 20. If either write throws, it returns without starting anything. The
	 * BaseModel is written from a copy made by its copy constructor.
	 */
	protected final void openMemberProfile(UserModel userModel, BaseModel baseModel) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this, MemberProfileView.class);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			userModel.writeTo(outputStream);
		} catch (Exception ex) {
			return;
		}
		bundle.putByteArray("USER", outputStream.toByteArray());
		BaseModel baseModelClone = new BaseModel(baseModel);
		outputStream = new ByteArrayOutputStream();
		try {
			baseModelClone.writeTo(outputStream);
		} catch (Exception ex) {
			return;
		}
		bundle.putByteArray("DATA", outputStream.toByteArray());
		intent.putExtras(bundle);
		startActivityForResult(intent, 20);
	}

	/**
	 * A null extras bundle is allowed and just adds nothing to the intent.
	 */
	public static final void launchView(Activity activity, Class targetClass, Bundle extras) {
		Intent intent = new Intent(activity, targetClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	protected final void launchView(Class targetClass, Bundle extras) {
		launchView(this, targetClass, extras);
	}

	public static final void launchViewForResult(Activity activity, Class targetClass, int requestCode, Bundle extras) {
		Intent intent = new Intent(activity, targetClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	protected final void launchViewForResult(Class targetClass, int requestCode, Bundle extras) {
		launchViewForResult(this, targetClass, requestCode, extras);
	}

	protected final void launchDefaultView() {
		// Goes to section 37 through the login gate, with view type -1 as the EXTRA.
		openSectionWithLogin(this, 37, -1);
	}

	/**
	 * Has three outcomes. Logged in with section 14, it starts UserProfileView with request code
	 * 14. Logged in otherwise, it opens the section and finishes the caller. Logged out, it starts
	 * LoginView with code 28 and DESIRED_VIEW set. Only the middle case returns true. EXTRA
	 * carries viewType in every case.
	 */
	public static final boolean openSectionWithLogin(Activity activity, int viewId, int viewType) {
		boolean openedSection = false;
		Bundle extras = new Bundle();
		extras.putInt("EXTRA", viewType);
		if (viewId == 14 && isLoggedIn()) {
			Intent intent = new Intent(activity, UserProfileView.class);
			intent.putExtras(extras);
			activity.startActivityForResult(intent, 14);
		} else if (isLoggedIn()) {
			openSection(activity, viewId, extras);
			openedSection = true;
		} else {
			Intent intent = new Intent(activity, LoginView.class);
			extras.putInt("DESIRED_VIEW", viewId);
			intent.putExtras(extras);
			activity.startActivityForResult(intent, 28);
		}
		return openedSection;
	}

	protected final void openSectionById(int viewId) {
		openSection(this, viewId, new Bundle());
	}

	public static final void openSectionById(Activity activity, int viewId) {
		openSection(activity, viewId, new Bundle());
	}

	/**
	 * Unlike openSection, this leaves the calling activity running.
	 */
	public static final void openView31(Activity activity) {
		Intent intent = IntentFactory.createIntent(activity, 31);
		if (intent != null) {
			activity.startActivityForResult(intent, 31);
		}
	}

	/**
	 * The request code equals the view id. The caller is finished even when IntentFactory returns
	 * null, so each section change replaces the current screen.
	 */
	public static final void openSection(Activity activity, int viewId, Bundle extras) {
		Intent intent = IntentFactory.createIntent(activity, viewId);
		if (intent != null) {
			if (extras != null) {
				intent.putExtras(extras);
			}
			activity.startActivityForResult(intent, viewId);
		}
		activity.finish();
	}

	protected final void playVideo(String url, String key) {
		Bundle extras = new Bundle();
		// The URL is stored under the key the caller passes, which VideoPlaybackView must read.
		extras.putString(key, url);
		Intent intent = new Intent(this, VideoPlaybackView.class);
		intent.putExtras(extras);
		startActivity(intent);
	}

	public static final boolean handleBackKey(Activity activity, int keyCode, KeyEvent keyEvent) {
		boolean handled = false;
		// Only the first back event (repeat count 0) opens the dialog, so holding the key does not
		// stack dialogs. Returning true consumes the event; Yes finishes the activity through
		// FinishActivityClickListener.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getResources().getText(R.string.exit_flirtxchange));
			builder.setPositiveButton(activity.getResources().getText(R.string.yes),
					new FinishActivityClickListener(activity));
			builder.setNegativeButton(activity.getResources().getText(R.string.no), new ExitDialogDismissListener());
			builder.show();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (backKeyEnabled) {
			if (handleBackKey(this, keyCode, keyEvent)) { return true; }
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	protected final void navigateFlirt() {
		Intent intent = new Intent(this, FlirtView.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * When the static FlirtView.active flag is false, FlirtView is relaunched and this screen
	 * finishes. The method returns true so that the caller can stop its own work.
	 */
	protected final boolean returnToFlirtIfNeeded() {
		if (!FlirtView.active) {
			navigateFlirt();
			finish();
			return true;
		}
		return false;
	}

	protected static void saveUserData(Context context) {
		// A null login model or profile throws inside the try, and the catch swallows it, so
		// nothing is saved in that case.
		LoginModel loginModel = ModelRegistry.getInstance().getLoginModel();
		FileOutputStream fileOutputStream = null;
		try {
			// The profile's position is copied into the registry (as its current latitude and
			// longitude) only when both are non-empty. The login model is written to user.dat in private mode either way, and
			// any failure is ignored.
			if (loginModel.getProfile().getLatitude() != null && loginModel.getProfile().getLatitude().length() > 0
					&& loginModel.getProfile().getLongitude() != null
					&& loginModel.getProfile().getLongitude().length() > 0) {
				ModelRegistry.getInstance().setLatitude(loginModel.getProfile().getLatitude());
				ModelRegistry.getInstance().setLongitude(loginModel.getProfile().getLongitude());
			}
			fileOutputStream = context.openFileOutput("user.dat", Context.MODE_PRIVATE);
			loginModel.writeTo(fileOutputStream);
			fileOutputStream.close();
		} catch (Exception ex) {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * WifiInfo reports link speed in Mbps, so any connection faster than 2 Mbps counts as fast.
	 */
	protected final boolean isFastWifi() {
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			return (wifiInfo != null) && (wifiInfo.getLinkSpeed() > 2);
		} else {
			return false;
		}
	}

	/**
	 * Chooses the primary or secondary filter URL, appends the video type, and then picks the file
	 * whose ratio (1.66, 1.5 or 1.33) is closest to the screen's width/height. Files starting with
	 * 440 are used on fast Wi-Fi and 240 otherwise. Example: 800x480 gives 1.67 and differences
	 * 0.01, 0.17 and 0.34, so the 1_66 file is used. A portrait 480x800 gives 0.60 and picks 1_33.
	 */
	protected String buildVideoUrl(BaseModel baseModel, boolean flag, String videoType) {
		String url = (flag ? baseModel.getSecondaryFilter().getUrl() : baseModel.getPrimaryFilter().getUrl()) + "/" + videoType;
		boolean isFastWifi = isFastWifi();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Float aspectRatio = Float.valueOf((float) displayMetrics.widthPixels / (float) displayMetrics.heightPixels);
		// English format symbols make DecimalFormat write "." as the decimal separator, which
		// Float.valueOf on the next lines needs in order to parse the text.
		DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
		aspectRatio = Float.valueOf(decimalFormat.format(aspectRatio));
		ArrayList floatList = new ArrayList();
		Float widescreen16x9 = Float.valueOf(Math.abs(1.66F - aspectRatio.floatValue()));
		floatList.add(widescreen16x9);
		Float widescreen16x10 = Float.valueOf(Math.abs(1.5F - aspectRatio.floatValue()));
		floatList.add(widescreen16x10);
		Float standardScreen4x3 = Float.valueOf(Math.abs(1.33F - aspectRatio.floatValue()));
		floatList.add(standardScreen4x3);
		Float minimumRatio = findMinimum(floatList);
		// Comparing with == works because findMinimum returns one of the same Float objects that
		// were added to the list.
		if (minimumRatio == widescreen16x9) {
			if (isFastWifi) {
				url = url + "/440_1_66_aac.mp4";
			} else {
				url = url + "/240_1_66_aac.mp4";
			}
		} else if (minimumRatio == widescreen16x10) {
			if (isFastWifi) {
				url = url + "/440_1_5_aac.mp4";
			} else {
				url = url + "/240_1_5_aac.mp4";
			}
		} else if (minimumRatio == standardScreen4x3) {
			if (isFastWifi) {
				url = url + "/440_1_33_aac.mp4";
			} else {
				url = url + "/240_1_33_aac.mp4";
			}
		}
		return url;
	}

	/**
	 * Returns the very object from the list, not a copy. A strict < keeps the earliest entry on
	 * ties, and an empty list throws from get(0).
	 */
	protected static Float findMinimum(ArrayList floatList) {
		Float minValue = (Float) floatList.get(0);
		for (int j = 1; j < floatList.size(); j++) {
			minValue = ((Float) floatList.get(j)).floatValue() < minValue.floatValue() ? ((Float) floatList
					.get(j)) : minValue;
		}
		return minValue;
	}

	public final boolean hasPhone() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Phone type 0 is TelephonyManager.PHONE_TYPE_NONE, as on a device without phone hardware.
		return telephonyManager != null && telephonyManager.getPhoneType() != 0;
	}

	public final String getCountryCode() {
		String countryCode = CountryCode.detectCountry(this);
		// Keeps the last two characters of the detected value, which throws if it is shorter than
		// two.
		return countryCode.substring(countryCode.length() - 2, countryCode.length());
	}

	protected final String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK " + sdkVersion + ")";
	}

	public final boolean isUk() {
		return getCountryCode().equalsIgnoreCase("GB");
	}

	public static String padTwoDigits(int number) {
		// Pads single digits, so 7 becomes "07" and 12 stays "12".
		return number >= 10 ? String.valueOf(number) : "0" + String.valueOf(number);
	}

	/**
	 * -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. alertId is passed to both
	 * listeners so that one handler can serve several alerts. With a null right text, only one
	 * button is shown.
	 */
	protected final void showAlert(int alertId, String title, String message, String leftButtonText,
			String rightButtonText) {
		AlertDialog alertDialog = (new android.app.AlertDialog.Builder(this)).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(-1, leftButtonText, new DialogChoiceClickListener(this, alertId));
		if (rightButtonText != null) {
			alertDialog.setButton(-2, rightButtonText, new AlertDismissClickListener(this, alertId));
		}
		alertDialog.show();
	}

	protected void onHookBi(int i) {
	}

	public final void shakeView(View view) {
		if (view != null) {
			view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
		}
	}

	public final void fadeOutView(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
	}

	public final void fadeInView(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
	}

	public final void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each null argument is left out of the intent. The chooser is started with request code 49.
	 */
	protected final void sendEmail(String address, String subject, String body) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("plain/text");
		if (address != null) {
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { address });
		}
		if (subject != null) {
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		}
		if (body != null) {
			intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		}
		startActivityForResult(Intent.createChooser(intent, "Send mail..."), 49);
	}

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel: density 0.75 with
	 * 1 dp gives (int)1.25 = 1.
	 */
	public static int dpToPx(float density, int dp) {
		return (int) ((float) dp * density + 0.5F);
	}

	public final void signOut() {
		(new LogoutTask(this, this)).setProgressMessage(R.string.logging_out).setUrl("user/logout").start();
	}

	public final void confirmDeleteProfile() {
		// Cancel goes on the right button and Delete on the left, with LogoutConfirmClickListener
		// handling Delete.
		PopupDialog popupDialog = PopupDialog.create(this);
		popupDialog.withTitle(R.string.delete_profile);
		popupDialog.withMessage(R.string.are_your_sure_you_want_to_delete_profile);
		popupDialog.withRightButton(R.string.cancel, new DialogDismissViewListener(this, popupDialog));
		popupDialog.withLeftButton(R.string.delete, new LogoutConfirmClickListener(this, popupDialog));
		popupDialog.show();
	}

	/**
	 * On API 8 or later, enabling registers for C2DM with the sender id, and disabling sends an
	 * UNREGISTER to the services package, with a PendingIntent identifying this app. Below API 8,
	 * enabling starts NotificationService instead, and disabling does nothing here.
	 */
	public final void setNotificationsEnabled(boolean isChecked) {
		if (isChecked) {
			if (supportsC2dm()) {
				ServiceController.getInstance();
				ContextHolder.register(this, ServiceController.getC2dmSenderId(this));
			} else {
				startService(new Intent(this, NotificationService.class));
			}
		} else if (supportsC2dm()) {
			Intent intent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
			intent.setPackage("com.google.android.gsf");
			intent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
			startService(intent);
		}
	}

	public static boolean supportsC2dm() {
		return sdkInt >= 8;
	}

	/**
	 * Static and based on the shared ModelRegistry, so openSectionWithLogin can check the login
	 * state from any activity.
	 */
	public static boolean isLoggedIn() {
		LoginModel loginModel = ModelRegistry.getInstance().getLoginModel();
		// This is false when there is no login model or no user, and only then is isLoggedIn
		// skipped.
		return loginModel != null && loginModel.getProfile() != null ? loginModel.isLoggedIn() : false;
	}

}
