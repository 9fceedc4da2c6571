/*
 * Tests background notifications with Robolectric's shadows for alarms, notifications and wake
 * locks. The boot broadcast schedules a repeating alarm, and poll replays that alarm by hand. It
 * runs AlarmReceiver, starts the NotificationService it asks for, waits until the service stops
 * itself, then destroys it and checks the wake lock was released. storedLogin creates a backend
 * session and saves it the way the app does, so the receivers and the service find a member
 * without going through any screen. The push test sends broadcasts with C2DM actions for
 * registration, a message and an error, then checks the backend's stored token, the posted
 * notification and the retry alarm.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import backend.State;

import com.sellalin.flirt.broadcast_receiver.AlarmReceiver;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.service.NotificationService;
import com.sellalin.flirt.utils.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

/** Notifications: the boot alarm, the polling service, push registration and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	/**
	 * The Robolectric application, used to send broadcasts and to look up system services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void bootSchedulesThePollAlarmWhichPostsOneNotificationPerNewMessage() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Sent broadcasts are delivered through the main looper, so it has to be idled before the
		// alarm exists.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// 300000 ms is a five-minute interval.
		assertEquals(300000L, alarm.getIntervalMs());
		// The alarm's PendingIntent targets AlarmReceiver, and the same intent is replayed in
		// every poll below.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

		// With nobody logged in the poll stops at once, and lets the lock go.
		poll(fired);
		State state = AppHarness.backend().state();
		State.Member anna = state.byName("anna");
		// Enabling notifications and saving the settings makes them visible to the service, which
		// reads stored state rather than the test's objects.
		storedLogin(anna);
		ModelRegistry.getInstance().getSettingsModel().setNotificationsEnabled(true);
		ModelRegistry.getInstance().getSettingsModel().saveSettings(app);

		// The first poll only records where the events stand.
		state.event(anna, 2, "Ben left you a voice message");
		poll(fired);
		// Ben's message came before the first poll that had a member, so it counts as already seen
		// and posts nothing.
		assertEquals(0, shadowOf(notifications()).size());

		state.event(anna, 2, "Chloe left you a voice message");
		// The event for ben must not show up, because only anna's session is stored.
		state.event(state.byName("ben"), 2, "Anna left you a voice message");
		state.event(anna, 1, "Daniel sent you a message");
		poll(fired);
		// Texts are compared as a set, because the order of the posted notifications is not
		// checked.
		java.util.Set<String> texts = new java.util.HashSet<>();
		for (Notification note : shadowOf(notifications()).getAllNotifications())
			texts.add(String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Chloe left you a voice message",
				"Daniel sent you a message")), texts);
	}

	@Test
	public void pushRegistersItsTokenWithTheStandInAndPostsItsMessages() throws Exception {
		State state = AppHarness.backend().state();
		// The returned session token is the key under which the backend stores the push token.
		String session = storedLogin(state.byName("ben"));
		// Apps on external storage becoming available again restores the push sender id.
		app.sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(ServiceController.getC2dmSenderId(app), ContextHolder.getSenderId(app));

		Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		// The category is the app's package name, so the app's receiver matches the C2DM
		// broadcast.
		registration.addCategory(app.getPackageName());
		registration.putExtra("registration_id", "push-123");
		app.sendBroadcast(registration);
		// Registration runs off the main thread, so the test waits until the backend holds the
		// token for ben's session.
		AppHarness.await(() -> "push-123".equals(state.pushTokens.get(session)));
		// The receiver's wake lock must be released once the registration work is done.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
		message.addCategory(app.getPackageName());
		message.putExtra("type", "message");
		// A push of type "message" turns into a notification naming the sender from profile_name.
		message.putExtra("profile_name", "chloe");
		app.sendBroadcast(message);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Notification note = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("New message from chloe", String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// The push service out of reach: the retry alarm, when it goes off, registers again.
		Intent error = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		error.addCategory(app.getPackageName());
		error.putExtra("error", "SERVICE_NOT_AVAILABLE");
		app.sendBroadcast(error);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Earlier started services are cleared, so the next one found can only come from the retry
		// alarm.
		shadowOf(app).clearStartedServices();
		// Fires the retry alarm's PendingIntent by hand, in place of waiting for its time.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		// The retry sends a new REGISTER request carrying the same sender id that was restored
		// above.
		assertEquals(ServiceController.getC2dmSenderId(app), register.getStringExtra("sender"));
	}

	/** A member who logged in earlier, as the app stored them; returns the session token. */
	private String storedLogin(State.Member member) {
		LoginModel login = ModelRegistry.getInstance().getLoginModel();
		// A fresh registry may not have a login model yet, so one is created and registered.
		if (login == null) {
			login = new LoginModel();
			ModelRegistry.getInstance().setLoginModel(login);
		}
		// The backend creates a session for the member on the given device id, and its token
		// becomes the login's session.
		login.setSessionToken(AppHarness.backend().state().login(member, "dev01"));
		// Saving the user data is what lets the receivers and the service, which run without any
		// screen, find this member.
		BaseView.saveUserData(app);
		return login.getSessionToken();
	}

	/**
	 * The alarm's broadcast takes a wake lock and starts the service, which polls the stand-in and
	 * stops itself; the lock is let go when the service ends.
	 */
	private void poll(Intent alarm) {
		// Calling onReceive directly runs the receiver at once, with no broadcast queue in
		// between.
		new AlarmReceiver().onReceive(app, alarm);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
		org.robolectric.android.controller.ServiceController<NotificationService> service =
				Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
		AppHarness.await(() -> shadowOf(service.get()).isStoppedBySelf());
		// Destroying the service is what releases the wake lock, which is checked on the next
		// line.
		service.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
