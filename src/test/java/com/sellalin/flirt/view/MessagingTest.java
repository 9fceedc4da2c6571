/*
 * Exercises messaging as several members in turn, using AppHarness.launch, logInAs and backend
 * State. logInAs waits until the login model carries the new member's name, so the next screen
 * loads that member's data. inbox builds a dashboard and opens the threads, and open clicks a
 * thread and waits for its messages. Unlike MembersTest.row, this row measures and lays out the
 * real ListView and returns an attached child, so item clicks and context menus get the views the
 * list itself holds. Several tests log in as a second member to check what the other side sees.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;

import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Messaging (threads, one thread, compose, delete) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

	/** Lays the list out and returns its row views. */
	static View row(ListView list, int i) {
		// The list is laid out 480 wide and 4000 tall, which is enough room for every row these
		// tests use. getChildAt then matches the position, because the list has not scrolled. It
		// returns null when there is no child at i, which the thread-deletion test relies on.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(i);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void logInAs(String name, String password) {
		AppHarness.logIn(name, password);
		// Waits until the login model's profile holds this name, so a screen opened next does not
		// show the previous member's data.
		AppHarness.await(() -> name.equals(ModelRegistry.getInstance().getLoginModel().getProfile().getProfileName()));
	}

	/** The dashboard's messages button opens the threads. */
	static ChatView inbox() {
		// A new dashboard is built for each call, so it reflects whoever is logged in at that
		// moment.
		DashboardView dash = Robolectric.buildActivity(DashboardView.class).setup().get();
		dash.findViewById(R.id.messages_btn).performClick();
		ChatView chat = AppHarness.next(dash, ChatView.class);
		AppHarness.await(() -> chat.threads != null);
		return chat;
	}

	static MessageView open(ChatView chat, int position) {
		ListView list = chat.getListView();
		// The list's listener is called with the attached row, its position and an id of 0.
		list.performItemClick(row(list, position), position, 0);
		MessageView thread = AppHarness.next(chat, MessageView.class);
		AppHarness.await(() -> thread.messages != null);
		return thread;
	}

	@Test
	public void replySeenAndReadByTheOtherMember() {
		AppHarness.launch();
		logInAs("anna", "rose1234");
		ChatView chat = inbox();
		assertEquals("host_eva", text(row(chat.getListView(), 0), R.id.profile_name));
		MessageView thread = open(chat, 0);
		((EditText) thread.findViewById(R.id.message_text_editor)).setText("See you at eight");
		thread.findViewById(R.id.send_button).performClick();
		// The sent text is shown at once as the last row.
		AppHarness.await(() -> thread.messages.size() == 2);
		ListView rows = thread.getListView();
		assertEquals("See you at eight", text(row(rows, 1), R.id.body_text));
		// a message to a host costs what the seed's wallet says (4 points)
		assertEquals(116, AppHarness.backend().state().byName("anna").balance);

		// Logging in again in the same test switches to the recipient, so her inbox can be
		// checked.
		logInAs("host_eva", "host1101");
		ChatView evaChat = inbox();
		View first = row(evaChat.getListView(), 0);
		assertEquals("anna", text(first, R.id.profile_name));
		assertEquals("\"See you at eight\"", text(first, R.id.subject));
		// The new message counts as unread until eva opens the thread.
		assertEquals("1", text(first, R.id.unread_text));
		MessageView evaThread = open(evaChat, 0);
		assertEquals("See you at eight", text(row(evaThread.getListView(), 1), R.id.body_text));
		// Waits until the messages model reports the thread as active before reading the backend's
		// unread count, which has to be 0 by then.
		AppHarness.await(() -> ModelRegistry.getInstance().getMessagesModel().getActive());
		assertEquals(0, AppHarness.backend().state().count("unread", AppHarness.backend().state().byName("host_eva")));

		// With the text field empty, its button deletes the newest message.
		evaThread.findViewById(R.id.cancel_button).performClick();
		// The answer comes on the request's thread while the main thread stands still here; then
		// Home on the list lays its rows out, which fails if the list changed without its notice.
		for (int i = 0; i < 50 && evaThread.messages.size() == 2; i++)
			LockSupport.parkNanos(20000000L);
		evaThread.getListView().onKeyDown(KeyEvent.KEYCODE_MOVE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_HOME));
		AppHarness.await(() -> evaThread.messages.size() == 1);
		// Only the first message of the thread is left.
		assertEquals("Hi Anna, fancy a chat tonight?", text(row(evaThread.getListView(), 0), R.id.body_text));
	}

	@Test
	public void aMessageThePointsCantPayForIsRefused() {
		AppHarness.launch();
		logInAs("chloe", "green9012");
		MessageView thread = open(inbox(), 0);
		((EditText) thread.findViewById(R.id.message_text_editor)).setText("Pier at six?");
		thread.findViewById(R.id.send_button).performClick();
		// A progress dialog can be the latest dialog while the send is running, so the wait skips
		// it and holds out for the refusal.
		AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("You need 2 points to send this message",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refused text is never added to the thread.
		assertEquals(1, thread.messages.size());
	}

	@Test
	public void deletingAThreadRemovesItFromTheInbox() {
		AppHarness.launch();
		logInAs("chloe", "green9012");
		ChatView chat = inbox();
		View first = row(chat.getListView(), 0);
		assertEquals("daniel", text(first, R.id.profile_name));
		// onContextItemSelected reads the row from the item's AdapterContextMenuInfo. The fake
		// item therefore supplies one for position 0 with id 0, and itself has item id 1.
		chat.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(first, 0, 0);
			}
		});
		AppHarness.await(() -> chat.threads.isEmpty());
		// With no threads left the list has no children, so row returns null.
		assertEquals(null, row(chat.getListView(), 0));
	}

	@Test
	public void voicemailAndCallsListTheStandInsEntries() {
		AppHarness.launch();
		logInAs("anna", "rose1234");
		ChatView chat = inbox();
		chat.findViewById(R.id.subnav_button2).performClick();
		// ben's message is gone by the time it is tapped: the guest's still plays
		org.w3c.dom.Element bens = AppHarness.backend().state().seed.element("voicemails/voicemail");
		// The thread-list click has started the voicemail screen, but its list has not loaded yet.
		// The id is changed before that load and put back after it, so ben's row carries an id the
		// backend no longer knows.
		bens.setAttribute("id", "599");
		ChatVoicemailView voicemail = AppHarness.next(chat, ChatVoicemailView.class);
		AppHarness.await(() -> voicemail.voicemails != null);
		bens.setAttribute("id", "501");
		assertEquals("ben", text(row(voicemail.getListView(), 0), R.id.profile_name));
		// A voicemail without a member is shown as "Guest".
		assertEquals("Guest", text(row(voicemail.getListView(), 1), R.id.profile_name));
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		row(voicemail.getListView(), 0).findViewById(R.id.play_icon).performClick();
		AppHarness.await(() -> "Unable to play audio".equals(ShadowToast.getTextOfLatestToast()));
		row(voicemail.getListView(), 1).findViewById(R.id.play_icon).performClick();
		AppHarness.await(() -> voicemail.mediaPlayer.isPlaying());

		DashboardView dash = Robolectric.buildActivity(DashboardView.class).setup().get();
		dash.findViewById(R.id.me_btn).performClick();
		UserProfileView profile = AppHarness.next(dash, UserProfileView.class);
		profile.findViewById(R.id.subnav_button3).performClick();
		CallsView calls = AppHarness.next(profile, CallsView.class);
		// The calls list loads asynchronously. The wait ends once its single entry, the call
		// received from ben, is there.
		AppHarness.await(() -> calls.getListView().getCount() == 1);
		View call = row(calls.getListView(), 0);
		assertEquals("ben", text(call, R.id.profile_name));
		// The call's info ends with its duration, written as minutes and seconds.
		assertTrue(text(call, R.id.call_info).endsWith("2m 5s"));
		// This button switches the list to the calls anna made herself.
		calls.findViewById(R.id.who_i_called_button).performClick();
		assertEquals("host_eva", text(row(calls.getListView(), 0), R.id.profile_name));
	}

	@Test
	public void composingABlankTextGetsTheServersFieldError() throws Exception {
		AppHarness.launch();
		logInAs("anna", "rose1234");
		ChatView chat = inbox();
		// As the gift screen does: the recipient goes to the compose screen as USER.
		java.io.ByteArrayOutputStream user = new java.io.ByteArrayOutputStream();
		((com.sellalin.flirt.model.ThreadModel) chat.threads.get(0)).getParticipant().writeTo(user);
		Intent intent = new Intent().putExtra("USER", user.toByteArray());
		ComposeMessageView compose = Robolectric.buildActivity(ComposeMessageView.class, intent).setup().get();
		assertEquals("host_eva", ((TextView) compose.findViewById(R.id.profile_name)).getText().toString());
		((EditText) compose.findViewById(R.id.body)).setText("   ");
		compose.findViewById(R.id.send_button).performClick();
		TextView error = (TextView) compose.findViewById(R.id.body_error);
		AppHarness.await(() -> error.isShown());
		assertEquals("Please write a message", error.getText().toString());
		assertFalse(compose.findViewById(R.id.subject_error).isShown());
	}
}
