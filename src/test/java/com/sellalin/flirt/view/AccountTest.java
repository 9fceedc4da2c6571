/*
 * Covers registration, failed login, logout and account removal. The real screens are driven
 * against the local backend server, and the tests then check both the app's models and the members
 * the server stores. loginFromDashboard starts the app as a new member and opens LoginView from
 * the dashboard menu. register fills in and submits the registration form from there, including a
 * date set in the picker dialog and a location delivered as the result of the location screen.
 * Tests then wait for a screen to finish or a view to change, because the requests run on the
 * app's own threads.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, log out (jobs 2 and 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class AccountTest {


	/** The login screen, opened from the dashboard's menu as a member who isn't logged in. */
	private static LoginView loginFromDashboard() {
		DashboardView dashboard = AppHarness.startUp(1);
		shadowOf(dashboard).clickMenuItem(10);
		return AppHarness.next(dashboard, LoginView.class);
	}

	/** Fills the registration form (an empty gender is left unpicked) and sends it. */
	private static RegistrationView register(LoginView login, String username, boolean pickGender) throws Exception {
		login.findViewById(R.id.register_button).performClick();
		RegistrationView form = AppHarness.next(login, RegistrationView.class);
		((EditText) form.findViewById(R.id.username)).setText(username);
		((EditText) form.findViewById(R.id.password)).setText("sun4321");
		((EditText) form.findViewById(R.id.email_address)).setText(username + "@example.org");
		form.findViewById(R.id.birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 5 is June, and the server stores 1991-06-07.
		picker.updateDate(1991, 5, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The birthday field is filled only after the dialog's callback runs, so the test waits
		// for it.
		AppHarness.await(() -> ((EditText) form.findViewById(R.id.birthday)).length() > 0);
		if (pickGender) {
			form.findViewById(R.id.gender).performClick();
			// Item 1 of the gender list makes the server store gender f, as the first test checks.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		}
		// "Use current location" returns the place the member picked on the location screen
		form.findViewById(R.id.use_current_location_button).performClick();
		// The location screen is never created; its started intent is taken only so the result can
		// be delivered against it.
		Intent pick = shadowOf(form).getNextStartedActivity();
		LocationModel place = new LocationModel();
		place.setAddress("Soho, London");
		place.setPostcode("W1D 7LA");
		place.setLatitude("51.5136");
		place.setLongitude("-0.1365");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The place is written with writeTo and sent as the LOCATION byte array in the result
		// intent.
		place.writeTo(bytes);
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("LOCATION", bytes.toByteArray()));
		// Submitting does not wait; callers wait either for the form to finish or for an error to
		// appear.
		form.findViewById(R.id.create_profile_button).performClick();
		return form;
	}

	@Test
	public void registersANewMemberWhoThenLogsIn() throws Exception {
		LoginView login = loginFromDashboard();
		RegistrationView form = register(login, "fiona", true);
		// The form finishes only after the server has accepted the registration.
		AppHarness.await(form::isFinishing);
		assertEquals("f", AppHarness.backend().state().byName("fiona").gender);
		assertEquals("1991-06-07", AppHarness.backend().state().byName("fiona").birthday);

		// the form hands the new credentials back and the login screen logs in with them
		shadowOf(login).receiveResult(new Intent(login, RegistrationView.class), shadowOf(form).getResultCode(),
				shadowOf(form).getResultIntent());
		AppHarness.await(login::isFinishing);
		assertEquals("fiona", ModelRegistry.getInstance().getLoginModel().getProfile().getProfileName());

		// her own profile (its direct connect row) and her account number and PIN
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		dashboard.findViewById(R.id.me_btn).performClick();
		UserProfileView profile = AppHarness.next(dashboard, UserProfileView.class);
		// Row 3 of a new member's own profile shows the get-yours-now text in its direct connect
		// number field.
		assertEquals(profile.getString(R.string.get_yours_now),
				MembersTest.text(MembersTest.row(profile.getListView(), 3), R.id.direct_connect_number_text));
		BaseView.onSubnavClicked(profile, 11);
		AccountNoView account = AppHarness.next(profile, AccountNoView.class);
		// The account number is 4001 followed by the id the server gave fiona.
		assertEquals("Account number 4001" + AppHarness.backend().state().byName("fiona").id, MembersTest.text(account, R.id.account_no_text));
		// The PIN is not fixed, so only its four-digit form is checked.
		assertTrue(MembersTest.text(account, R.id.pin_text).matches("PIN \\d{4}"));
	}

	@Test
	public void aMissingFieldShowsTheServersErrorBesideIt() throws Exception {
		RegistrationView form = register(loginFromDashboard(), "gina", false);
		TextView error = (TextView) form.findViewById(R.id.gender_error);
		// With no gender picked, only the gender error appears; the form stays open and the server
		// creates no member.
		AppHarness.await(() -> error.getVisibility() == View.VISIBLE);
		assertEquals("Please choose your gender", error.getText().toString());
		assertEquals(View.GONE, form.findViewById(R.id.username_error).getVisibility());
		assertFalse(form.isFinishing());
		assertNull(AppHarness.backend().state().byName("gina"));
	}

	@Test
	public void aWrongPasswordShowsTheLoginFailedDialog() {
		LoginView login = loginFromDashboard();
		((EditText) login.findViewById(R.id.login_username)).setText("ben");
		((EditText) login.findViewById(R.id.login_password)).setText("red0000");
		login.findViewById(R.id.login_button).performClick();
		// The login-failed dialog is recognised by its support button, which tells it apart from
		// other dialogs.
		AppHarness.await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.support_button) != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_password_incorrect).getVisibility());
		assertFalse(BaseView.isLoggedIn());
	}

	@Test
	public void loggingOutClearsTheSavedLogin() throws Exception {
		AppHarness.startUp(1);
		AppHarness.logIn("chloe", "green9012");
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		shadowOf(dashboard).clickMenuItem(11);
		// Menu item 11 first asks for confirmation, and the positive button logs out.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the login is saved before the model is marked inactive
		AppHarness.await(() -> !ModelRegistry.getInstance().getLoginModel().getActive());

		// user.dat holds the saved LoginModel tree. After logout it has no login and no member id,
		// and the server no longer counts chloe as online.
		LoginModel saved = (LoginModel) TreeNode.readFrom(dashboard.openFileInput("user.dat"));
		assertFalse(saved.isLoggedIn());
		assertNull(saved.getMemberId());
		assertFalse(AppHarness.backend().state().online(AppHarness.backend().state().byName("chloe")));
	}

	@Test
	public void removingTheAccountLogsOutForGood() {
		AppHarness.startUp(1);
		AppHarness.logIn("host_sam", "host1102");
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		// what the profile screen's "delete account" menu item does
		dashboard.confirmDeleteProfile();
		// The delete dialog's left button confirms the removal; the member is then logged out and
		// gone from the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
		AppHarness.await(() -> !BaseView.isLoggedIn());
		assertNull(AppHarness.backend().state().byName("host_sam"));
	}
}
