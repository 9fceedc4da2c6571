/*
 * Follows messaging a live TV host from LiveTvView in three states of the same screen. A guest is
 * offered login, a member with a negative balance is sent to BuyPointsView, and a member with
 * points reaches LiveTvComposeMessageView. messageTheFirstHost opens the host picker and chooses
 * item 0. send fills in subject and body, taps send and returns the message of the answer dialog.
 * The backend balance and the logged-in member change between steps, so the steps must run in this
 * order.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveTvComposeMessageViewTest {

	private static String send(LiveTvComposeMessageView compose, String body) {
		((EditText) compose.findViewById(R.id.subject)).setText("Hello studio");
		((EditText) compose.findViewById(R.id.compose_message_view_message_body)).setText(body);
		// The current dialog is remembered so the wait can tell a new answer from it.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		compose.findViewById(R.id.compose_message_view_send_button).performClick();
		// the answer's dialog follows the "sending" progress dialog
		AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// The answer is the message text of the newest alert dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps Message and the first host on the TV screen. */
	private static void messageTheFirstHost(LiveTvView tv) {
		tv.findViewById(R.id.message_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	@Test
	public void aMessageToAnOperatorNeedsALoginAndPointsThenReachesTheStandIn() {
		AppHarness.startUp(1);
		LiveTvView tv = Robolectric.buildActivity(LiveTvView.class).setup().get();
		// The hosts must have loaded before the picker has an item 0 to choose.
		AppHarness.await(() -> tv.getSession().hasItems());
		// a guest logs in from the message dialog and comes back to the TV screen
		messageTheFirstHost(tv);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_operator_dialog_international_join_login_button).performClick();
		// The balance is made negative before logging in, so the login brings back a member who
		// owes points.
		AppHarness.backend().state().byName("chloe").balance = -10;
		// LoginView is built from the intent tv started for a result, so the result returned later
		// matches that request.
		LoginView login = Robolectric.buildActivity(LoginView.class, shadowOf(tv).peekNextStartedActivityForResult().intent).setup().get();
		// The harness logs in on the given LoginView and returns it, and its result is handed back
		// to tv.
		GiftsTest.returnResult(tv, AppHarness.logIn(login, "chloe", "green9012"));
		// a member owing points is sent to buy some
		messageTheFirstHost(tv);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_operator_dialog_international_buy_points_button).performClick();
		assertEquals(BuyPointsView.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());

		// the points come with the login, before any status poll
		AppHarness.logIn("anna", "rose1234");
		messageTheFirstHost(tv);
		// For a member with points, choosing the host starts the compose screen directly, without
		// a dialog.
		Intent intent = shadowOf(tv).getNextStartedActivity();
		LiveTvComposeMessageView compose = Robolectric.buildActivity(LiveTvComposeMessageView.class, intent).setup().get();
		// The recipient line is the compose_to string, a space and the host's name.
		assertEquals(compose.getString(R.string.compose_to) + " host_eva", ((TextView) compose.findViewById(R.id.compose_message_view_message_to)).getText().toString());

		assertEquals("Your message has been sent to host_eva", send(compose, "Loved tonight's show"));
		// The same compose screen is reused; an empty body is refused with its own message.
		assertEquals("Your message is empty", send(compose, ""));
	}
}
