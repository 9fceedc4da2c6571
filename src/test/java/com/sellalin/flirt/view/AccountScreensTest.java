/*
 * Drives the info, settings and account-number screens from a dashboard reached by starting the
 * app with network position 1. Each test reaches its screen through a menu item or subnav click
 * and builds it from the next started intent with AppHarness.next. Before reading any row text, it
 * waits for the list rows to be laid out. The text and row helpers read a TextView by id, either
 * from an activity or from a laid-out list child.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalin.flirt.model.SettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Info, call charges and help (job 20), account number (job 14), settings (job 21). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class AccountScreensTest {


	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.info_text)).getText().toString();
	}

	@Test
	public void infoLeadsThroughCallChargesToTheServicesFaqs() {
		DashboardView dashboard = AppHarness.startUp(1);
		shadowOf(dashboard).clickMenuItem(2);
		InfoView info = AppHarness.next(dashboard, InfoView.class);
		// row 0 is the header with the share button
		info.getListView().performItemClick(null, 6, 6);
		CallChargesView charges = AppHarness.next(info, CallChargesView.class);
		charges.findViewById(R.id.help_button).performClick();
		HelpView help = AppHarness.next(charges, HelpView.class);
		ListView list = help.getListView();
		// Rows appear only after the help content loads, and getChildAt reaches rows 0 to 2 only
		// once more than two children are laid out.
		AppHarness.await(() -> list.getCount() == 8 && list.getChildCount() > 2);
		assertEquals("Points", row(list, 0));
		assertEquals("How do I get points?", row(list, 1));
		assertEquals("Buy them under My points, by text message, or earn them by adding a photo and your voice.", row(list, 2));
	}

	@Test
	public void theAccountTabShowsTheMembersAccountNumberAndPin() {
		DashboardView dashboard = AppHarness.startUp(1);
		AppHarness.logIn("daniel", "gold3456");
		// what the profile screen's "account no" tab does
		BaseView.onSubnavClicked(dashboard, 11);
		AccountNoView account = AppHarness.next(dashboard, AccountNoView.class);
		assertEquals("Account number 40011004", text(account, R.id.account_no_text));
		assertEquals("PIN 4567", text(account, R.id.pin_text));
	}

	@Test
	public void aChangedSettingIsStillThereAfterARestart() {
		DashboardView dashboard = AppHarness.startUp(1);
		shadowOf(dashboard).clickMenuItem(1);
		SettingsView settings = AppHarness.next(dashboard, SettingsView.class);
		ListView list = settings.getListView();
		// All six rows must be laid out before getChildAt can reach rows 1 and 2.
		AppHarness.await(() -> list.getChildCount() == 6);
		assertEquals("No", ((TextView) list.getChildAt(2).findViewById(R.id.setting_value)).getText().toString());
		// Clicking row 2 switches its value from No to Yes; the wait covers the redraw.
		list.performItemClick(null, 2, 2);
		AppHarness.await(() -> ((TextView) list.getChildAt(2).findViewById(R.id.setting_value)).getText().toString().equals("Yes"));

		// another operator, chosen from the network list, shows in its row
		list.performItemClick(null, 1, 1);
		// Item 1 of the network dialog is the one that shows as Vodafone.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppHarness.await(() -> ((TextView) list.getChildAt(1).findViewById(R.id.setting_value)).getText().toString().equals("Vodafone"));

		// a new start reads the settings the app saved
		SettingsModel restarted = new SettingsModel();
		// A new model loaded through the settings activity must find both changed values.
		assertTrue(restarted.loadSettings(settings));
		assertTrue(restarted.getRememberCredentials());
		assertEquals("Vodafone", restarted.getNetwork().getNetworkName());
	}
}
