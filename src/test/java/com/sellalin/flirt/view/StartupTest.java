/*
 * Walks the app from launch to the dashboard and on into its sections, starting each screen
 * another asks for just as Robolectric would. follow takes the parent's next started-for-result
 * intent, checks its request code, builds that activity class from the intent, runs queued
 * main-looper work and prints what the screen shows. The print helpers walk the view tree for
 * visible text and pictures, plus any showing dialog the screen owns. A child's result goes back
 * by a direct onActivityResult call with its result code and intent.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start-up and navigation. startShowsTheDashboard is also the README's start command: it
 * prints each screen the launcher reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	/** The models outlive a test in this JVM: start each one as a fresh install, with no network or gender chosen. */
	@Before
	public void freshInstall() {
		ModelRegistry.getInstance().getSettingsModel().setNetwork(null);
		ModelRegistry.getInstance().getSettingsModel().setGender(null);
	}

	/** Starts the screen the parent asked for, as Android would, and returns it with its request code. */
	private static Activity follow(Activity parent, int expectedCode) {
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		// Each step asserts its request code, so a wrong screen or an out-of-order request fails
		// here.
		assertEquals(expectedCode, started.requestCode);
		// The class is loaded by name from the intent's component, so callers never name the
		// screen they expect.
		Activity screen = Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().get();
		// Idling lets work posted during setup run before the screen is printed or used.
		shadowOf(Looper.getMainLooper()).idle();
		print(screen);
		return screen;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// A class name that cannot be loaded fails the test as an AssertionError rather than a
			// checked exception.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Prints what a screen shows: its name and title, then every visible text, button and picture. */
	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
		print(screen.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog is printed only when it is showing and owned by this screen, so one left over
		// from an earlier screen is skipped.
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
			System.out.println("  -- dialog:");
			print(dialog.getWindow().getDecorView(), "    ");
		}
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with text is printed and not descended into; clickable ones such as buttons
		// are bracketed, so a button reading OK prints as [OK].
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString();
			System.out.println(indent + (view.isClickable() ? "[" + text + "]" : text));
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			System.out.println(indent + "(" + view.getContentDescription() + ")");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	/** Launcher -> splash (config, networks, wallet from the stand-in), returning its result to FlirtView. */
	private static FlirtView startThroughSplash() {
		FlirtView flirt = AppHarness.launch();
		// FlirtView asks for the splash with request code 0.
		Activity splash = follow(flirt, 0);
		AppHarness.await(splash::isFinishing);
		// Once the splash finishes, its result is handed to FlirtView by a direct call, since
		// nothing else returns it in this test.
		flirt.onActivityResult(0, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
		return flirt;
	}

	/** The whole start as a member goes through it: no SIM country, so the stand-in's default country (one network). */
	private static DashboardView startToDashboard() {
		// After the splash result, FlirtView asks for the choice screen with code 36.
		Activity choice = follow(startThroughSplash(), 36);
		choice.findViewById(R.id.skip_video_button).performClick();
		print(choice);
		// With one network the spinner stays invisible, so a gender tap finishes the choice at
		// once.
		assertEquals(View.INVISIBLE, choice.findViewById(R.id.network_select_spinner).getVisibility());
		choice.findViewById(R.id.women_button).performClick();
		assertTrue(choice.isFinishing());
		// The choice screen asks for the dashboard with code 51.
		Activity dashboard = follow(choice, 51);
		System.out.println("  network: " + ModelRegistry.getInstance().getSettingsModel().getNetwork().getNetworkName());
		return (DashboardView) dashboard;
	}

	@Test
	public void startShowsTheDashboard() {
		DashboardView dashboard = startToDashboard();
		// every section button shows its picture
		for (int icon : new int[] {R.id.icon_browse, R.id.icon_messages, R.id.icon_buzz, R.id.icon_me, R.id.icon_livechat, R.id.icon_point}) {
			// Each of the six section icons must have a drawable set.
			assertTrue(((ImageView) dashboard.findViewById(icon)).getDrawable() != null);
		}
		// With the single network the setting is Other, and the women button stores female.
		assertEquals("Other", ModelRegistry.getInstance().getSettingsModel().getNetwork().getNetworkName());
		assertEquals("female", ModelRegistry.getInstance().getSettingsModel().getGender());
	}

	@Test
	@Config(qualifiers = "en-rGB")
	public void aCountryWithTwoNetworksAsksWhich() {
		Activity choice = follow(startThroughSplash(), 36);
		choice.findViewById(R.id.skip_video_button).performClick();
		choice.findViewById(R.id.men_button).performClick();
		// With two networks the gender tap does not finish the screen; the spinner shows three
		// entries instead.
		assertFalse(choice.isFinishing());
		Spinner networks = (Spinner) choice.findViewById(R.id.network_select_spinner);
		assertEquals(View.VISIBLE, networks.getVisibility());
		assertEquals(3, networks.getCount());
		// Entry 2 is Vodafone; idling delivers the selection before the dashboard request is
		// followed.
		networks.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(follow(choice, 51) instanceof DashboardView);
		assertEquals("Vodafone", ModelRegistry.getInstance().getSettingsModel().getNetwork().getNetworkName());
		assertEquals("male", ModelRegistry.getInstance().getSettingsModel().getGender());
	}

	@Test
	public void anErrorExtraShowsItsDialog() {
		// Called for its set-up only; its return value is not used here.
		AppHarness.backend();
		// ERROR 1 carrying a URL gives the blocked-page dialog, whose right button finishes
		// FlirtView and opens that URL.
		Intent blocked = new Intent(RuntimeEnvironment.getApplication(), FlirtView.class).putExtra("ERROR", 1)
				.putExtra("ERROR_MESSAGE", "http://blocked.localhost/");
		FlirtView flirt = Robolectric.buildActivity(FlirtView.class, blocked).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Access to this page is blocked.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.right_button).performClick();
		assertTrue(flirt.isFinishing());
		assertEquals("http://blocked.localhost/", shadowOf(flirt).getNextStartedActivity().getDataString());

		// Any other code, such as 503, gives a fatal server error text built from the code and the
		// message.
		Intent failed = new Intent(RuntimeEnvironment.getApplication(), FlirtView.class).putExtra("ERROR", 503)
				.putExtra("ERROR_MESSAGE", "Service unavailable");
		flirt = Robolectric.buildActivity(FlirtView.class, failed).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Fatal server error 503: Service unavailable", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
		// Nothing is started while the error dialog is open; OK then finishes the screen.
		assertEquals(null, shadowOf(flirt).getNextStartedActivity());
		dialog.findViewById(R.id.ok_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(flirt.isFinishing());
	}

	@Test
	public void aMenuBarButtonAndASubnavTabOpenTheirSections() {
		DashboardView dashboard = startToDashboard();
		dashboard.findViewById(R.id.buzz_btn).performClick();
		// Buzz asks for shouts with code 3; its first tab, the current one, is disabled.
		Activity shouts = follow(dashboard, 3);
		Button videoTab = (Button) shouts.findViewById(R.id.subnav_button2);
		assertEquals("Video", videoTab.getText().toString());
		assertFalse(shouts.findViewById(R.id.subnav_button1).isEnabled());
		videoTab.performClick();
		// The Video tab asks for the video screen with code 4 and finishes shouts, so tabs replace
		// each other rather than stacking.
		assertTrue(follow(shouts, 4) instanceof UserVideoView);
		assertTrue(shouts.isFinishing());

		dashboard.findViewById(R.id.livechat_btn).performClick();
		Activity hostChat = follow(dashboard, 10);
		// The view with id 25 is clicked, after which chatMode must hold 25 and the phone chat is
		// asked for with code 52.
		hostChat.findViewById(25).performClick();
		assertEquals(25, LivePhoneChatView.chatMode);
		assertTrue(follow(hostChat, 52) instanceof LivePhoneChatView);

		// Menu item 1 asks for settings with code 19.
		shadowOf(dashboard).clickMenuItem(1);
		assertTrue(follow(dashboard, 19) instanceof SettingsView);
	}

	@Test
	public void aSectionAskedForBeforeLoginOpensAfterIt() {
		DashboardView dashboard = startToDashboard();
		dashboard.findViewById(R.id.points_btn).performClick();
		// Points before a login ask for the login screen with code 28 instead.
		Activity login = follow(dashboard, 28);
		((EditText) login.findViewById(R.id.login_username)).setText("daniel");
		((EditText) login.findViewById(R.id.login_password)).setText("gold3456");
		login.findViewById(R.id.login_button).performClick();
		AppHarness.await(login::isFinishing);
		// The login result is handed back under the same code 28, after which the dashboard asks
		// for my points with code 37.
		dashboard.onActivityResult(28, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(follow(dashboard, 37) instanceof MyPointsView);
	}
}
