/*
 * Drives the screens a member sees when browsing other members, using Robolectric, AppHarness and
 * a backend whose State the tests read and change directly. Each test starts from the dashboard
 * that logIn builds. It clicks a button and hands the new screen and its parent to
 * AppHarness.next. It then waits with AppHarness.await until the screen's loaded field (users,
 * operators or items) is set, and only then reads rows. Expected names, shouts and media paths
 * come from the backend's seeded members. The static helpers row and text are shared with
 * OwnProfileTest.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import backend.State;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Members browsing as ben, who looks for women: gallery, member profile, hotlist, media lists, hosts. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
	/**
	 * Built again before every test, so no test sees screens left over from another.
	 */
	private DashboardView dashboard;

	/** Starts the app (choosing women), logs ben in and opens the dashboard. */
	@Before
	public void logIn() {
		AppHarness.startUp(1);
		// Logs in only when BaseView reports nobody logged in, so the setup does not log in a
		// second time.
		if (!BaseView.isLoggedIn())
			AppHarness.logIn("ben", "blue5678");
		// setup() takes the activity through create, start and resume, so its buttons are wired
		// before a test clicks them.
		dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
	}

	/**
	 * Asks the adapter for a fresh view with no recycled one, so no layout of the ListView is
	 * needed. The view is not attached to the list, but clicks on its children still run their
	 * listeners.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
	 * parent has no view with that id.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole window through its decor view, for ids that sit outside any list row.
	 */
	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	@Test
	public void galleryPagesOpensAMemberAndHotlistsThem() {
		dashboard.findViewById(R.id.browse_btn).performClick();
		UserGalleryView gallery = AppHarness.next(dashboard, UserGalleryView.class);
		AppHarness.await(() -> gallery.users != null);
		ListView list = gallery.getListView();
		// The first page holds 3 members and 2 hosts, going by the backend's seed.
		assertEquals(3, gallery.users.size());
		assertEquals(2, gallery.operators.size());
		// The "more" button sits in the adapter's last row. After one more page there are 4
		// members and hasMore is false, so one page was all that was left.
		row(list, list.getAdapter().getCount() - 1).findViewById(R.id.more_button).performClick();
		AppHarness.await(() -> gallery.users.size() == 4);
		assertFalse(gallery.hasMore);

		// Row 1 holds members. Row 0 holds hosts, as
		// hostProfileShowsPhotoPlaysVideoAndOpensMessages shows by opening host_eva from row 0.
		View anna = row(list, 1).findViewById(R.id.cell1);
		assertEquals("anna", text(anna, R.id.username));
		anna.performClick();
		MemberProfileView profile = AppHarness.next(gallery, MemberProfileView.class);
		assertEquals("anna", text(profile, R.id.user_profile_title));
		assertEquals("\"Anyone for coffee in Soho?\"", text(profile, R.id.shout_text));
		// The advert opens the chat screen on top. The profile activity still exists, so the steps
		// below keep using it.
		profile.findViewById(R.id.advert).performClick();
		assertEquals("Member chat", text(AppHarness.next(profile, LivePhoneChatView.class), R.id.title_text));
		// ShadowMediaPlayer cannot prepare a source without media info. This provider gives every
		// source a 1000 ms duration and a 0 ms preparation delay, so playback starts at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		profile.findViewById(R.id.listen_audio_button).performClick();
		AppHarness.await(() -> profile.mediaPlayer.isPlaying());

		Button hotlist = (Button) profile.findViewById(R.id.hotlist_add_button);
		hotlist.performClick();
		State.Member ben = AppHarness.backend().state().byName("ben");
		// The button's label turns to "Remove" only once the add has gone through. Waiting on it
		// first makes the hotlist check below reliable.
		AppHarness.await(() -> "Remove".contentEquals(hotlist.getText()));
		assertTrue(ben.hotlist.contains(1001L));

		// The gallery's sub-navigation is still reachable under the profile, and its second tab
		// lists the hotlist.
		gallery.findViewById(R.id.subnav_button2).performClick();
		UserHotlistView hotlisted = AppHarness.next(gallery, UserHotlistView.class);
		AppHarness.await(() -> hotlisted.users != null);
		assertEquals("anna", text(row(hotlisted.getListView(), 0).findViewById(R.id.cell1), R.id.username));

		// Taking a member off the hotlist asks first.
		hotlist.performClick();
		// Straight after the click nothing has changed, because the removal waits for the
		// confirmation dialog.
		assertTrue(ben.hotlist.contains(1001L));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.await(() -> !ben.hotlist.contains(1001L));
	}

	@Test
	public void shoutsVideosAndVoicesPlay() {
		dashboard.findViewById(R.id.buzz_btn).performClick();
		UserShoutsView shouts = AppHarness.next(dashboard, UserShoutsView.class);
		AppHarness.await(() -> shouts.items != null);
		// Loading shows a progress dialog. The list is only usable once that dialog has been
		// dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no "Downloading" left over the list
		assertEquals("host_eva", text(row(shouts.getListView(), 0), R.id.profile_name));
		assertEquals("\"Call me, I'm online all evening\"", text(row(shouts.getListView(), 0), R.id.shout));

		shouts.findViewById(R.id.subnav_button2).performClick();
		UserVideoView videos = AppHarness.next(shouts, UserVideoView.class);
		AppHarness.await(() -> videos.items != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The default locale is set to France across the tap and checked afterwards, so the tap
		// must not change the JVM-wide default. The saved locale is then put back for later tests.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		row(videos.getListView(), 0).findViewById(R.id.avatar).performClick();
		assertEquals(Locale.FRANCE, Locale.getDefault());
		Locale.setDefault(locale);
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(VideoPlaybackView.class.getName(), play.getComponent().getClassName());
		// The playback intent carries the URL under the backend's media base, in the folder named
		// after the video file.
		assertTrue(play.getStringExtra("VIDEO_URL").startsWith(AppHarness.backend().state().mediaBase() + "/eva.3gp/"));

		// anna's voice file is gone by the time it is tapped: another voice still plays
		State.Member anna = AppHarness.backend().state().byName("anna");
		// The change has to land before the voice list loads, so anna's row is built with a file
		// the backend does not have. Putting the real name back afterwards leaves her row pointing
		// at the missing file.
		anna.audio = "gone.3gp";
		videos.findViewById(R.id.subnav_button3).performClick();
		UserVoiceView voices = AppHarness.next(videos, UserVoiceView.class);
		AppHarness.await(() -> voices.items != null);
		anna.audio = "anna.3gp";
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("anna", text(row(voices.getListView(), 0), R.id.profile_name));
		// A media info provider is set again here, as in the gallery test, so the second row's
		// voice can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		row(voices.getListView(), 0).findViewById(R.id.play_icon).performClick();
		// The missing file makes playback fail with this toast. The next tap on row 1 proves the
		// player still works afterwards.
		AppHarness.await(() -> "Unable to play audio".equals(ShadowToast.getTextOfLatestToast()));
		row(voices.getListView(), 1).findViewById(R.id.play_icon).performClick();
		AppHarness.await(() -> voices.player.isPlaying());
	}

	@Test
	public void hostProfileShowsPhotoPlaysVideoAndOpensMessages() {
		dashboard.findViewById(R.id.browse_btn).performClick();
		UserGalleryView gallery = AppHarness.next(dashboard, UserGalleryView.class);
		// Waits for operators rather than users, because row 0 is built from the hosts.
		AppHarness.await(() -> gallery.operators != null);
		row(gallery.getListView(), 0).findViewById(R.id.cell1).performClick();
		MemberProfileView eva = AppHarness.next(gallery, MemberProfileView.class);
		assertEquals("host_eva", text(eva, R.id.user_profile_title));
		assertEquals(View.VISIBLE, eva.findViewById(R.id.flirt_host_info_layout).getVisibility());
		// her number comes with her profile, so she can be called
		assertTrue(eva.findViewById(R.id.call_button).isEnabled());
		// The photo arrives asynchronously. The avatar's background becomes a BitmapDrawable only
		// once it has been decoded.
		AppHarness.await(() -> eva.findViewById(R.id.avatar_layout).getBackground() instanceof BitmapDrawable);

		eva.findViewById(R.id.watch_video_button).performClick();
		Intent video = shadowOf(eva).getNextStartedActivity();
		assertEquals(VideoPlaybackView.class.getName(), video.getComponent().getClassName());
		eva.findViewById(R.id.message_button).performClick();
		Intent message = shadowOf(eva).getNextStartedActivity();
		assertEquals(MessageView.class.getName(), message.getComponent().getClassName());
		// The default passed is true, so the check fails both when GIFT is missing and when it is
		// true.
		assertFalse(message.getBooleanExtra("GIFT", true));
	}
}
