/*
 * Robolectric tests of the VoIP call screen against one VoipServer shared by the whole class,
 * whose port reaches the phone client through the quatavex.port system property. Most tests start
 * from callFromMemberChat, which logs in if needed, opens the live phone chat, presses call and
 * returns the call screen once it reads Connected. They then check what the server recorded
 * (numbers, registration, digits, hang-up) and what the screen and audio show. The server's call
 * list grows across tests, so tests read its newest entry or compare counts.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quatavex.android.frame.DtmfFrame;
import com.quatavex.android.frame.FullFrame;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.VoipServiceModel;
import com.sellalin.flirt.parser.StatusPoller;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import voip.VoipServer;

@RunWith(RobolectricTestRunner.class)
public class VoipPhoneViewTest {
	private static VoipServer server;

	@BeforeClass
	public static void startVoipServer() throws Exception {
		// Port 0 lets the system pick a free port; it is published below before any activity is
		// built.
		server = VoipServer.start(0);
		server.setPassword("vuflirt_1001", "1234");
		System.setProperty("quatavex.port", String.valueOf(server.port()));
	}

	/**
	 * A member with points opens the member chat (voice message exchange) and calls: the app routes
	 * the call over VoIP; returns the call screen once it shows the call connected.
	 */
	private static VoipPhoneView callFromMemberChat() {
		AppHarness.startUp(1);
		if (!BaseView.isLoggedIn())
			AppHarness.logIn("anna", "rose1234");
		Intent chatIntent = new Intent().putExtra("VOICE_MESSAGE_EXCHANGE", true);
		LivePhoneChatView chat = Robolectric.buildActivity(LivePhoneChatView.class, chatIntent).setup().get();
		StatusPoller.getInstance().requestStatus();
		// The call is placed only after the status poll has loaded the member's points and the
		// VoIP settings.
		AppHarness.await(() -> ModelRegistry.getInstance().getLoginModel().getProfile().getPoints() != null
				&& VoipServiceModel.getInstance().isConfigured());
		chat.findViewById(R.id.call_now_button).performClick();
		// The call screen is built from the intent the chat started, so it gets that intent's
		// extras.
		Intent intent = shadowOf(chat).getNextStartedActivity();
		VoipPhoneView phone = Robolectric.buildActivity(VoipPhoneView.class, intent).setup().get();
		TextView status = (TextView) phone.findViewById(R.id.voip_phone_view_status);
		AppHarness.await(() -> "Connected".equals(status.getText().toString()));
		return phone;
	}

	private static VoipServer.Call lastCall() {
		// The newest call is the one this test just placed, since earlier tests' calls stay in the
		// list.
		return server.calls().get(server.calls().size() - 1);
	}

	@Test
	public void callsTheStandInAndHangsUp() {
		VoipPhoneView phone = callFromMemberChat();
		VoipServer.Call call = lastCall();
		assertEquals("+443330090015", call.called);
		assertEquals("1001", call.calling);
		assertTrue(server.registered().contains("vuflirt_1001"));

		// Robolectric leaves an activity's window marked invisible, and a Chronometer only ticks in a
		// visible window; on a device the call screen's window is shown.
		phone.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		// 3.5 seconds of main-looper time gives three whole seconds on the chronometer, "00:03",
		// with half a second to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals("00:03", ((TextView) phone.findViewById(R.id.voip_phone_chronometer_text)).getText().toString());

		phone.findViewById(R.id.voip_phone_view_dial_5).performClick();
		phone.findViewById(R.id.voip_phone_view_hash).performClick();
		// Each key press sends one digit, and the server collects them in order.
		AppHarness.await(() -> "5#".equals(call.digits()));

		AudioManager audio = (AudioManager) phone.getSystemService(Context.AUDIO_SERVICE);
		phone.findViewById(R.id.voip_phone_view_mute).performClick();
		phone.findViewById(R.id.voip_phone_view_speaker).performClick();
		assertTrue(audio.isMicrophoneMute());
		assertTrue(audio.isSpeakerphoneOn());

		phone.findViewById(R.id.voip_phone_view_hangup_button).performClick();
		// Both sides must see the end: the server's call record and the client's own in-call
		// state.
		AppHarness.await(() -> call.isEnded() && !phone.phoneClient.isInCall());
		assertTrue(phone.isFinishing());
	}

	/** A DTMF frame read off the wire gives back the digit it was sent with. */
	@Test
	public void aReceivedDtmfFrameCarriesItsDigit() {
		DtmfFrame sent = new DtmfFrame((short) 1);
		sent.setDigit('5');
		// Encoding and then parsing the bytes must give back a DtmfFrame with the same digit.
		assertEquals('5', ((DtmfFrame) FullFrame.createFrame(sent.encode())).getDigit());
	}

	@Test
	public void anEmptyNumberPlacesNoCall() {
		AppHarness.startUp(1);
		VoipServiceModel.getInstance().setUsername("flirt_1002");
		// The empty domain leaves the call screen with an empty number to dial.
		VoipServiceModel.getInstance().setDomain("");
		// Calls are counted before the screen starts, because the list already holds other tests'
		// calls.
		int calls = server.calls().size();
		VoipPhoneView phone = Robolectric.buildActivity(VoipPhoneView.class).setup().get();
		// The client sends a call right after its registration request, so it would arrive first.
		AppHarness.await(() -> server.registered().contains("vuflirt_1002"));
		assertEquals(calls, server.calls().size());
		assertFalse(phone.phoneClient.isInCall());
	}

	@Test
	public void theServerHangingUpEndsTheCallOnTheScreen() {
		VoipPhoneView phone = callFromMemberChat();
		TextView status = (TextView) phone.findViewById(R.id.voip_phone_view_status);
		server.hangUp(lastCall());
		// The screen shows the disconnected text once the server's hang-up reaches the client.
		AppHarness.await(() -> phone.getString(R.string.voip_phone_view_connection_disconnected).equals(status.getText().toString()));
		assertFalse(phone.phoneClient.isInCall());
	}
}
