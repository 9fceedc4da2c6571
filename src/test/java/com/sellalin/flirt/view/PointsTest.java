package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** My points, buying points in the store, on the payment page and by text (job 12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class PointsTest {


	/** My points, from the dashboard's points button, for a member who logs in first. */
	private static MyPointsView myPoints(String username, String password) {
		AppHarness.startUp(1);
		AppHarness.logIn(username, password);
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		dashboard.findViewById(R.id.points_btn).performClick();
		return AppHarness.next(dashboard, MyPointsView.class);
	}

	private static BuyPointsView buyPoints(String username, String password) {
		MyPointsView points = myPoints(username, password);
		points.findViewById(R.id.buy_points_button).performClick();
		BuyPointsView buy = AppHarness.next(points, BuyPointsView.class);
		AppHarness.await(() -> buy.getListView().getCount() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no "Downloading" left over the list
		return buy;
	}

	/** Taps the first product and one of the ways the chooser offers to pay for it. */
	private static void choose(BuyPointsView buy, int button) {
		ListView list = buy.getListView();
		list.performItemClick(null, 0, 0);
		AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Sends the payment page's PIN form as the page's browser would; returns where it leads, or the page. */
	private static String submitPin(WebView page, String pin) throws Exception {
		String form = shadowOf(page).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL(form.replace("payment_form", "process_payment") + "&pin=" + pin)
				.openConnection();
		c.setInstanceFollowRedirects(false);
		try (InputStream in = c.getInputStream()) {
			return c.getResponseCode() == 302 ? c.getHeaderField("Location")
					: new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void myPointsShowsTheBalanceTheServiceHolds() {
		MyPointsView points = myPoints("daniel", "gold3456");
		AppHarness.await(() -> text(points, R.id.points_text).equals("300"));

		// Use points shows each line's price once
		points.findViewById(R.id.subnav_button4).performClick();
		UsePointsView use = AppHarness.next(points, UsePointsView.class);
		assertEquals("4 pts/min", text(use, R.id.live_flirt_host_chat_cost_text));
		assertEquals("5 pts/min", text(use, R.id.live_lovescope_chat_cost_text));
	}

	@Test
	public void buyingInTheStoreIsNotPaidAndAddsNothing() {
		BuyPointsView buy = buyPoints("ben", "blue5678");
		assertEquals("40 points", text(buy, R.id.points_text));
		choose(buy, R.id.buy_points_choose_google_buy_button);
		AppHarness.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(buy.pendingRequestIds.isEmpty());
		assertEquals(40, AppHarness.backend().state().byName("ben").balance);
		assertEquals("40 points", text(buy, R.id.points_text));

		// Made to report a purchase, the store's purchase state reaches the screen's observer.
		StoreBillingService.setPurchaseState(StoreBillingService.PURCHASED);
		try {
			choose(buy, R.id.buy_points_choose_google_buy_button);
			AppHarness.await(() -> buy.pendingRequestIds.contains("p100"));
		} finally {
			StoreBillingService.setPurchaseState(StoreBillingService.CANCELED);
		}
	}

	@Test
	public void aPrepaidPinOnThePaymentPageAddsItsPointsOnce() throws Exception {
		BuyPointsView buy = buyPoints("anna", "rose1234");
		choose(buy, R.id.buy_points_choose_ampay_buy_button);
		PaymentView payment = AppHarness.next(buy, PaymentView.class);
		assertTrue(submitPin(payment.webView, "111111").contains("not valid"));
		String done = submitPin(payment.webView, "482913");

		// the page the payment ends on lets the member close it and go back
		shadowOf(payment.webView).getWebViewClient().onPageStarted(payment.webView, done, null);
		AppHarness.await(() -> payment.findViewById(R.id.close_button).getVisibility() == View.VISIBLE);
		payment.findViewById(R.id.close_button).performClick();
		shadowOf(buy).receiveResult(new Intent(buy, PaymentView.class), shadowOf(payment).getResultCode(),
				shadowOf(payment).getResultIntent());
		AppHarness.await(() -> text(buy, R.id.points_text).equals("220 points"));

		choose(buy, R.id.buy_points_choose_ampay_buy_button);
		PaymentView again = AppHarness.next(buy, PaymentView.class);
		assertTrue(submitPin(again.webView, "482913").contains("not valid"));
		assertEquals(220, AppHarness.backend().state().byName("anna").balance);
	}

	@Test
	public void buyingByTextSendsTheCarriersTextOnceConfirmed() throws Exception {
		BuyPointsView buy = buyPoints("daniel", "gold3456");
		ListView list = buy.getListView();
		// the products, then the row that buys by text (daniel's mobile is verified)
		assertEquals(4, list.getCount());
		list.performItemClick(null, 3, 3);
		BuyPointsViaTextView byText = AppHarness.next(buy, BuyPointsViaTextView.class);
		byText.getListView().performItemClick(null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Buy 100 points for £4.50 by text message?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);

		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("80001", sms.getDestinationAddress());
		assertEquals("FLIRT100", sms.getText());

		// the keyword's points go to the member whose verified number sent it; a number no member
		// verified gets nothing
		DirectConnectTest.carrierDelivers("447700900004", sms, sms.getText());
		assertEquals(400, AppHarness.backend().state().byName("daniel").balance);
		DirectConnectTest.carrierDelivers("447700900099", sms, sms.getText());
		assertEquals(400, AppHarness.backend().state().byName("daniel").balance);
	}
}
