package com.sellalin.flirt.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import backend.BackendServer;

import com.sellalin.flirt.view.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Test helper: the backend stand-in on this machine, the app's start as the launcher does it, and
 * waiting while the app's own threads talk to the backend. Each test class runs in its own JVM
 * (see pom.xml), so the app's singletons start fresh for each class.
 */
public final class AppHarness {
	private static BackendServer server;

	private AppHarness() {
	}

	public static BackendServer backend() {
		if (server == null) {
			try {
				server = BackendServer.start(BackendServer.DEFAULT_PORT);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Starts the backend and FlirtView, which sets the app's context, cache and models. */
	public static FlirtView launch() {
		backend();
		return Robolectric.buildActivity(FlirtView.class).setup().get();
	}

	/** Runs the main looper until done holds; fails after ten seconds. */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Logs in through the login screen, as a member does. */
	public static LoginView logIn(String username, String password) {
		return logIn(Robolectric.buildActivity(LoginView.class).setup().get(), username, password);
	}

	/** Logs in through a login screen the app opened. */
	public static LoginView logIn(LoginView login, String username, String password) {
		((EditText) login.findViewById(R.id.login_username)).setText(username);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		((Button) login.findViewById(R.id.login_button)).performClick();
		// the login screen finishes once the whole answer is read
		await(login::isFinishing);
		return login;
	}

	/**
	 * Launches the app and goes through the splash screen and the choice of network (the given
	 * position in the network list, 1 = the first) and of women, as a new member does; returns
	 * the dashboard this opens.
	 */
	public static DashboardView startUp(int network) {
		launch();
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		await(splash::isFinishing);
		SelectNetworkView select = Robolectric.buildActivity(SelectNetworkView.class).setup().get();
		((Spinner) select.findViewById(R.id.network_select_spinner)).setSelection(network);
		select.findViewById(R.id.women_button).performClick();
		await(select::isFinishing);
		return Robolectric.buildActivity(DashboardView.class).setup().get();
	}

	/** The screen the given one starts next (waiting while the app's threads work), created as Android would. */
	public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null
				&& shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}
}
