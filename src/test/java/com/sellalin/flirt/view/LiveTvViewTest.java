/*
 * Covers LiveTvView with hosts online and offline. openFromDashboard waits until the session has
 * items. The tests then check the live indicator, the order of the operator picker, the video page
 * in the web view, and the call path through the VIP and call-now dialogs. The offline test marks
 * two backend members absent and restores them in finally, so later tests see them present again.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveTvViewTest {

	private static LiveTvView openFromDashboard() {
		// startUp returns the dashboard it opened, which is used here to reach the TV banner.
		DashboardView dashboard = AppHarness.startUp(1);
		dashboard.findViewById(R.id.tv_banner_btn).performClick();
		LiveTvView tv = AppHarness.next(dashboard, LiveTvView.class);
		AppHarness.await(() -> tv.getSession().hasItems());
		return tv;
	}

	@Test
	public void showsTheStandInsChannelAndOperatorsAndPlaysTheStream() {
		LiveTvView tv = openFromDashboard();
		assertEquals(View.VISIBLE, tv.findViewById(R.id.live_tv_indicator).getVisibility());

		tv.findViewById(R.id.call_button).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The picker lists the hosts in order, so item 0 and item 1 are fixed names.
		assertEquals("host_eva", picker.getListView().getAdapter().getItem(0).toString());
		assertEquals("host_sam", picker.getListView().getAdapter().getItem(1).toString());

		// A package is installed in the shadow package manager before the video placeholder is
		// tapped; the web view then gets HTML referring to the live stream file.
		PackageInfo flash = new PackageInfo();
		flash.packageName = "com.adobe.flashplayer";
		shadowOf(tv.getPackageManager()).installPackage(flash);
		tv.findViewById(R.id.video_placeholder_button).performClick();
		WebView web = (WebView) tv.findViewById(R.id.web_view);
		assertEquals(View.VISIBLE, web.getVisibility());
		// getLastLoadDataWithBaseURL returns the page passed to loadDataWithBaseURL, whose data
		// must name the stream.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/media/flirttv_live.mp4"));
	}

	@Test
	public void aStandardCallToAnOperatorDialsTheStudioLine() {
		LiveTvView tv = openFromDashboard();
		tv.findViewById(R.id.call_button).performClick();
		// Item 1 chooses the second host, which opens the VIP choice dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Dialog vip = ShadowDialog.getLatestDialog();
		// Choosing the standard call leads to the UK login dialog, whose call-now button starts
		// the dial.
		vip.findViewById(R.id.standard_call_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.call_operator_login_uk_dialog_call_now_button).performClick();
		Intent call = shadowOf(tv).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+443330090011", call.getDataString());
	}

	@Test
	public void withNoHostOnlineTheChannelIsOffAirAndNoOperatorCanBeCalled() {
		AppHarness.startUp(1);
		AppHarness.backend().state().member(1101).present = false;
		AppHarness.backend().state().member(1102).present = false;
		try {
			LiveTvView tv = Robolectric.buildActivity(LiveTvView.class).setup().get();
			// With no host present the session may have no items, so the wait is on the
			// description instead.
			AppHarness.await(() -> tv.getSession().getDescription() != null);
			assertEquals(View.GONE, tv.findViewById(R.id.live_tv_indicator).getVisibility());
			tv.findViewById(R.id.call_button).performClick();
			// With no host online, the call button shows a dialog titled as unavailable instead of
			// the picker.
			TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
			assertEquals(tv.getString(R.string.live_tv_not_available), title.getText().toString());
		} finally {
			AppHarness.backend().state().member(1101).present = true;
			AppHarness.backend().state().member(1102).present = true;
		}
	}
}
