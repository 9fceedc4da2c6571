/*
 * Walks a newly registered member through editing her own profile and posting a shout, reusing row
 * and text from MembersTest. After login the dashboard opens her profile, and the one-time popup
 * that appears there is dismissed. The "Here for" row is then set from a list, and a shout is
 * written in its dialog. Each change is checked in the backend's State, on the profile screen, and
 * finally in the public shouts list.
 */
package com.sellalin.flirt.view;

import static com.sellalin.flirt.view.MembersTest.row;
import static com.sellalin.flirt.view.MembersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import backend.State;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Chloe, just registered, edits her own profile and posts a shout. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
	@Test
	public void editsProfileAndPostsAShoutThatIsListed() {
		AppHarness.startUp(1);
		AppHarness.logIn("chloe", "green9012");
		// The registry is marked as connected before the profile screen opens.
		ModelRegistry.getInstance().setConnected(true);
		DashboardView dashboard = Robolectric.buildActivity(DashboardView.class).setup().get();
		dashboard.findViewById(R.id.me_btn).performClick();
		UserProfileView profile = AppHarness.next(dashboard, UserProfileView.class);
		// The profile shows a one-time popup on first visit, and it has to be closed before the
		// list can be used.
		AppHarness.await(() -> ShadowDialog.getLatestDialog() instanceof PopupOnceDialog);
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals("chloe", text(profile, R.id.header_text));

		// "Here for" (row 5) is chosen from a list and saved to the service.
		ListView rows = profile.getListView();
		shadowOf(rows).performItemClick(5);
		// Picks the fourth choice (index 3). The backend stores it as "3", and the row then shows
		// the string resource that UserModel maps 3 to.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
		State.Member chloe = AppHarness.backend().state().byName("chloe");
		AppHarness.await(() -> "3".equals(chloe.profile.get("into")));
		assertEquals(profile.getString(UserModel.getRelationshipStatusResource(3)), text(row(rows, 5), R.id.info));

		shadowOf(rows).performItemClick(1);
		Dialog shout = ShadowDialog.getLatestDialog();
		((EditText) shout.findViewById(R.id.add_shout_editor)).setText("Brighton beach this Sunday?");
		// The counter updates as the text changes, before anything is sent.
		assertEquals("99 characters left", text(shout.getWindow().getDecorView(), R.id.characters_left_text));
		shout.findViewById(R.id.ok_button).performClick();
		AppHarness.await(() -> "Brighton beach this Sunday?".equals(chloe.shout));
		// Once the shout is saved, a confirmation popup mentioning the shout appears.
		AppHarness.await(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog);
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message).contains("shout"));

		dashboard.findViewById(R.id.buzz_btn).performClick();
		UserShoutsView shouts = AppHarness.next(dashboard, UserShoutsView.class);
		AppHarness.await(() -> shouts.items != null);
		// The new shout is listed first, wrapped in quotes.
		assertEquals("\"Brighton beach this Sunday?\"", text(row(shouts.getListView(), 0), R.id.shout));
	}
}
