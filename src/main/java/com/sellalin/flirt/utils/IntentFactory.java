/*
 * Maps an integer screen code to an explicit Intent targeting the matching view activity, using
 * the given activity only as the package context. The single static method switches on the code,
 * builds one Intent per known code, and returns null for any code without a case, so callers must
 * check the result before starting it. The codes are not contiguous and two of them lead to the
 * same screen.
 */
package com.sellalin.flirt.utils;

import android.app.Activity;
import android.content.Intent;

import com.sellalin.flirt.view.AccountNoView;
import com.sellalin.flirt.view.BuyPointsView;
import com.sellalin.flirt.view.CallChargesView;
import com.sellalin.flirt.view.CallsView;
import com.sellalin.flirt.view.ChatView;
import com.sellalin.flirt.view.ChatVoicemailView;
import com.sellalin.flirt.view.ComposeMessageView;
import com.sellalin.flirt.view.DashboardView;
import com.sellalin.flirt.view.EarnPointsView;
import com.sellalin.flirt.view.HelpView;
import com.sellalin.flirt.view.InfoView;
import com.sellalin.flirt.view.LivePhoneChatView;
import com.sellalin.flirt.view.LiveTvView;
import com.sellalin.flirt.view.LoginView;
import com.sellalin.flirt.view.LovescopeEndView;
import com.sellalin.flirt.view.LovescopeQuestionView;
import com.sellalin.flirt.view.LovescopeView;
import com.sellalin.flirt.view.MemberProfileView;
import com.sellalin.flirt.view.MessageView;
import com.sellalin.flirt.view.MyPointsView;
import com.sellalin.flirt.view.OnlineView;
import com.sellalin.flirt.view.PaymentView;
import com.sellalin.flirt.view.PhotoGalleryView;
import com.sellalin.flirt.view.PlaceDetailsView;
import com.sellalin.flirt.view.PlacesAddPlaceView;
import com.sellalin.flirt.view.PlacesHotspotView;
import com.sellalin.flirt.view.PlacesMapView;
import com.sellalin.flirt.view.ProgrammeScheduleView;
import com.sellalin.flirt.view.RegistrationView;
import com.sellalin.flirt.view.SettingsView;
import com.sellalin.flirt.view.UpdateLocationView;
import com.sellalin.flirt.view.UsePointsView;
import com.sellalin.flirt.view.UserGalleryView;
import com.sellalin.flirt.view.UserHotlistView;
import com.sellalin.flirt.view.UserMapView;
import com.sellalin.flirt.view.UserProfileView;
import com.sellalin.flirt.view.UserShoutsView;
import com.sellalin.flirt.view.UserVideoView;
import com.sellalin.flirt.view.UserVoiceView;
import com.sellalin.flirt.view.VideoCamcorderView;
import com.sellalin.flirt.view.VideoGalleryView;
import com.sellalin.flirt.view.VoipPhoneView;

/**
 * Intent factory class.
 * 
 */
public final class IntentFactory {

	/**
	 * Creates new intent to open next screen.
	 * 
	 * @param currentActivity
	 *            Current activity.
	 * @param nextView
	 *            Next View.
	 * @return Instance of {@link Intent} class, or null for an unknown view.
	 */
	public static Intent createIntent(final Activity currentActivity, final int nextView) {
		// Stays null unless a case below matches; this null is the result for unknown codes.
		Intent nextViewIntent = null;
		// Valid codes are 1 to 21, 23 to 25, 27 to 34, 37 to 40, 45, 48 and 50 to 53 plus 55; for
		// example 22, 26, 35, 36, 41 to 44, 46, 47, 49, 54, zero, negatives and anything above 55
		// all reach the default branch and yield null.
		switch (nextView) {
		// Codes 1 to 5 target the User views; each case only sets the target class and breaks, so
		// adding a screen means adding a case with a code not used elsewhere.
		case 1:
			nextViewIntent = new Intent(currentActivity, UserMapView.class);
			break;
		case 2:
			nextViewIntent = new Intent(currentActivity, UserGalleryView.class);
			break;
		case 3:
			nextViewIntent = new Intent(currentActivity, UserShoutsView.class);
			break;
		case 4:
			nextViewIntent = new Intent(currentActivity, UserVideoView.class);
			break;
		case 5:
			nextViewIntent = new Intent(currentActivity, UserVoiceView.class);
			break;
		case 6:
			nextViewIntent = new Intent(currentActivity, PlacesMapView.class);
			break;
		case 7:
			nextViewIntent = new Intent(currentActivity, PlacesHotspotView.class);
			break;
		case 8:
			nextViewIntent = new Intent(currentActivity, PlacesAddPlaceView.class);
			break;
		case 9:
			nextViewIntent = new Intent(currentActivity, PlaceDetailsView.class);
			break;
		case 10:
			// Code 10 targets the same activity as code 52, so both open an identical screen;
			// changing one target does not change the other.
			nextViewIntent = new Intent(currentActivity, LivePhoneChatView.class);
			break;
		case 11:
			nextViewIntent = new Intent(currentActivity, ChatView.class);
			break;
		case 12:
			nextViewIntent = new Intent(currentActivity, ChatVoicemailView.class);
			break;
		case 13:
			nextViewIntent = new Intent(currentActivity, UserHotlistView.class);
			break;
		case 14:
			nextViewIntent = new Intent(currentActivity, UserProfileView.class);
			break;
		case 15:
			nextViewIntent = new Intent(currentActivity, CallsView.class);
			break;
		case 16:
			nextViewIntent = new Intent(currentActivity, InfoView.class);
			break;
		case 17:
			nextViewIntent = new Intent(currentActivity, HelpView.class);
			break;
		case 18:
			nextViewIntent = new Intent(currentActivity, CallChargesView.class);
			break;
		case 19:
			nextViewIntent = new Intent(currentActivity, SettingsView.class);
			break;
		case 20:
			nextViewIntent = new Intent(currentActivity, MemberProfileView.class);
			break;
		case 21:
			nextViewIntent = new Intent(currentActivity, PhotoGalleryView.class);
			break;
		// There is no case for 22, so that code returns null.
		case 23:
			nextViewIntent = new Intent(currentActivity, ComposeMessageView.class);
			break;
		case 24:
			nextViewIntent = new Intent(currentActivity, VideoGalleryView.class);
			break;
		case 25:
			nextViewIntent = new Intent(currentActivity, VideoCamcorderView.class);
			break;			
		// Code 26 has no case and returns null; numbering resumes at 27.
		case 27:
			nextViewIntent = new Intent(currentActivity, UpdateLocationView.class);
			break;
		case 28:
			nextViewIntent = new Intent(currentActivity, LoginView.class);
			break;
		case 29:
			nextViewIntent = new Intent(currentActivity, RegistrationView.class);
			break;
		case 30:
			nextViewIntent = new Intent(currentActivity, MessageView.class);
			break;
		case 31:
			nextViewIntent = new Intent(currentActivity, LovescopeView.class);
			break;
		case 32:
			nextViewIntent = new Intent(currentActivity, LovescopeQuestionView.class);
			break;
		case 33:
			nextViewIntent = new Intent(currentActivity, LovescopeEndView.class);
			break;
		case 34:
			nextViewIntent = new Intent(currentActivity, OnlineView.class);
			break;
		// Codes 35 and 36 are skipped and return null.
		case 37:
			nextViewIntent = new Intent(currentActivity, MyPointsView.class);
			break;
		case 38:
			nextViewIntent = new Intent(currentActivity, BuyPointsView.class);
			break;
		case 39:
			nextViewIntent = new Intent(currentActivity, EarnPointsView.class);
			break;
		case 40:
			nextViewIntent = new Intent(currentActivity, UsePointsView.class);
			break;
		// Codes 41 to 44 have no case and return null.
		case 45:
			nextViewIntent = new Intent(currentActivity, PaymentView.class);
			break;
		// Codes 46 and 47 are not handled.
		case 48:
			nextViewIntent = new Intent(currentActivity, VoipPhoneView.class);
			break;
		// Code 49 is not handled.
		case 50:
			nextViewIntent = new Intent(currentActivity, AccountNoView.class);
			break;
		case 51:
			nextViewIntent = new Intent(currentActivity, DashboardView.class);
			break;
		case 52:
			// Second code for the activity also reached by code 10.
			nextViewIntent = new Intent(currentActivity, LivePhoneChatView.class);
			break;
		case 53:
			nextViewIntent = new Intent(currentActivity, LiveTvView.class);
			break;
		// Code 54 has no case; 55 is the highest code handled, so anything larger falls to
		// default.
		case 55:
			nextViewIntent = new Intent(currentActivity, ProgrammeScheduleView.class);
			break;
		// Unknown codes leave the intent null rather than throwing, so the caller decides how to
		// handle an unmatched code.
		default:
			break;
		}

		// The returned intent names only the target component, with no extras or flags; callers
		// add any data the next screen needs.
		return nextViewIntent;
	}

}
