package com.sellalin.flirt.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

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
		assertTrue(GoogleAnalyticsTracker.getInstance().dispatched
				.contains("event:Menu/Share/" + info.getString(R.string.version)));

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
		assertTrue(RuntimeEnvironment.getApplication() instanceof FlirtCrashReporter);
		// ACRA keeps the report as a file (<time>.stacktrace) in the files directory of the app it
		// was started with, then hands it to its sender; this sender stands in for the report form,
		// so nothing leaves the machine. Once the clock has passed the toast's three seconds ACRA
		// ends the process, so no test of this class moves the clock on.
		final BlockingQueue<CrashReportData> sent = new LinkedBlockingQueue<CrashReportData>();
		ACRA.getErrorReporter().setReportSender(new ReportSender() {
			@Override
			public void send(CrashReportData report) {
				sent.add(report);
			}
		});
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		CrashReportData report = sent.poll(10, TimeUnit.SECONDS);
		assertTrue(report.getProperty(ReportField.STACK_TRACE).contains("IllegalStateException: boom"));
	}
}
