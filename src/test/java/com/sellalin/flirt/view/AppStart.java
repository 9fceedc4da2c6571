package com.sellalin.flirt.view;

import static org.robolectric.Shadows.shadowOf;

import com.sellalin.flirt.model.ModelRegistry;

import org.robolectric.Robolectric;

/** Starts the app as the launcher does and runs the splash screen until the phone numbers are loaded. */
final class AppStart {
	private AppStart() {
	}

	static void start() {
		FlirtView flirt = AppHarness.launch();
		Robolectric.buildActivity(SplashView.class, shadowOf(flirt).getNextStartedActivity()).setup();
		AppHarness.await(() -> ModelRegistry.getInstance().getSettingsModel().getAccount() != null);
	}
}
