/*
 * Drives phone verification by text from end to end. activate walks from the dashboard through the
 * points screens to DirectConnectView and returns the SMS the app sent. carrierDelivers posts a
 * text to the backend's carrier endpoint, as if the network had passed it on. answer steps the
 * main looper until the screen's result dialog appears. The two tests differ only in whether the
 * delivered text matches the one the app sent.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.TextView;

import backend.State;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Verifying the member's phone by text from Earn points (job 13). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DirectConnectTest {


	/** Earn points -> activate: the text the app sends to the verification number. */
	private static ShadowSmsManager.TextSmsParams activate(String username, String password) {
		// startUp then logIn leave the app logged in before the dashboard activity is built.
		AppHarness.startUp(1);
		AppHarness.logIn(username, password);
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		dashboard.findViewById(R.id.points_btn).performClick();
		MyPointsView points = AppHarness.next(dashboard, MyPointsView.class);
		points.findViewById(R.id.earn_points_button).performClick();
		EarnPointsView earn = AppHarness.next(points, EarnPointsView.class);
		earn.findViewById(R.id.activate_flirt_no_button).performClick();
		DirectConnectView verify = AppHarness.next(earn, DirectConnectView.class);
		// The verification data arrives asynchronously, so activate is tapped only once the
		// tertiary line holds both a phone number and a PIN.
		AppHarness.await(() -> verify.phoneVerification.getTertiaryLine().hasPhoneAndPin());
		verify.findViewById(R.id.activate_button).performClick();
		// The shadow SmsManager records each text sent; the last one is the verification message.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** The phone network hands on to the service a text from the number, sent where the app sent its text. */
	static void carrierDelivers(String from, ShadowSmsManager.TextSmsParams sms, String text) throws Exception {
		// The destination and text are URL-encoded, but from is not, so callers must pass only
		// URL-safe characters, such as the digits used here.
		try (InputStream in = new URL("http://localhost:8089/carrier/sms?from=" + from + "&to="
				+ URLEncoder.encode(sms.getDestinationAddress(), "UTF-8")
				+ "&text=" + URLEncoder.encode(text, "UTF-8")).openStream()) {
			// Reading the body to the end makes the request complete before the test goes on.
			in.readAllBytes();
		}
	}

	/** Lets the screen's ten-second checks run until it shows its answer. */
	private static String answer() {
		AppHarness.await(() -> {
			// Each poll advances the main looper's clock by ten seconds, so the screen's scheduled
			// checks run without real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			return ShadowDialog.getLatestDialog() instanceof PopupDialog;
		});
		// The outcome text is read from the title view of the newest dialog.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void theCodeTheServiceIssuedVerifiesThePhone() throws Exception {
		ShadowSmsManager.TextSmsParams sms = activate("chloe", "green9012");
		assertEquals("+4480010", sms.getDestinationAddress());
		// The text is sent back exactly as the app sent it, from the number that should end up on
		// the profile.
		carrierDelivers("447700900003", sms, sms.getText());
		assertEquals("Success", answer());
		State.Member chloe = AppHarness.backend().state().byName("chloe");
		// On success the backend stores the sender as the mobile number and the balance becomes
		// 20.
		assertEquals("447700900003", chloe.profile.get("mobile"));
		assertEquals(20, chloe.balance);
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		ShadowSmsManager.TextSmsParams sms = activate("ben", "blue5678");
		// replaceFirst swaps the trailing run of digits for a single 0, so the code no longer
		// matches the one issued.
		carrierDelivers("447700900003", sms, sms.getText().replaceFirst("\\d+$", "0"));
		assertEquals("Your Flirt number could not be activated", answer());
		// After a refusal the profile has no mobile_verified entry.
		assertNull(AppHarness.backend().state().byName("ben").profile.get("mobile_verified"));
	}
}
