/*
 * Checks which number the live chat screen dials. openFromDashboard reaches the screen, and
 * callNow taps the button and then the popup's confirmation, returning the call intent started. A
 * guest gets one line and a price prompt; a logged-in member, once a status poll has filled in the
 * points, gets another.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.StatusPoller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LivePhoneChatViewTest {

	private static LivePhoneChatView openFromDashboard() {
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		dashboard.findViewById(R.id.livechat_btn).performClick();
		return AppHarness.next(dashboard, LivePhoneChatView.class);
	}

	/** Taps "call now" on the screen and in its popup; returns the call the app starts. */
	private static Intent callNow(LivePhoneChatView chat) {
		chat.findViewById(R.id.call_now_button).performClick();
		// The popup has its own call_now_button, so it is looked up on the latest dialog rather
		// than on the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.call_now_button).performClick();
		Intent call = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call;
	}

	@Test
	public void aGuestCallsTheLiveChatLine() {
		AppHarness.startUp(1);
		assertEquals("tel:+443330090013", callNow(openFromDashboard()).getDataString());
		// The price prompt is read from the same popup after the call has been started.
		assertEquals("Call now for £1.53/min?", MembersTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.call_now_text));
	}

	@Test
	public void aMemberWithPointsCallsTheRedeemLine() {
		AppHarness.startUp(1);
		AppHarness.logIn("anna", "rose1234");
		LivePhoneChatView chat = openFromDashboard();
		// Here the points arrive only through the status poll, so the test asks for one and waits
		// until the profile's points are set before calling.
		StatusPoller.getInstance().requestStatus();
		AppHarness.await(() -> ModelRegistry.getInstance().getLoginModel().getProfile().getPoints() != null);
		assertEquals("tel:+443330090004", callNow(chat).getDataString());
	}
}
