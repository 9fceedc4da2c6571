/*
 * Exercises picking, uploading and playing media, using a content provider under the "media"
 * authority that serves files the test adds to it. Tests reach the upload screens from the profile
 * menu or from a message thread, and answer the screen's pending picker request with pick. They
 * then check what the backend state stored: a photo of the expected size, a voice with its label,
 * an audio sent with a message, and a video played from its file path. Entries are numbered from 1
 * in the order they are added.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import backend.State;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Photo, audio and video choice, upload and playback against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	/** The device's media store, holding the files a test puts in it (one row per file). */
	public static final class MediaStoreStandIn extends ContentProvider {
		/**
		 * Parallel lists: index i in files and in kinds describes the same entry, whose URI id is
		 * i + 1.
		 */
		static final List<File> files = new ArrayList<>();
		static final List<String> kinds = new ArrayList<>();

		/**
		 * Appends the entry and builds its URI from the kind and the new list size. The first file
		 * added gives id 1, so an audio file gives a path ending "audio/media/1".
		 */
		static Uri add(String kind, File file) {
			files.add(file);
			kinds.add(kind);
			Uri uri = Uri.parse("content://media/external/" + kind + "/media/" + files.size());
			// The shadow resolver opens a new FileInputStream on each request, so the file can be
			// read more than once. A checked FileNotFoundException cannot escape the supplier, so
			// it is rethrown unchecked.
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
				try {
					return new java.io.FileInputStream(file);
				} catch (FileNotFoundException e) {
					throw new IllegalStateException(e);
				}
			});
			return uri;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "_display_name", "_size"});
			String last = uri.getLastPathSegment();
			// A URI ending in "media" lists every entry whose kind equals its second path segment,
			// for example "video" in external/video/media. Any other URI returns the one entry
			// whose 1-based id equals its last segment, so "2" matches i == 1. An unknown id gives
			// an empty cursor.
			for (int i = 0; i < files.size(); i++)
				if (last.equals("media") ? kinds.get(i).equals(uri.getPathSegments().get(1)) : last.equals(String.valueOf(i + 1)))
					cursor.addRow(new Object[] {i + 1, files.get(i).getPath(), files.get(i).getName(), files.get(i).length()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining provider operations do nothing: they return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static File file(String name, byte[] data) throws Exception {
		// The name is passed as the suffix, so the temporary file keeps its extension.
		File f = File.createTempFile("media", name);
		java.nio.file.Files.write(f.toPath(), data);
		return f;
	}

	static byte[] jpeg(int width, int height) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Encodes a blank RGB image of the given size as JPEG through ImageIO.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** Answers the screen's last startActivityForResult as the picker or recorder would. */
	static void pick(Activity screen, Uri chosen) {
		// Takes the pending request so the result is delivered against that intent; a second pick
		// needs a second request.
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(chosen));
	}

	/** Opens the member's own profile from the dashboard and chooses an upload in its menu (dialog 7 photo, 8 voice). */
	private static UserProfileView uploadMenu(DashboardView dash, int dialog) {
		dash.findViewById(R.id.me_btn).performClick();
		UserProfileView profile = AppHarness.next(dash, UserProfileView.class);
		profile.showDialog(dialog);
		// Chooses item 1 of the upload menu, which opens the upload screen that next() then
		// expects.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		return profile;
	}

	/** anna, logged in, on the dashboard, with the media store stand-in ready. */
	private static DashboardView annaOnTheDashboard() {
		// The provider is created for the "media" authority before the app starts, so the app's
		// media queries reach it.
		Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
		AppHarness.launch();
		MessagingTest.logInAs("anna", "rose1234");
		return Robolectric.buildActivity(DashboardView.class).setup().get();
	}

	@Test
	public void aPickedPhotoIsScaledSavedAndUploaded() throws Exception {
		UploadPhotoView upload = AppHarness.next(uploadMenu(annaOnTheDashboard(), 7), UploadPhotoView.class);
		pick(upload, MediaStoreStandIn.add("images", file(".jpg", jpeg(600, 400))));
		assertNotNull(((ImageView) upload.findViewById(R.id.preview)).getDrawable());
		upload.findViewById(R.id.upload_photo_button).performClick();
		State.Member anna = AppHarness.backend().state().byName("anna");
		// The upload finishes with RESULT_OK, and the backend holds a 235 by 235 image made from
		// the 600 by 400 source.
		AppHarness.await(upload::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
		BufferedImage stored = ImageIO.read(new ByteArrayInputStream(AppHarness.backend().state().media(anna.photo)));
		assertEquals(235, stored.getWidth());
		assertEquals(235, stored.getHeight());
	}

	@Test
	public void aVoiceUploadedFromTheProfileShowsWhenItWasRecorded() throws Exception {
		DashboardView dash = annaOnTheDashboard();
		UploadAudioView upload = AppHarness.next(uploadMenu(dash, 8), UploadAudioView.class);
		pick(upload, MediaStoreStandIn.add("audio", file(".3gp", new byte[] {1, 2, 3, 4})));
		// The dialog shown after the pick is answered with its negative button, after which the
		// upload runs and the screen finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHarness.await(upload::isFinishing);

		dash.findViewById(R.id.me_btn).performClick();
		UserProfileView reopened = AppHarness.next(dash, UserProfileView.class);
		// A label starting "anna_audio" shows that the reopened profile loaded the new voice.
		AppHarness.await(() -> reopened.profile.getProfile().getAudioModel().getLabel().startsWith("anna_audio"));
		View voice = MembersTest.row(reopened.getListView(), 0).findViewById(R.id.add_audio_button);
		// The voice was uploaded moments before, so its age reads zero minutes.
		assertEquals("0 minutes ago", MembersTest.text(voice, R.id.since_text));
	}

	@Test
	public void anAudioChosenForAMessageComesBackAsAPathAndIsSentWithIt() throws Exception {
		Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
		AppHarness.launch();
		MessagingTest.logInAs("anna", "rose1234");
		MessageView thread = MessagingTest.open(MessagingTest.inbox(), 0);
		thread.findViewById(R.id.attach_audio_button).performClick();
		// Item 0 of the attach dialog starts UploadAudioView for a result.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent asked = shadowOf(thread).getNextStartedActivityForResult().intent;
		UploadAudioView upload = Robolectric.buildActivity(UploadAudioView.class, asked).setup().get();
		Uri recording = MediaStoreStandIn.add("audio", file(".3gp", new byte[] {1, 2, 3, 4}));
		pick(upload, recording);
		// Started for a message, the screen finishes straight after the pick and returns the
		// chosen URI as the PATH extra.
		assertTrue(upload.isFinishing());
		assertEquals(recording.toString(), shadowOf(upload).getResultIntent().getStringExtra("PATH"));
		shadowOf(thread).receiveResult(asked, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
		assertEquals(View.VISIBLE, thread.findViewById(R.id.av_attachment).getVisibility());
		thread.findViewById(R.id.send_button).performClick();
		// Once sent, the thread reloads; its list is laid out before the reload's answer is read.
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Runs main-looper tasks one at a time, parking 1 ms while idle, until messageThread is
		// cleared or ten seconds pass.
		for (long end = System.currentTimeMillis() + 10000; thread.messageThread != null && System.currentTimeMillis() < end;) {
			if (main.isIdle())
				LockSupport.parkNanos(1000000L);
			else
				main.runOneTask();
		}
		thread.getListView().onKeyDown(KeyEvent.KEYCODE_MOVE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_HOME));
		// The reload is complete once the thread holds two messages.
		AppHarness.await(() -> thread.messages != null && thread.messages.size() == 2);
		State state = AppHarness.backend().state();
		// The attachment is stored as msg3.3gp with the recording's four bytes.
		AppHarness.await(() -> state.media("msg3.3gp") != null);
		assertEquals(4, state.media("msg3.3gp").length);
		// Sent with the message, not uploaded as the member's own voice.
		assertEquals("anna.3gp", state.byName("anna").audio);
	}

	@Test
	public void aVideoChosenInTheGalleryPlays() throws Exception {
		Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
		AppHarness.launch();
		MessagingTest.logInAs("anna", "rose1234");
		File clip = file(".mp4", new byte[2048]);
		MediaStoreStandIn.add("video", clip);
		VideoGalleryView gallery = Robolectric.buildActivity(VideoGalleryView.class).setup().get();
		android.widget.ListView list = gallery.getListView();
		// The 2048-byte clip is shown as "2 KB".
		assertEquals("2 KB", MessagingTest.text(MessagingTest.row(list, 0), R.id.video_size_text));
		list.performItemClick(MessagingTest.row(list, 0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the start of the playback screen happen before next() looks
		// for it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		VideoPlaybackView player = AppHarness.next(gallery, VideoPlaybackView.class);
		android.widget.VideoView video = (android.widget.VideoView) player.findViewById(R.id.video_view);
		assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
		// Calling the prepared listener by hand stands for the player becoming ready; playback
		// then starts and the progress layout is hidden.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(video.isPlaying());
		assertEquals(android.view.View.GONE, player.findViewById(R.id.progress_layout).getVisibility());
	}
}
