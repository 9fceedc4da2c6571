package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.StatusPoller;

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
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		compose.findViewById(R.id.compose_message_view_send_button).performClick();
		// the answer's dialog follows the "sending" progress dialog
		AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void aMessageToAnOperatorReachesTheStandInAndAnEmptyOneIsRefused() {
		AppHarness.startUp(1);
		AppHarness.logIn("anna", "rose1234");
		LiveTvView tv = Robolectric.buildActivity(LiveTvView.class).setup().get();
		StatusPoller.getInstance().requestStatus();
		AppHarness.await(() -> tv.getSession().hasItems()
				&& ModelRegistry.getInstance().getLoginModel().getProfile().getHeight() != null);
		tv.findViewById(R.id.message_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent intent = shadowOf(tv).getNextStartedActivity();
		LiveTvComposeMessageView compose = Robolectric.buildActivity(LiveTvComposeMessageView.class, intent).setup().get();
		assertEquals(compose.getString(R.string.compose_to) + " host_eva", ((TextView) compose.findViewById(R.id.compose_message_view_message_to)).getText().toString());

		assertEquals("Your message has been sent to host_eva", send(compose, "Loved tonight's show"));
		assertEquals("Your message is empty", send(compose, ""));
	}
}
