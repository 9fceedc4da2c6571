/*
 * Checks shared pieces beneath the screens, all under Robolectric. ServiceController builds the
 * request base URL, using either a generated key or the login model's session token. XmlParser
 * drives ConfigParser and BaseDataParser, which fill models from XML, and AttachmentModel builds
 * media URLs from the parsed path configuration. LoginModel round-trips through TreeNode
 * serialisation, and FileCache downloads from the backend and serves the file back by URL.
 * ModelRegistry and FileCache are singletons, so the tests that use them set the state they read
 * before asserting.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.xml.XmlParser;
import com.sellalin.flirt.model.AttachmentModel;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.InitialiseModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ConfigParser;
import com.sellalin.flirt.parser.BaseDataParser;
import com.sellalin.flirt.parser.ServiceController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared rules the screens rest on: request URLs, XML handling, saved models, the file cache. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

	@Test
	public void baseUrlIsFilledFromTheAppsStringsAndTheLoginKey() {
		// FlirtView is given the application before any URL is built. A fresh LoginModel clears
		// any session token left in the registry by another test, so the anonymous branch is
		// taken.
		Application app = RuntimeEnvironment.getApplication();
		FlirtView.setContext(app);
		ModelRegistry.getInstance().setLoginModel(new LoginModel());

		// Without a session the key is a new 5-character one, kept in a file and used again.
		String anonymous = ServiceController.getBaseUrl();
		// The pattern puts a segment of five lowercase letters or digits where the session token
		// goes. The second call must return the identical string, so the key is not regenerated on
		// each call.
		assertTrue(anonymous, anonymous.matches("http://localhost:8089/api/android/en/flirt/[a-z0-9]{5}/1/"));
		assertEquals(anonymous, ServiceController.getBaseUrl());

		// Once the login model has a token, the token takes the key's place in the same path
		// position.
		ModelRegistry.getInstance().getLoginModel().setSessionToken("tok42");
		assertEquals("http://localhost:8089/api/android/en/flirt/tok42/1/", ServiceController.getBaseUrl());
	}

	@Test
	public void nestedHandlersReadOnlyTheirOwnElements() throws Exception {
		// ConfigParser writes into the model it is given; XmlParser only dispatches the parse
		// events to it.
		InitialiseModel model = new InitialiseModel();
		XmlParser parser = new XmlParser();
		parser.setHandler(new ConfigParser(model));
		// app_location outside version is not the version's child, so it is not read.
		parser.parse(new StringReader("<config><app_location>http://elsewhere/</app_location>"
				+ "<version upgrade_status=\"3\" newest_version=\"7\"><app_location>http://localhost/app.apk"
				+ "</app_location><release_notes>Fixes</release_notes></version></config>"));
		// The upgrade_status attribute, 3, becomes the version. Only the app_location nested in
		// version becomes the server URL, so the top-level one before it is ignored.
		assertEquals(Integer.valueOf(3), model.getVersion());
		assertEquals("http://localhost/app.apk", model.getServerUrl());
	}

	@Test
	public void attachmentUrlsUseTheOperatorOrMemberPathsOfTheAnswer() throws Exception {
		// The path_config attributes are collected into this model, and buildUrl later looks the
		// paths up in it.
		BaseModel paths = new BaseModel("data_model");
		XmlParser parser = new XmlParser();
		parser.setHandler(new BaseDataParser(paths));
		parser.parse(new StringReader("<data><path_config>"
				+ "<user_source><attachment_audio path=\"http://m/audio/\"/><attachment_photo path=\"http://m/photo\"/></user_source>"
				+ "<operator_source><attachment_audio path=\"http://m/op-audio/\"/></operator_source>"
				+ "<gifts_source large=\"http://m/gifts\"/></path_config></data>"));

		AttachmentModel audio = new AttachmentModel();
		audio.setType("audio");
		audio.setFileName("v1.mp3");
		// With the flag true the operator_source audio path is used, and with it false the
		// user_source path. Both paths end in a slash, so the file name follows directly.
		assertEquals("http://m/op-audio/v1.mp3", audio.buildUrl(paths, true));
		assertEquals("http://m/audio/v1.mp3", audio.buildUrl(paths, false));
		AttachmentModel photo = new AttachmentModel();
		// The mixed-case type "Photo" still selects the photo path. That path has no trailing
		// slash, yet the result has one between path and file name.
		photo.setType("Photo");
		photo.setFileName("p.jpg");
		assertEquals("http://m/photo/p.jpg", photo.buildUrl(paths, false));
		AttachmentModel gift = new AttachmentModel();
		gift.setType("gift");
		gift.setFileName("rose");
		// A gift uses the large attribute of gifts_source, then a slash, the bare gift name and
		// ".jpg".
		assertEquals("http://m/gifts/rose.jpg", gift.buildUrl(paths, false));
	}

	@Test
	public void aSavedLoginReadsBackWithItsProfile() throws Exception {
		LoginModel login = new LoginModel();
		login.setSessionToken("tok42");
		UserModel user = new UserModel();
		user.setProfileName("anna");
		user.getShoutModel().setText("hello");
		login.setProfile(user);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// writeTo serialises the whole tree, including the nested UserModel and its shout model.
		// readFrom hands back a TreeNode that has to be cast.
		login.writeTo(out);
		LoginModel read = (LoginModel) TreeNode.readFrom(new ByteArrayInputStream(out.toByteArray()));

		// The read copy must report a login, just as the original did with its session token set
		// before writing.
		assertTrue(read.isLoggedIn());
		assertEquals("tok42", read.getSessionToken());
		assertEquals("anna", read.getProfile().getProfileName());
		assertEquals("hello", read.getProfile().getShoutModel().getText());
	}

	@Test
	public void theFileCacheStoresADownloadAndFindsItByUrl() throws Exception {
		// The first backend() call gets the backend going before media is added; putMedia returns
		// the URL that serves those bytes.
		AppHarness.backend();
		String url = AppHarness.backend().state().putMedia("note.txt", "cached text".getBytes("UTF-8"));
		FileCache cache = FileCache.getInstance();
		cache.init(RuntimeEnvironment.getApplication());
		// init comes before any lookup; nothing has been fetched yet, so getEntry gives null.
		assertNull(cache.getEntry(url));

		// A one-element array lets the anonymous callback hand the loaded key back; await polls
		// until it is set.
		final String[] loaded = new String[1];
		cache.enqueue(url, new ImageCallback() {
			public void onLoaded(String key) {
				loaded[0] = key;
			}

			public void onError(String key, Exception e) {
			}

			public void onProgress(String key, int written) {
			}
		}, true);
		AppHarness.await(() -> loaded[0] != null);

		assertEquals(url, loaded[0]);
		// The "\\A" delimiter makes Scanner return the whole stream as one token, so the cached
		// file's full contents are compared.
		try (InputStream in = cache.openFile(url)) {
			assertEquals("cached text", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
		// After remove, isFresh must report false for the same URL.
		cache.remove(url);
		assertFalse(cache.isFresh(url));
	}
}
