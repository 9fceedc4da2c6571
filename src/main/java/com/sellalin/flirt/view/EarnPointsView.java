/*
 * Fills four reusable earn-points button layouts, each with a title, a points label, an icon and a
 * click listener, below the points subnav. The fourth slot depends on the detected country: GB
 * gets calling members or hosts, and every other country gets photo upload.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.common.util.CountryCode;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;

/**
 * Shows various opportunities for users to earn points.
 */
public class EarnPointsView extends BaseView {

  LoginModel currentUser = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When this returns true the layout is never set and no buttons are wired.
    if (!returnToFlirtIfNeeded()) {
      currentUser = ModelRegistry.getInstance().getLoginModel();

      requestNoTitle();

      setContentView(R.layout.earn_points);

      ModelRegistry.getInstance();
      setupSubnav(BaseView.POINTS_TABS, 21);

      setActionButtons(-1, -1);

      // setup button clicks
      setupButton(R.id.upload_video_button, R.string.upload_video,
          R.string.earn_100_points, R.drawable.earn_video,
          uploadVideoClick);
      setupButton(R.id.record_audio_button, R.string.record_audio,
          R.string.earn_50_points, R.drawable.earn_audio,
          recordAudioClick);

      setupButton(R.id.activate_flirt_no_button, R.string.activate_flirt_no,
          R.string.earn_100_points, R.drawable.earn_regno, activateClick);

      // Only the last two characters are compared, so any code ending in GB takes the calling
      // branch.
      String countryIso = CountryCode.detectCountry(this);
      if (countryIso.substring(countryIso.length() - 2, countryIso.length()).equals("GB")) {
        setupButton(R.id.call_members_button, R.string.call_members_or_flirt_hosts,
                R.string.earn_5_points_per_min, R.drawable.earn_call,
                callMembersClick);
      } else {
        setupButton(R.id.call_members_button, R.string.upload_photo,
                R.string.earn_100_points, R.drawable.earn_photo,
                uploadPhotoClick);
      }

       trackPage("/EarnPointsView");
    }
  }

  // setup common button properties
  private void setupButton(int stubId, int titleId, int pointsId, int iconId,
      View.OnClickListener clickListener) {

    // Each id is an included layout holding the same three child views, so the children are looked
    // up inside it rather than on the activity.
    View stub = findViewById(stubId);
    TextView title = (TextView) stub.findViewById(R.id.earn_points_button_title);
    title.setText(titleId);

    TextView points = (TextView) stub.findViewById(R.id.earn_points_button_points);
    points.setText(pointsId);

    ImageView icon = (ImageView) stub.findViewById(R.id.earn_points_icon);
    icon.setImageResource(iconId);

    // The listener goes on the whole stub, so a tap anywhere on the button counts.
    stub.setOnClickListener(clickListener);
  }

  /**
   * Field initializers run at construction, before onCreate, so these listeners are already set
   * when setupButton uses them.
   */
  private View.OnClickListener uploadVideoClick = new EarnPointsUploadVideoClickListener(this);
  private View.OnClickListener recordAudioClick = new EarnPointsRecordAudioClickListener(this);
  private View.OnClickListener activateClick = new OpenDirectConnectClickListener(this);
  private View.OnClickListener uploadPhotoClick = new EarnPointsUploadPhotoClickListener(this);
  private View.OnClickListener callMembersClick = new OpenLivePhoneChatClickListener(this);
}
