/*
 * Runs the app's FlirtRequest against a backend server started on this machine. It checks the
 * splash screen's config, network and wallet parsers, login and status polling, and how error
 * statuses restart the app. Probe extends FlirtRequest to record either the success status or the
 * exception, and its run() starts the request and runs the main looper until one of them is set.
 * setUp launches the app first so its context and models exist, then builds a plain Activity. Each
 * request uses that activity as its context, and the error test reads the intents it starts.
 */
package com.sellalin.flirt.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sellalin.common.util.AesEncryptor;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.CountryModel;
import com.sellalin.flirt.model.InitialiseModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NasModel;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.WalletModel;
import com.sellalin.flirt.view.AppHarness;
import com.sellalin.flirt.view.FlirtView;
import com.sellalin.flirt.view.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's request class and the splash screen's parsers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestTest {
	private Activity activity;

	/** A FlirtRequest that records how it ended. */
	static final class Probe extends FlirtRequest {
		/**
		 * Volatile so the test thread sees values written by whichever thread ends the request.
		 */
		volatile Integer result;
		volatile Exception error;

		Probe(Context context, String path, XmlElementHandler parser) {
			super(context);
			setUrl(path);
			// setParser is skipped for a null parser; the logout and unknown-path probes pass
			// null.
			if (parser != null) {
				setParser(parser);
			}
		}

		Probe run() {
			start();
			// Waits until either callback has fired; a request that never ends fails the test
			// after ten seconds in AppHarness.await.
			AppHarness.await(() -> result != null || error != null);
			return this;
		}

		@Override
		protected void onSuccess(int status) {
			result = status;
		}

		@Override
		protected boolean handleError(Exception e) {
			// recorded once the app has acted on it (an error screen is started here)
			boolean handled = super.handleError(e);
			// The error is recorded only after super.handleError has run, so a test can read the
			// started error screen right after run() returns.
			error = e;
			return handled;
		}
	}

	@Before
	public void setUp() {
		// the app's start sets its context and models; the requests below run from a plain screen
		AppHarness.launch();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void splashParsersReadConfigNetworksAndWallet() {
		InitialiseModel config = new InitialiseModel();
		// run() returns once onSuccess fires, so the parser has already filled config before its
		// fields are checked.
		assertEquals(Integer.valueOf(1), new Probe(activity, "config/initialize", new ConfigParser(config)).run().result);
		assertEquals(Integer.valueOf(0), config.getVersion());
		assertEquals("http://localhost:8089/media/flirt.apk", config.getServerUrl());

		NasModel nas = new NasModel();
		new Probe(activity, "utilities/nas_xml", new NasParser(nas)).run();
		// Countries and networks come back in lists that need casting; in the server's data, index
		// 0 is GB and index 1 is ZZ.
		CountryModel gb = (CountryModel) nas.getCountries().get(0);
		assertEquals("GB", gb.getCountryCode());
		NetworkModel o2 = (NetworkModel) gb.getNetworks().get(0);
		assertEquals("O2", o2.getNetworkName());
		assertEquals("09040010001", o2.findNumberByName("NAS_PSYCHIC_MAIN").getRawNumber());
		assertEquals("ZZ", ((CountryModel) nas.getCountries().get(1)).getCountryCode());

		WalletModel wallet = new WalletModel();
		new Probe(activity, "config/wallet", new WalletParser(wallet)).run();
		assertEquals(Integer.valueOf(5), wallet.findProductById(174).getBonus());
		assertEquals(7, wallet.getProducts().size());
	}

	/**
	 * Encrypts both credentials with the AES key and initial vector from the app's resources,
	 * sends them as query parameters, and returns the session token that ResponseParser leaves in
	 * the login model.
	 */
	private String logIn(String username, String password) throws Exception {
		String key = activity.getString(R.string.aes_key);
		String iv = activity.getString(R.string.aes_init_vector);
		new Probe(activity, "user/login?username=" + AesEncryptor.encrypt(username, key, iv)
				+ "&password=" + AesEncryptor.encrypt(password, key, iv), new ResponseParser()).run();
		return ModelRegistry.getInstance().getLoginModel().getSessionToken();
	}

	@Test
	public void loginGivesTheSessionTheStatusPollUses() throws Exception {
		LoginModel login = ModelRegistry.getInstance().getLoginModel();
		// A wrong password yields no token and leaves member id 0.
		assertNull(logIn("anna", "wrong"));
		assertEquals(Integer.valueOf(0), login.getMemberId());

		String token = logIn("anna", "rose1234");
		assertEquals(Integer.valueOf(1), login.getMemberId());
		assertEquals("anna", login.getProfile().getProfileName());
		// from now on the app names itself by the token
		assertTrue(ServiceController.getBaseUrl().contains("/" + token + "/"));

		// Each poll updates the points asynchronously, so the test waits for 120, lowers anna's
		// balance on the server by 20, and expects the next poll to show 100.
		StatusPoller.getInstance().requestStatus();
		AppHarness.await(() -> Integer.valueOf(120).equals(login.getProfile().getPoints()));
		AppHarness.backend().state().byName("anna").balance -= 20;
		StatusPoller.getInstance().requestStatus();
		AppHarness.await(() -> Integer.valueOf(100).equals(login.getProfile().getPoints()));
		new Probe(activity, "user/logout", null).run(); // leaves no login for the other tests
	}

	@Test
	public void errorStatusesOpenTheStartScreen() {
		// without a login the member's config is refused with 403: the app logs in again (ERROR 0)
		Probe refused = new Probe(activity, "mypage/config", new MemberConfigParser()).run();
		// The 403 arrives wrapped, so the AuthorizationException is the cause of the recorded
		// error.
		assertEquals(AuthorizationException.class, refused.error.getCause().getClass());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(FlirtView.class.getName(), restart.getComponent().getClassName());
		// The default of -1 makes a missing ERROR extra fail the check.
		assertEquals(0, restart.getIntExtra("ERROR", -1));

		// an unknown path is a 404 ServiceException shown as a server error
		Probe unknown = new Probe(activity, "no/such/page", null).run();
		assertNotNull(unknown.error);
		// For this failure the HTTP status itself, 404, is passed as the ERROR extra.
		assertEquals(404, shadowOf(activity).getNextStartedActivity().getIntExtra("ERROR", -1));
	}
}
