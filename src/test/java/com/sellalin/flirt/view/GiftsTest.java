/*
 * Sends a gift through the screens and checks both the backend and the recipient's view. catalogue
 * logs in and goes from the dashboard through the gallery, a profile and the compose screen to the
 * gift catalogue. It keeps the compose screen in a field, because the chosen gift must be handed
 * back to it later. returnResult copies a finished child's result into its parent by hand. The
 * success test then logs in as the recipient and opens the gift; the refusal test checks the toast
 * and that no result was set.
 */
package com.sellalin.flirt.view;

import static com.sellalin.flirt.view.MembersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gifts sent to anna from her profile: chosen in the catalogue, previewed, and opened by her. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
	/**
	 * Set by catalogue to the MessageView that started the catalogue; it must later receive the
	 * catalogue's result and send the message.
	 */
	private MessageView compose;

	/** Logs in, then from the gallery opens anna's profile, her gift button and the catalogue. */
	private GiftView catalogue(String member, String password) {
		AppHarness.startUp(1);
		MessagingTest.logInAs(member, password);
		// the points come with the login, before any status poll
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		dashboard.findViewById(R.id.browse_btn).performClick();
		UserGalleryView gallery = AppHarness.next(dashboard, UserGalleryView.class);
		AppHarness.await(() -> gallery.users != null);
		// Cell 1 of row 1 is the member whose profile receives the gift; later asserts expect that
		// profile to be "anna".
		MembersTest.row(gallery.getListView(), 1).findViewById(R.id.cell1).performClick();
		MemberProfileView anna = AppHarness.next(gallery, MemberProfileView.class);
		anna.findViewById(R.id.send_gift_button).performClick();
		// The gift button opens MessageView, which itself starts GiftView, so next is called twice
		// in turn.
		compose = AppHarness.next(anna, MessageView.class);
		GiftView gifts = AppHarness.next(compose, GiftView.class);
		// The catalogue is only usable once imagePaths has been filled.
		AppHarness.await(() -> gifts.imagePaths != null);
		return gifts;
	}

	/** Hands the result the child screen finished with back to the screen that started it. */
	static void returnResult(Activity parent, Activity child) {
		// The parent's pending start-for-result is taken so that receiveResult gets the same
		// intent and request.
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	@Test
	public void giftChosenFromTheCatalogueReachesTheMember() {
		GiftView gifts = catalogue("daniel", "gold3456");
		assertEquals("Send a gift to anna", text(gifts, R.id.send_to_text));
		View rose = MembersTest.row(gifts.getListView(), 0).findViewById(R.id.gift_left);
		assertEquals("Red rose", text(rose, R.id.gift_name_text));
		rose.findViewById(R.id.view_button).performClick();
		ViewGiftView preview = AppHarness.next(gifts, ViewGiftView.class);
		// The preview shows the gift name, a line break, then its cost in points.
		assertEquals("Red rose\n10 points", text(preview, R.id.gift_description));
		preview.findViewById(R.id.send_gift_button).performClick();
		// Results go back innermost first, preview to catalogue and then catalogue to compose, so
		// compose holds the gift before send is tapped.
		returnResult(gifts, preview);
		returnResult(compose, gifts);
		compose.findViewById(R.id.send_button).performClick();
		State.Member daniel = AppHarness.backend().state().byName("daniel");
		// Waits for the sender's balance to reach 290, the sign that the backend charged for the
		// gift.
		AppHarness.await(() -> daniel.balance == 290);

		MessagingTest.logInAs("anna", "rose1234");
		ChatView inbox = MessagingTest.inbox();
		inbox.getListView().performItemClick(MessagingTest.row(inbox.getListView(), 0), 0, 0);
		// the thread loads on the request's thread; it is shown once its list has been told
		ActivityController<MessageView> opened = Robolectric.buildActivity(MessageView.class,
				shadowOf(inbox).getNextStartedActivity()).create().start().resume();
		// The list must hold both messages before visible() is called.
		MessageView thread = opened.get();
		AppHarness.await(() -> thread.getListView().getCount() == 2);
		opened.visible();
		assertEquals("daniel", thread.messageThread.getParticipant().getProfileName());
		// A visible gift button on row 0 shows that the message carries a gift.
		View gift = MessagingTest.row(thread.getListView(), 0).findViewById(R.id.gift_attachment_button);
		assertEquals(View.VISIBLE, gift.getVisibility());
		gift.performClick();
		assertEquals("Gift from daniel", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.gift_from_text));
	}

	@Test
	public void giftDearerThanThePointsIsRefused() {
		GiftView gifts = catalogue("chloe", "green9012");
		// The send button on the catalogue row is tapped directly, with no preview, for a member
		// whose points are too few.
		MembersTest.row(gifts.getListView(), 0).findViewById(R.id.gift_left).findViewById(R.id.send_button).performClick();
		assertEquals(gifts.getString(R.string.insufficient_points_to_send_gift), ShadowToast.getTextOfLatestToast());
		// No result intent means the catalogue did not finish with a gift.
		assertNull(shadowOf(gifts).getResultIntent());
	}
}
