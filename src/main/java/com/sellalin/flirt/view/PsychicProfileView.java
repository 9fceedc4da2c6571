/*
 * Shows one operator's profile, rebuilt from serialized bytes in the launching intent, and runs
 * the call flow behind its buttons. onCreate decodes the operator, fills the text and media icons,
 * and picks the call me button's look and listener from the response time. An online operator's
 * thumbnail is queued in the file cache, whose onLoaded callback posts a task to the UI thread.
 * The static helpers and dialog builders read this view's psychicProfile, network and listener
 * fields, so they depend on onCreate having set them. callMe chooses between dialing, the account
 * and pin dialog, a buy points dialog and the login dialog.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.util.CountryCode;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;
import com.sellalin.flirt.model.PsychicOperatorModel;
import com.sellalin.flirt.model.UserModel;

import java.io.ByteArrayInputStream;

public class PsychicProfileView extends BaseView implements ImageCallback {
   /**
    * Numbers of the network chosen in settings; callService and every dialog look their phone
    * numbers up here by name.
    */
   NetworkModel network = null;
   /**
    * Operator decoded from the intent; stays null when decoding fails, and the static helpers
    * dereference it without checks.
    */
   PsychicOperatorModel psychicProfile = null;
   ImageView photoImage = null;
   private ImageView videoImage = null;
   private ImageView audioImage = null;

   /**
    * Bitmaps decoded once in onCreate and swapped into the image views, the on or off icon chosen
    * by the operator's flags.
    */
   Bitmap defaultPicture = null;
   private Bitmap videoOffBitmap = null;
   private Bitmap videoOnBitmap = null;
   private Bitmap audioOffBitmap = null;
   private Bitmap audioOnBitmap = null;
   
   /**
    * onCreate gets called when the activity is created. The operator passed in
    * the intent is loaded and the profile views are filled in
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestNoTitle();
      setContentView(R.layout.psychic_profile_view);
      defaultPicture = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);

      videoOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_off);
      audioOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_off);
      videoOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_on);
      audioOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_on);

      // Fetched in onCreate, before any dialog can open, because callService and the dialogs call
      // findNumberByName on it.
      network = ModelRegistry.getInstance().getSettingsModel().getNetwork();

      Bundle extras = this.getIntent().getExtras();
      // The operator arrives as bytes under OPERATOR_MODEL_KEY, and TreeNode.readFrom rebuilds the
      // model from them.
      ByteArrayInputStream bais = new ByteArrayInputStream(extras.getByteArray("OPERATOR_MODEL_KEY"));
      try {
         psychicProfile = (PsychicOperatorModel) TreeNode.readFrom(bais);
      } catch (Exception e) {
         // finish() does not end this method: the code below still runs with psychicProfile null,
         // which leads to showLoadError and the page tracking.
         finish();
      }

      // Only online operators get their thumbnail queued; showPhoto later reads the bitmap back
      // under the same thumbnail URL.
      if ((psychicProfile != null) && psychicProfile.isOnline()) {
         FileCache fileCache = FileCache.getInstance();
         fileCache.enqueue(psychicProfile.getThumbnailUrl(), this, false);
      }

      if (psychicProfile != null) {
         TextView shoutText = null;
         TextView aboutText = null;

         TextView title = (TextView) findViewById(R.id.psychic_profile_view_title);
         title.setText(psychicProfile.getOperatorName());
         shoutText = (TextView) findViewById(R.id.psychic_profile_view_shout);
         shoutText.setText(psychicProfile.getSlogan());
         photoImage = (ImageView) findViewById(R.id.psychic_profile_view_photo_profile_image);
         videoImage = (ImageView) findViewById(R.id.psychic_profile_view_video_profile_image);
         audioImage = (ImageView) findViewById(R.id.psychic_profile_view_audio_profile_image);

         // The video icon gets a listener only when the operator is available and the audio icon
         // only when featured; the off icons are not clickable.
         if (psychicProfile.isAvailable()) {
            videoImage.setImageBitmap(videoOnBitmap);
            videoImage.setOnClickListener(new PsychicReloadListener(this));
         } else {
            videoImage.setImageBitmap(videoOffBitmap);
         }

         if (psychicProfile.isFeatured()) {
            audioImage.setImageBitmap(audioOnBitmap);
            audioImage.setOnClickListener(new PsychicSyncListener(this));
         } else {
            audioImage.setImageBitmap(audioOffBitmap);
         }

         aboutText = (TextView) findViewById(R.id.psychic_profile_view_about);
         aboutText.setText(psychicProfile.getBio());

         RelativeLayout callMeButton = (RelativeLayout) findViewById(R.id.psychic_profile_view_call_me_button);
         // A null, zero or negative response time gives the grey button with callMeDisabledClick;
         // for example 0 turns it grey, while 12 turns it green with callMeEnabledClick.
         if ((psychicProfile.getResponseTime() != null) && (psychicProfile.getResponseTime() > 0)) {
            callMeButton.setBackgroundResource(R.drawable.btn_green_selector);
            callMeButton.setOnClickListener(callMeEnabledClick);
         } else {
            callMeButton.setBackgroundResource(R.drawable.btn_light_grey_selector);
            callMeButton.setOnClickListener(callMeDisabledClick);
         }

         String countryCode = CountryCode.detectCountry(this);
         // Keeps the last two characters of the detected code, so a code ending in GB yields GB;
         // the code must be at least two characters long or substring throws.
         countryCode = countryCode.substring(countryCode.length() - 2, countryCode.length());
         ((RelativeLayout) findViewById(R.id.psychic_profile_view_text_me_button)).setVisibility(RelativeLayout.GONE);
      } else {
         showLoadError();
      }

      trackPage("/PsychicProfileView");
   }

   /**
    * These listeners are created during construction, before onCreate runs, and each is given this
    * view.
    */
   private View.OnClickListener callMeEnabledClick = new PsychicRefreshListener(this);

   private View.OnClickListener callMeDisabledClick = new PsychicUnavailableListener(this);

   View.OnClickListener buyPointsClick = new PsychicBuyPointsListener(this);

   View.OnClickListener tellMeMoreClick = new PsychicMyPointsListener(this);

   View.OnClickListener callNowClick = new PsychicProfileCallListener(this);

   private View.OnClickListener callNowPopupClick = new PsychicRedeemListener(this); 
   
   private View.OnClickListener loginClick = new  PsychicLoginListener(this);

   private View.OnClickListener getFlirtNoClick = new  PsychicDirectConnectListener(this);


   /**
    * Creates the options menu
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Item id 12 is home and Menu.FIRST is settings; returning true lets the menu be shown.
      menu.add(Menu.NONE, 12, 0, getString(R.string.home)).setIcon(R.drawable.ic_menu_home);
      menu.add(Menu.NONE, Menu.FIRST, 0, getString(R.string.settings)).setIcon(android.R.drawable.ic_menu_preferences);
      return true;
   }

   /**
    * onActivityResult() gets called when an activity that was started for a
    * result returns. If the result is OK, the points view named by
    * DESIRED_VIEW is opened as a sub view
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      // requestCode is not checked: any OK result whose extras carry DESIRED_VIEW 37 to 40 opens
      // that points view as a sub view, and other values do nothing. The desired value is reused
      // as the request code, so the sub view's own result also returns here.
      if (resultCode == RESULT_OK) {
         Bundle extras = intent.getExtras();
         int desiredView = extras.getInt("DESIRED_VIEW");
         Bundle newBundle = new Bundle();
         newBundle.putBoolean("SUBVIEW", true);

         switch (desiredView) {
            case 37:
               BaseView.launchViewForResult(this, MyPointsView.class, desiredView, newBundle);
               break;
            case 38:
               BaseView.launchViewForResult(this, BuyPointsView.class, desiredView, newBundle);
               break;
            case 39:
               BaseView.launchViewForResult(this, EarnPointsView.class, desiredView, newBundle);
               break;
            case 40:
               BaseView.launchViewForResult(this, UsePointsView.class, desiredView, newBundle);
               break;
         }
      }
   }

   /**
    * Shows the cached photo of an online operator, otherwise the default picture
    */
   static void showPhoto(PsychicProfileView view) {
      // An online operator shows the bitmap the cache holds under the thumbnail URL; an offline
      // one shows defaultPicture.
      if (view.psychicProfile.isOnline()) {
         view.photoImage.setImageBitmap(FileCache.getInstance().getBitmap(view.psychicProfile.getThumbnailUrl()));
      } else {
         view.photoImage.setImageBitmap(view.defaultPicture);
      }
   }

   /**
    * Opens the operator's video in the video playback view
    */
   static void playVideo(PsychicProfileView view) {
      Intent intent = new Intent(view, VideoPlaybackView.class);
      Bundle bundle = new Bundle();
      bundle.putString("VIDEO_URL_KEY", view.psychicProfile.getTimezone());
      intent.putExtras(bundle);
      view.startActivity(intent);
   }

   /**
    * Opens the operator's audio with the system viewer
    */
   static void playAudio(PsychicProfileView view) {
      // The location string is parsed as a URI and handed to whichever app handles ACTION_VIEW for
      // it.
      Uri uri = Uri.parse(view.psychicProfile.getLocation());
      view.startActivity(new Intent(Intent.ACTION_VIEW, uri));
   }

   /**
    * This callService is used to dialing a phone number
    */
   final void callService(String title) {
      // title is a number name from the network, such as NAS_PSYCHIC_MAIN_REDEEM; a missing entry
      // or a null or empty raw number shows a toast instead of dialing.
      NumberModel phoneNumber = network.findNumberByName(title);
      if ((phoneNumber != null) && (phoneNumber.getRawNumber() != null) && (phoneNumber.getRawNumber().length() != 0)) {
         String number = phoneNumber.getRawNumber();
         // ACTION_CALL dials at once with the tel: URI and uses request code 1; onActivityResult
         // acts only on RESULT_OK with a DESIRED_VIEW extra.
         Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
         startActivityForResult(i, 1);
      } else {
         Toast.makeText(this, R.string.call_operator_not_available, Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Shows the dialog with the redeem number, the account number and the pin
    */
   final void showAccPinDialog() {
      // The profile is read without a null check; callMe reaches this only after isLoggedIn
      // returned true.
      UserModel userModel = ModelRegistry.getInstance().getLoginModel().getProfile();
      NumberModel phoneNumber = network.findNumberByName("NAS_PSYCHIC_MAIN_REDEEM_ACCPIN");
      
      if ((phoneNumber != null) && (phoneNumber.getRawNumber() != null) && (phoneNumber.getRawNumber().length() != 0)) {
         PopupDialog callNowDialog = new PopupDialog(this, R.layout.popup_call_acc_pin_dialog);
         TextView callNowText = (TextView) callNowDialog.findViewById(R.id.call_now_text);
         Button callNowButton = (Button) callNowDialog.findViewById(R.id.call_now_button);

         
         // With telephony the dialog offers a call button priced by getPriceWithRate; without it
         // the button is made invisible but keeps its space, and the raw number is shown for
         // dialing from another phone.
         if(hasPhone())
         {
            callNowText.setText(getString(R.string.call_now_for) + " " + phoneNumber.getPriceWithRate() + "?");
            callNowButton.setOnClickListener(callNowPopupClick);
         }
         else
         {
            callNowButton.setVisibility(View.INVISIBLE);
            callNowText.setText(R.string.to_connect_now_dial);
            TextView phoneNumberText = (TextView) callNowDialog.findViewById(R.id.call_now_number_text);
            phoneNumberText.setVisibility(View.VISIBLE);
            phoneNumberText.setText(phoneNumber.getRawNumber());
            TextView fromAnyPhoneNumberText = (TextView) callNowDialog.findViewById(R.id.from_any_no_text);
            fromAnyPhoneNumberText.setVisibility(View.VISIBLE);
            fromAnyPhoneNumberText.setText(getText(R.string.from_any_phone) +" " + phoneNumber.getPriceWithRate() + "?");
         }
         TextView accountNumberText = (TextView) callNowDialog.findViewById(R.id.account_no_text);
         TextView accountPinText = (TextView) callNowDialog.findViewById(R.id.pin_text);
         
         // A null account number or pin leaves only the label, so both rows are always shown.
         if (userModel.getAccountNumber() != null) {
            accountNumberText.setText(getText(R.string.account_no) + " " + userModel.getAccountNumber());
         } else {
            accountNumberText.setText(getText(R.string.account_no));
         }
         
         if (userModel.getPin() != null) {
            accountPinText.setText(getText(R.string.pin) + " " + userModel.getPin());
         } else {
            accountPinText.setText(getText(R.string.pin));
         }
         
         Button getFlirtNoButton = (Button) callNowDialog.findViewById(R.id.get_flirt_no_button);
         
         getFlirtNoButton.setOnClickListener(getFlirtNoClick);
         
         callNowDialog.show();

      } else {
         Toast.makeText(this, R.string.service_not_available, Toast.LENGTH_LONG).show();
      }
   }
   
   
   /**
    * Loads up a popup AlertDialog
    */
   final void showCallNowDialog() {
      // Login prompt for users who are not logged in: tell me more is removed, the buy points
      // button is relabelled to log in, and calling is offered only when the device can call and a
      // non-empty NAS_PSYCHIC_MAIN number exists.
      PopupDialog startPopup = new PopupDialog(this, R.layout.popup_call_now_dialog);
      Button callNowButton = (Button) startPopup.findViewById(R.id.call_now_button);
      TextView buyPointsText = (TextView) startPopup.findViewById(R.id.buy_points_text);
      TextView callNowText = (TextView) startPopup.findViewById(R.id.call_now_text);
      Button tellMeMoreButton = (Button) startPopup.findViewById(R.id.tell_me_more_button);
   
      tellMeMoreButton.setVisibility(RelativeLayout.GONE);
   
      buyPointsText.setText(R.string.login_to_call_for_less);
      Button buyPointsButton = (Button) startPopup.findViewById(R.id.buy_points_button);
      buyPointsButton.setText(R.string.login);
      buyPointsButton.setOnClickListener(loginClick);

      NumberModel phoneNumber = network.findNumberByName("NAS_PSYCHIC_MAIN");

      if (hasPhone() && (phoneNumber != null) && (phoneNumber.getRawNumber() != null) && (phoneNumber.getRawNumber().length() > 0))
      {
         callNowText.setText(getString(R.string.call_now_for) + " " + phoneNumber.getPriceWithRate() + "?");
         callNowButton.setOnClickListener(callNowClick);
      } 
      else 
      {
         // If either calls can't be placed or the number can't be found just hide the call now option
         callNowText.setVisibility(View.GONE);
         callNowButton.setVisibility(View.GONE);
         // The divider is hidden with the call option, leaving only the login part.
         startPopup.findViewById(R.id.divider).setVisibility(View.GONE);
      }
   
      startPopup.show();
   }

   /**
    * Handles the call me button: logged in users with points call or get the
    * account and pin dialog, logged in users without points get the buy points
    * dialog and everyone else gets the login dialog
    */
   static void callMe(PsychicProfileView view) {
      // Traced: logged in with 5 points and 3 redeemable dials NAS_PSYCHIC_MAIN_REDEEM on a phone,
      // or opens the account and pin dialog without one; 5 points and 0 redeemable opens the
      // account and pin dialog; null or 0 points opens the buy points dialog; not logged in opens
      // showCallNowDialog.
      if (ModelRegistry.getInstance().getLoginModel().isLoggedIn()) {
         UserModel userModel = ModelRegistry.getInstance().getLoginModel().getProfile();
         if ((userModel.getPoints() != null) && (userModel.getPoints().intValue() > 0)) {
            if ((userModel.getRedeemablePoints() != null) && (userModel.getRedeemablePoints().intValue() > 0)) {
               if (view.hasPhone()) {
                  view.callService("NAS_PSYCHIC_MAIN_REDEEM");
               } else {
                  view.showAccPinDialog();
               }
            } else {
               view.showAccPinDialog();
            }
         } else {
            // Users without points get the call now dialog with buy points and tell me more
            // buttons, priced from the main number; if that number is missing the service is
            // reported unavailable.
            NumberModel phoneNumber = view.network.findNumberByName("NAS_PSYCHIC_MAIN");
            if ((phoneNumber != null) && (phoneNumber.getRawNumber() != null) && (phoneNumber.getRawNumber().length() != 0)) {
               PopupDialog callNowDialog = new PopupDialog(view, R.layout.popup_call_now_dialog);
               TextView callNowText = (TextView) callNowDialog.findViewById(R.id.call_now_text);
               Button callNowButton = (Button) callNowDialog.findViewById(R.id.call_now_button);
               if (view.hasPhone()) {
                  callNowText.setText(view.getString(R.string.or_call_now) + " " + phoneNumber.getPriceWithRate() + "?");
                  callNowButton.setOnClickListener(view.callNowClick);
               } else {
                  callNowButton.setVisibility(View.INVISIBLE);
                  callNowText.setText(R.string.or_to_connect_now_dial);
                  TextView phoneNumberText = (TextView) callNowDialog.findViewById(R.id.call_now_number_text);
                  phoneNumberText.setVisibility(View.VISIBLE);
                  phoneNumberText.setText(phoneNumber.getRawNumber());
                  TextView fromAnyPhoneNumberText = (TextView) callNowDialog.findViewById(R.id.from_any_no_text);
                  fromAnyPhoneNumberText.setVisibility(View.VISIBLE);
                  fromAnyPhoneNumberText.setText(view.getText(R.string.from_any_phone) + " " + phoneNumber.getPriceWithRate() + "?");
               }
               ((Button) callNowDialog.findViewById(R.id.buy_points_button)).setOnClickListener(view.buyPointsClick);
               ((Button) callNowDialog.findViewById(R.id.tell_me_more_button)).setOnClickListener(view.tellMeMoreClick);
               callNowDialog.show();
            } else {
               Toast.makeText(view, R.string.service_not_available, Toast.LENGTH_LONG).show();
            }
         }
      } else {
         view.showCallNowDialog();
      }
   }

   /**
    * Tells that the operator passed in the intent could not be read
    */
   private void showLoadError() {
      // Reached from onCreate when psychicProfile is still null after decoding.
      Toast.makeText(this, R.string.error_downloading, Toast.LENGTH_LONG).show();
   }

   @Override
   public final void onLoaded(String tag) {
      // runOnUiThread runs the task on the UI thread, posting it when the cache calls from another
      // thread; the tag is ignored.
      runOnUiThread(new PsychicReloadTask(this));
   }

   @Override
   public final void onError(String tag, Exception error) {
   }

   @Override
   public final void onProgress(String tag, int percentRead) {
   }
}
