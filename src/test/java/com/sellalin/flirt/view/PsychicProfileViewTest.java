/*
 * Logs in as anna, opens the online tab of the member gallery and opens psychic profiles from its
 * list, checking what each profile's call button does. The open helper clicks a row, checks that
 * the started intent targets the profile screen, and builds that screen from the intent, so each
 * profile is a fresh activity with its own started intents to inspect.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PsychicProfileViewTest {

	private static PsychicProfileView open(OnlineView online, int position) {
		// Clicking through the list's shadow fires the item click for the given position.
		shadowOf(online.getListView()).performItemClick(position);
		Intent intent = shadowOf(online).getNextStartedActivity();
		assertEquals(PsychicProfileView.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PsychicProfileView.class, intent).setup().get();
	}

	private static String text(PsychicProfileView view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aPsychicsProfileShowsWhetherTheyTakeCalls() {
		DashboardView dashboard = AppHarness.startUp(1);
		AppHarness.logIn("anna", "rose1234");
		dashboard.findViewById(R.id.browse_btn).performClick();
		UserGalleryView gallery = AppHarness.next(dashboard, UserGalleryView.class);
		gallery.findViewById(R.id.subnav_button3).performClick();
		OnlineView online = AppHarness.next(gallery, OnlineView.class);
		// Operators must be loaded before the rows are counted; three are expected.
		AppHarness.await(() -> online.operators != null);
		assertEquals(3, online.getListView().getAdapter().getCount());
		assertEquals("Mystic Mia", MembersTest.text(MembersTest.row(online.getListView(), 0), R.id.online_row_info_title));

		PsychicProfileView mia = open(online, 0);
		assertEquals("Mystic Mia", text(mia, R.id.psychic_profile_view_title));
		assertEquals("Ask me about your week ahead", text(mia, R.id.psychic_profile_view_shout));
		// anna's points come with her login, so she is put through to the redeem line
		mia.findViewById(R.id.psychic_profile_view_call_me_button).performClick();
		// The call button starts an ACTION_CALL with a tel: URI, a direct call rather than a
		// dialler prompt.
		Intent call = shadowOf(mia).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+443330090002", call.getDataString());

		PsychicProfileView oscar = open(online, 1);
		assertEquals("Oscar Stars", text(oscar, R.id.psychic_profile_view_title));
		// For Oscar, row 1, the call button shows a toast instead of starting a call.
		oscar.findViewById(R.id.psychic_profile_view_call_me_button).performClick();
		assertEquals(oscar.getString(R.string.sorry_not_available), ShadowToast.getTextOfLatestToast());
	}
}
