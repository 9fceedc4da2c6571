package com.sellalin.flirt.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.google.android.apps.analytics.o;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sharing the app, mailing support, the analytics they track, and crash reports. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndReportsTest {

	@Test
	public void shareAndSupportMailOpenTheirChoosersAndAreTracked() {
		AppHarness.launch();
		NetworkModel network = new NetworkModel();
		network.setNetworkName("Example Net");
		ModelRegistry.getInstance().getSettingsModel().setNetwork(network);
		InfoView info = Robolectric.buildActivity(InfoView.class).setup().get();
		ShadowActivity shadow = shadowOf(info);

		((Button) info.findViewById(R.id.share_button)).performClick();
		Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(info.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(o.a().dispatched.contains("event:Menu/Share/" + info.getString(R.string.version)));

		// The list's first row is its header, so row 2 is support.
		shadowOf(info.getListView()).performItemClick(2);
		ShadowActivity.IntentForResult mail = shadow.getNextStartedActivityForResult();
		assertEquals(49, mail.requestCode);
		Intent email = mail.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { info.getString(R.string.support_email_address) },
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(info.getString(R.string.support), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Example Net"));
	}

	@Test
	public void theApplicationReportsAnUncaughtCrash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof FlirtCrashReporter);
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		try (InputStream in = app.openFileInput(org.acra.ACRA.REPORT_FILE)) {
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("IllegalStateException: boom"));
		}
	}
}
