/*
 * Shows the live phone chat screen in one of two modes held in the static chatMode: 24 for host
 * chat, and any other value (set to 25 here) for voice message exchange. The mode chooses the
 * images, texts, charges line and service names. onCreate loads the NetworkModel of service
 * numbers, builds the views, wires the button listeners and, for logged-in users, sends a VoIP
 * status request that ends in onText or onError. startCall chooses from login state, points, mode
 * and VoIP settings between a VoIP phone screen, the redeem dialog in showRedeemDialog, and popups
 * that dial a number found by service name. A ViewFlipper subview is marked open by setInSubview
 * and closed with the Back key.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.model.VoipServiceModel;
import com.sellalin.flirt.parser.PaymentParser;
import com.sellalin.flirt.parser.ServiceController;

public class LivePhoneChatView extends BaseView {

	/**
	 * Milliseconds, as Animation.setDuration expects, shared by every slide animation in this
	 * class.
	 */
	static final Integer animationDuration = 500;

	/**
	 * Static, so it outlives a single screen: once an intent sets 25, later instances keep 25
	 * until setChatMode changes it. Only 24 selects host chat; every other value takes the voice
	 * message branches.
	 */
	static int chatMode = 24;

	/**
	 * Directory of service numbers, looked up by service name in setupChargesView, dialService,
	 * startCall and showRedeemDialog; stays null when onCreate returns early.
	 */
	NetworkModel services = null;

	ViewFlipper viewFlipper = null;

	/**
	 * True while the flipper shows a subview; set by setInSubview and cleared when Back flips
	 * away.
	 */
	boolean inSubview = false;

	/**
	 * Compared with "US" and "GB" in setupChargesView, which calls equals on it, so it must be set
	 * before that method runs.
	 */
	private String countryCode = null;

	/**
	 * Holds the VoIP singleton once startCall takes the VoIP route.
	 */
	VoipServiceModel callState = null;

	// ==============================
	// Overrides
	// ==============================

	@Override
	public void onCreate(Bundle icicle) {
	
		super.onCreate(icicle);

		// When returnToFlirtIfNeeded is true, nothing is set up, and services, countryCode and the view
		// fields stay null.
		if (this.returnToFlirtIfNeeded() == false) {
			
			// Both services and countryCode are read by setupChargesView, so they are loaded
			// before it is first called below.
			this.services = ModelRegistry.getInstance().getSettingsModel().getNetwork();
			
			this.countryCode = this.getCountryCode();
			
			this.requestNoTitle();
			
			this.setContentView(R.layout.live_phone_chat);
	
			this.viewFlipper = (ViewFlipper) this.findViewById(R.id.live_phone_chat_view_flipper);
	
			// header
	
			if ((this.getIntent().getExtras() != null) && (this.getIntent().getExtras().containsKey("VOICE_MESSAGE_EXCHANGE"))) {

				// Only the presence of the extra counts, not its value; the mode is switched
				// before buildMenuBar and before the mode checks below, so they all use the new
				// value.
				LivePhoneChatView.chatMode = 25;
			}
	
			BaseView.buildMenuBar(this, BaseView.CHAT_TABS, LivePhoneChatView.chatMode);
	
			// Finds its views in the layout just set, so it has to follow setContentView.
			this.setupChargesView();
	
			Button moreInfoButton = (Button) this.findViewById(R.id.more_info_button);
	
			moreInfoButton.setOnClickListener(new LivePhoneNextListener(this));
	
			Button whoAreFlirtHostsButton = (Button) this.findViewById(R.id.who_are_flirt_hosts_button);
	
			whoAreFlirtHostsButton.setOnClickListener(new LiveHostInfoListener(this));
			
			Button whatIsThisServiceButton = (Button) this.findViewById(R.id.what_is_this_service_button);
	
			whatIsThisServiceButton.setOnClickListener(new LiveHelpListener(this));
			
			Button usingPointsForThisServiceButton = (Button) this.findViewById(R.id.using_points_for_this_service_button);
	
			usingPointsForThisServiceButton.setOnClickListener(new LiveInfoListener(this));
			
			this.setupChargesView();
			
			ImageView chatImage = (ImageView) this.findViewById(R.id.chat_image);
			
			ImageView infoBackground = (ImageView) this.findViewById(R.id.info_background);

			TextView titleText = (TextView) this.findViewById(R.id.title_text);
			
			TextView infoTitleText = (TextView) this.findViewById(R.id.info_title_text);

			TextView chatText = (TextView) this.findViewById(R.id.chat_text);
			
			TextView pointsInfoText = (TextView) this.findViewById(R.id.points_info_text);
			
			// Mode 24 gets the host chat art, maroon title and host texts; any other mode gets the
			// member chat and voice message set.
			if (LivePhoneChatView.chatMode == 24) {
	
				chatImage.setImageResource(R.drawable.flirt_chat_image_transparent);
				
				infoBackground.setImageResource(R.drawable.flirt_hosts_info_image_transparent);
	
				titleText.setText(R.string.chat_with_out_flirt_hosts_uc);
				
				titleText.setTextColor(this.getResources().getColor(R.color.flirt_host_maroon));
				
				infoTitleText.setText(R.string.chat_with_out_flirt_hosts_uc);
				
				chatText.setText(R.string.our_flirt_hosts_are_always_ready);
				 
				pointsInfoText.setText(R.string.if_you_have_points);
	
			} else {
	
				chatImage.setImageResource(R.drawable.chat_roulette_image_transparent);
				
				infoBackground.setImageResource(R.drawable.chat_roulette_info_image_transparent);
				
				titleText.setText(R.string.member_chat_uc);
				
				titleText.setTextColor(this.getResources().getColor(R.color.light_grey));
				
				infoTitleText.setText(R.string.voice_message_exchange_uc);
				
				chatText.setText(R.string.listen_to_random);
				 
				pointsInfoText.setText(R.string.when_the_wheel_stops);
			}
	
			// Stretches the window to the full screen width and height.
			this.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	
			// header text
	
			this.setHeaderText(this.getString(R.string.member_chat));
	
			// The progress indicator is shown only when the request is actually sent, so a
			// logged-out user sees neither.
			if ((ModelRegistry.getInstance().getLoginModel().isLoggedIn())) {
	
				this.showProgressOnUiThread();
				
				ServiceController.getInstance().requestStatus(this, this, "services/voip?service_type=roulette", new PaymentParser());
			}
			
			this.trackPage("/LivePhoneChatView");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids are 12 for home and 1 for settings; returning true lets the menu be shown.
		menu.add(0, 12, 0, this.getString(R.string.home)).setIcon(R.drawable.ic_menu_home);

		menu.add(0, 1, 0, this.getString(R.string.settings)).setIcon(android.R.drawable.ic_menu_preferences);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnValue = false;

		// Only the first Back press (repeat count 0) with a subview open is consumed here;
		// held-key repeats and Back on the main page reach BaseView.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (this.inSubview == true)) {

			// INCOMING FROM THE LEFT

			Animation inFromLeftAnimation = new TranslateAnimation(
					
					Animation.RELATIVE_TO_PARENT, 	// fromXType
					
					- 1.0f, 						// fromXValue

					Animation.RELATIVE_TO_PARENT, 	// toXType
					
					0.0f, 							// toXValue
					
					Animation.RELATIVE_TO_PARENT, 	// fromYType
					
					0.0f, 							// fromYValue

					Animation.RELATIVE_TO_PARENT, 	// toYType
					
					0.0f); 							// toYValue

			inFromLeftAnimation.setDuration(LivePhoneChatView.animationDuration);
			inFromLeftAnimation.setInterpolator(new AccelerateInterpolator());

			// The incoming page starts one parent width to the left (-1.0) and slides to 0,
			// mirroring inFromRightAnimation.
			this.viewFlipper.setInAnimation(inFromLeftAnimation);

			// OUTGOING TO THE RIGHT

			Animation outToRightAnimation = new TranslateAnimation(
					
					Animation.RELATIVE_TO_PARENT, 	// fromXType
					
					0.0f, 							// fromXValue

					Animation.RELATIVE_TO_PARENT, 	// toXType
					
					1.0f, 							// toXValue
					
					Animation.RELATIVE_TO_PARENT, 	// fromYType
					
					0.0f, 							// fromYValue
					
					Animation.RELATIVE_TO_PARENT, 	// toYType
					
					0.0f); 							// toYValue

			outToRightAnimation.setDuration(LivePhoneChatView.animationDuration);
			outToRightAnimation.setInterpolator(new AccelerateInterpolator());

			// The outgoing page slides from 0 to one parent width right, mirroring
			// outToLeftAnimation.
			this.viewFlipper.setOutAnimation(outToRightAnimation);
			// FLIP

			this.viewFlipper.showNext();

			// Cleared so the next Back press falls through to BaseView.
			this.inSubview = false;

			returnValue = true;

		} else {

			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 37 to 40 share one branch. The result's DESIRED_VIEW extra, not the
		// request code, picks the next screen: closing My Points (37) with DESIRED_VIEW 38 opens
		// Buy Points.
		switch (requestCode) {

			case 37: case 38:

			case 39: case 40:
	
				if (resultCode == RESULT_OK) {
								
					int desiredView = data.getExtras().getInt("DESIRED_VIEW");
					
					Bundle bundle = new Bundle();
					
					bundle.putBoolean("SUBVIEW", true);
							
					// A DESIRED_VIEW outside 37 to 40 opens nothing.
					switch (desiredView) {
					
						case 37:
					
							// desiredView is reused as the request code, so the screen's own
							// result comes back into this same switch and can chain to another
							// points screen.
							BaseView.launchViewForResult(this, MyPointsView.class, desiredView, bundle);
							
							break;
							
						case 38:
					
							BaseView.launchViewForResult(this, BuyPointsView.class, desiredView, bundle);
							
							break;
							
						case 39:
							
							BaseView.launchViewForResult(this, EarnPointsView.class, desiredView, bundle);
							
							break;
							
						case 40:
							
							BaseView.launchViewForResult(this, UsePointsView.class, desiredView, bundle);
							
							break;
					}
				}
			
				break;
		}
	}

	// ==============================
	// Methods
	// ==============================

	void setInSubview() {

		// From now on the next Back press flips back with the left-to-right slide.
		this.inSubview = true;
	}

	/**
	 * Builds a new animation on every call, sliding from one parent width right to 0 over
	 * animationDuration with acceleration.
	 */
	static Animation inFromRightAnimation() {

		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		animation.setDuration(LivePhoneChatView.animationDuration);
		animation.setInterpolator(new AccelerateInterpolator());

		return animation;
	}

	/**
	 * Builds a new animation on every call, sliding from 0 to one parent width left over
	 * animationDuration with acceleration.
	 */
	static Animation outToLeftAnimation() {

		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		animation.setDuration(LivePhoneChatView.animationDuration);
		animation.setInterpolator(new AccelerateInterpolator());

		return animation;
	}

	/**
	 * Wires the call and charges buttons, then fills the charges text. In mode 24 and the US it
	 * shows the freephone text. In GB it shows the main number's price, or empty text when the
	 * number is missing. Elsewhere, and in other modes, the text is hidden.
	 */
	private void setupChargesView() {

		RelativeLayout callNowButton = (RelativeLayout) this.findViewById(R.id.call_now_button);

		callNowButton.setOnClickListener(new LiveToggleListener(this));

		Button callChargesButton = (Button) this.findViewById(R.id.call_charges_button);

		callChargesButton.setOnClickListener(new LiveChargesListener(this));

		TextView chargesText = (TextView) this.findViewById(R.id.charges_text);

		if (LivePhoneChatView.chatMode == 24) {
			
			String service = null;
			
			if (LivePhoneChatView.chatMode == 24) {
				
				service = "NAS_FLX_IPHONE_MAIN";
			
			} else {
				
				service = "NAS_FLX_VOICE_MESSAGE";
			}
			
			chargesText.setVisibility(View.VISIBLE);
	
			if (this.countryCode.equals("US")) {
	
				chargesText.setText(R.string.freephone);
	
			} else if (this.countryCode.equals("GB")) {
	
				if (this.services != null && this.services.findNumberByName(service) != null) {
	
					chargesText.setText(this.services.findNumberByName(service).getPriceWithRate());
	
				} else {
	
					// A null text leaves the view visible but empty.
					chargesText.setText(null);
				}
	
			} else {
	
				chargesText.setVisibility(View.GONE);
			}
	
		} else {
	
			chargesText.setVisibility(View.GONE);
		}
	}

	/**
	 * True when the user has points that can be redeemed on a call.
	 */
	private boolean isRedeemable() {

		UserModel userModel = ModelRegistry.getInstance().getLoginModel().getProfile();

		// A null count is treated the same as zero.
		return userModel.getRedeemablePoints() != null && userModel.getRedeemablePoints().intValue() > 0;
	}

	/**
	 * Changes the static mode for every later use, including screens already open when they next
	 * read it.
	 */
	public static void setChatMode(int chatMode) {

		LivePhoneChatView.chatMode = chatMode;
	}

	void openBuyPoints() {

		// The registry is marked ready before the points screen opens.
		ModelRegistry.getInstance().setReady(true);

		Bundle bundle = new Bundle();

		bundle.putBoolean("SUBVIEW", true);

		// Request code 38 sends the result to onActivityResult, where DESIRED_VIEW can open
		// another points screen.
		this.launchViewForResult(BuyPointsView.class, 38, bundle);
	}

	void openMyPoints() {

		ModelRegistry.getInstance().setReady(true);

		Bundle bundle = new Bundle();

		bundle.putBoolean("SUBVIEW", true);

		// Request code 37 sends the result into the same branch of onActivityResult as Buy Points.
		this.launchViewForResult(MyPointsView.class, 37, bundle);
	}

	/**
	 * Dials the number stored for the service name, adding the extension after ';' when it is
	 * non-empty: raw "12345" with extension "6" becomes tel:12345;6. A missing or empty number
	 * shows a short toast. ACTION_CALL dials at once and needs the CALL_PHONE permission.
	 */
	void dialService(String service, String extension) {

		NumberModel serviceNumber = this.services.findNumberByName(service);

		if (serviceNumber != null && serviceNumber.getRawNumber() != null && serviceNumber.getRawNumber().length() != 0) {

			String rawNumber = serviceNumber.getRawNumber();

			// the extension is dialled after a pause
			String dialNumber = (extension != null && extension.length() > 0) ? rawNumber + ";" + extension : rawNumber;

			this.startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialNumber)), 1);

		} else {

			Toast.makeText(this, R.string.service_not_available, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Logged in with points above zero: mode 25 with VoIP enabled and a configured host opens
	 * VoipPhoneView (request 48); otherwise the redeem dialog. Logged in with no points: a popup
	 * to buy points or dial the mode's number. Logged out: a login popup, with call-now shown only
	 * when a number exists and the device has a phone.
	 */
	void startCall() {

		if (ModelRegistry.getInstance().getLoginModel().isLoggedIn()) {

			UserModel userModel = ModelRegistry.getInstance().getLoginModel().getProfile();

			if (userModel.getPoints() != null && userModel.getPoints().intValue() > 0) {

				if (LivePhoneChatView.chatMode == 25 && ModelRegistry.getInstance().getSettingsModel().getVoipEnabled()) {

					this.callState = VoipServiceModel.getInstance();

					// The VoIP host name serves as the service name for the number lookup.
					NumberModel serviceNumber = this.services.findNumberByName((CharSequence) this.callState.getHost());

					boolean handled;

					if (serviceNumber != null) {

						// The domain is set to the found raw number before the configured check
						// reads it.
						this.callState.setDomain(serviceNumber.getRawNumber());

						// When VoIP is not configured, handled stays false and the flow falls
						// through to the redeem dialog below.
						if (VoipServiceModel.getInstance().isConfigured()) {

							String phoneNumber = this.callState.getDomain();

							this.callState.setDomain(phoneNumber);

							if (this.callState.isConfigured()) {

								this.startActivityForResult(new Intent(this, VoipPhoneView.class), 48);

							} else {

								// Reaching this toast still counts as handled, so no redeem dialog
								// follows it.
								Toast.makeText(this, this.getString(R.string.error), Toast.LENGTH_SHORT).show();
							}

							handled = true;

						} else {

							handled = false;
						}

					} else {

						handled = false;
					}

					if (handled) {

						return;
					}
				}

				// Direct dialing (true) needs both redeemable points and a phone; every other case
				// asks for the account number and PIN.
				if (userModel.getRedeemablePoints() != null && userModel.getRedeemablePoints().intValue() > 0) {

					if (this.hasPhone()) {

						this.showRedeemDialog(true);

					} else {

						this.showRedeemDialog(false);
					}

				} else {

					this.showRedeemDialog(false);
				}

			} else {

				String service;

				if (LivePhoneChatView.chatMode == 24) {

					service = "NAS_FLX_IPHONE_MAIN";

				} else {

					service = "NAS_FLX_VOICE_MESSAGE";
				}

				NumberModel serviceNumber = this.services.findNumberByName(service);

				// A null or empty number is treated as missing, so the popup hides the call option
				// and its divider.
				if (serviceNumber == null || serviceNumber.getRawNumber() == null || serviceNumber.getRawNumber().length() == 0) {

					serviceNumber = null;
				}

				PopupDialog dialog = new PopupDialog(this, R.layout.popup_call_now_dialog);

				TextView callNowText = (TextView) dialog.findViewById(R.id.call_now_text);

				Button callNowButton = (Button) dialog.findViewById(R.id.call_now_button);

				Button buyPointsButton = (Button) dialog.findViewById(R.id.buy_points_button);

				buyPointsButton.setOnClickListener(new LivePhoneEndListener(this, dialog));

				Button tellMeMoreButton = (Button) dialog.findViewById(R.id.tell_me_more_button);

				tellMeMoreButton.setOnClickListener(new LiveRetryListener(this, dialog));

				if (serviceNumber != null) {

					// With a phone the button dials; without one the button is hidden and the raw
					// number and price are printed for use from any phone.
					if (this.hasPhone()) {

						callNowText.setText(this.getString(R.string.or_call_now) + " " + serviceNumber.getPriceWithRate() + "?");

						callNowButton.setOnClickListener(new LivePhoneCallListener(this, service));

					} else {

						callNowButton.setVisibility(View.INVISIBLE);

						callNowText.setText(R.string.or_to_connect_now_dial);

						TextView callNowNumberText = (TextView) dialog.findViewById(R.id.call_now_number_text);

						callNowNumberText.setVisibility(View.VISIBLE);

						callNowNumberText.setText(serviceNumber.getRawNumber());

						TextView fromAnyNoText = (TextView) dialog.findViewById(R.id.from_any_no_text);

						fromAnyNoText.setVisibility(View.VISIBLE);

						fromAnyNoText.setText(this.getText(R.string.from_any_phone) + " " + serviceNumber.getPriceWithRate() + "?");
					}

				} else {

					callNowText.setVisibility(View.GONE);

					callNowButton.setVisibility(View.GONE);

					dialog.findViewById(R.id.divider).setVisibility(View.GONE);
				}

				dialog.show();
			}

		} else {

			PopupDialog dialog = new PopupDialog(this, R.layout.popup_call_now_dialog);

			Button callNowButton = (Button) dialog.findViewById(R.id.call_now_button);

			TextView buyPointsText = (TextView) dialog.findViewById(R.id.buy_points_text);

			TextView callNowText = (TextView) dialog.findViewById(R.id.call_now_text);

			((Button) dialog.findViewById(R.id.tell_me_more_button)).setVisibility(View.GONE);

			// For logged-out users the buy points button becomes a login button and tell me more
			// is hidden.
			buyPointsText.setText(R.string.login_to_call_for_less);

			Button loginButton = (Button) dialog.findViewById(R.id.buy_points_button);

			loginButton.setText(R.string.login);

			loginButton.setOnClickListener(new LivePhoneLoginListener(this, dialog));

			String service;

			if (LivePhoneChatView.chatMode == 24) {

				service = "NAS_FLX_IPHONE_MAIN";

			} else {

				service = "NAS_FLX_VOICE_MESSAGE";
			}

			NumberModel serviceNumber = this.services.findNumberByName(service);

			// Call now is offered only when the device has a phone and the mode's number is
			// non-empty.
			if (this.hasPhone() && serviceNumber != null && serviceNumber.getRawNumber() != null && serviceNumber.getRawNumber().length() > 0) {

				callNowText.setText(this.getString(R.string.call_now_for) + " " + serviceNumber.getPriceWithRate() + "?");

				callNowButton.setOnClickListener(new LiveChatClickListener(this, service));

			} else {

				callNowText.setVisibility(View.GONE);

				callNowButton.setVisibility(View.GONE);

				dialog.findViewById(R.id.divider).setVisibility(View.GONE);
			}

			dialog.show();
		}
	}

	/**
	 * Redeemable points with callNow pick the _REDEEM number; every other case picks
	 * _REDEEM_ACCPIN. For example mode 24, redeemable, callNow false gives
	 * NAS_FLX_IPHONE_MAIN_REDEEM_ACCPIN. A missing or empty number shows a long toast. Otherwise
	 * the dialog shows the price and, unless callNow and redeemable both hold, the account number
	 * and PIN.
	 */
	private void showRedeemDialog(boolean callNow) {
		
		String service = null;
		
		UserModel userModel = ModelRegistry.getInstance().getLoginModel().getProfile();
		
		boolean redeemable = this.isRedeemable();
		
		if (redeemable == true) {
			
			if (LivePhoneChatView.chatMode == 24) {
				
				service = (callNow == true ? "NAS_FLX_IPHONE_MAIN_REDEEM" : "NAS_FLX_IPHONE_MAIN_REDEEM_ACCPIN");
				
			} else {
				
				service = (callNow == true ? "NAS_FLX_VOICE_MESSAGE_REDEEM" : "NAS_FLX_VOICE_MESSAGE_REDEEM_ACCPIN");
			}
			
		} else {
			
			if (LivePhoneChatView.chatMode == 24) {
				
				service = "NAS_FLX_IPHONE_MAIN_REDEEM_ACCPIN";
				
			} else {
				
				service = "NAS_FLX_VOICE_MESSAGE_REDEEM_ACCPIN";
			}
		}
		
		NumberModel service_number = this.services.findNumberByName(service);
		
		if (service_number == null || service_number.getRawNumber() == null || (service_number.getRawNumber().length() == 0)) {
			
			Toast.makeText(this, R.string.service_not_available, Toast.LENGTH_LONG).show();
			
		} else {
		
			PopupDialog dialog = new PopupDialog(this, R.layout.popup_call_acc_pin_dialog);
			
			TextView callNowText = (TextView) dialog.findViewById(R.id.call_now_text);
			
			Button callNowButton = (Button) dialog.findViewById(R.id.call_now_button);
			
			// Without a phone the button is hidden and the number is printed with its price for
			// dialing elsewhere.
			if (this.hasPhone() == true) {
				
				callNowText.setText(this.getString(R.string.call_now_for) + " " + service_number.getPriceWithRate() + "?");
				
				callNowButton.setOnClickListener(new LiveSendListener(this, callNow, service));
				
			} else {
				
				callNowButton.setVisibility(View.INVISIBLE);
				
				callNowText.setText(R.string.to_connect_now_dial);
				
				TextView callNowNumberText = (TextView) dialog.findViewById(R.id.call_now_number_text);
				
				callNowNumberText.setVisibility(View.VISIBLE);
				
				callNowNumberText.setText(service_number.getRawNumber());
				
				TextView fromAnyNoText = (TextView) dialog.findViewById(R.id.from_any_no_text);
				
				fromAnyNoText.setVisibility(View.VISIBLE);
				
				fromAnyNoText.setText(this.getText(R.string.from_any_phone) + " " + service_number.getPriceWithRate() + "?");
			}
			
			// Only the direct redeem case hides the account and PIN block.
			if ((callNow == true) && (redeemable == true)) {
				
				dialog.findViewById(R.id.account_no_pin_layout).setVisibility(View.GONE);
				
			} else {
				
				TextView accountNoText = (TextView) dialog.findViewById(R.id.account_no_text);
				
				TextView pinText = (TextView) dialog.findViewById(R.id.pin_text);
				
				// A null account number or PIN leaves only the label text.
				if (userModel.getAccountNumber() != null) {
					
					accountNoText.setText(this.getText(R.string.account_no) + " " + userModel.getAccountNumber());
					
				} else {
					
					accountNoText.setText(this.getText(R.string.account_no));
				}
				
				if (userModel.getPin() != null) {
					
					pinText.setText(this.getText(R.string.pin) + " " + userModel.getPin());
					
				} else {
					
					pinText.setText(this.getText(R.string.pin));
				}
				
				Button getFlirtNoButton = (Button) dialog.findViewById(R.id.get_flirt_no_button);
				
				getFlirtNoButton.setOnClickListener(new LiveDirectConnectListener(this, dialog));
			}
			
			dialog.show();
		}
	}

	// ==============================
	// Logic
	// ==============================

	@Override
	public final void onError(Exception exception) {
		
		// The request started in onCreate ends in onError or onText, so only the progress
		// indicator is hidden and no message is shown.
		this.dismissProgress();
	}
	
	@Override
	public final void onText(String message) {
	
		// Reply text ends the request the same way as an error: the indicator is hidden and the
		// message itself is not read.
		this.dismissProgress();
	}
}
