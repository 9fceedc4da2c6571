/*
 * Shows a list of operators fetched from the server, with a thumbnail in each row, and decides
 * what pressing call does for the current user. onCreate sets up the adapter and calls
 * loadOperators only for a logged-in user; the response comes back through onText or onError.
 * onText rebuilds operatorImageKeys from the whole operator list and queues the thumbnails with
 * FileCache. The onLoaded callbacks then fill bitmapCache by list position, and getOperatorBitmap
 * reads from it. onCallClicked chooses between dialing, the account/pin dialog, a buy-points
 * dialog and the login dialog, based on login state, points and which service numbers exist.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;
import com.sellalin.flirt.model.OperatorsModel;
import com.sellalin.flirt.model.PsychicOperatorModel;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.OperatorListParser;
import com.sellalin.flirt.parser.ServiceController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OnlineView extends BaseListView implements ImageCallback, ErrorListener
{			
	/**
	 * Shared operators model. loadOperators clears it only for page 0, and onText reads both the
	 * accumulated list and the counts used for paging from it.
	 */
	private OperatorsModel operatorPage = null;

	/**
	 * Set in onText to the model's whole list, not just the latest page; openOperatorProfile
	 * indexes it by list position.
	 */
	List operators = null;  // current operator page
	/**
	 * Rebuilt in each onText. An entry's index is its list position, and onDestroy cancels any of
	 * these loads still pending.
	 */
	private List operatorImageKeys= null;  // paths to bitmaps for operator images
	
	/**
	 * Keys are boxed list positions. Values can be null, which onDestroy skips. A missing key
	 * means the thumbnail has not loaded yet or failed to load.
	 */
	HashMap bitmapCache = null;   // use Integer.valueOf(p) to get bitmap #

	/**
	 * Decoded once in onCreate and shared by every row that has no entry in bitmapCache.
	 */
	Bitmap defaultBitmap = null;
	
	/**
	 * Source of the named service numbers that callOperator and the dialogs look up by name.
	 */
	NetworkModel serviceLookup = null;
	
	/**
	 * Each page holds 16 operators, so page n starts at offset 16·n in the request URI.
	 */
	int pageIndex = 0;  // pages are 0-indexed
	/**
	 * Recomputed on every successful response in onText.
	 */
	boolean hasMorePages = false;
	
    /**
     * Each click handler is created once with this view and reused by every dialog the view opens.
     */
    View.OnClickListener buyPointsListener = new OpenBuyPointsListener(this);
    View.OnClickListener tellMeMoreListener = new OpenMyPointsListener(this);
    View.OnClickListener callNowListener = new PsychicMainListener(this);
    private View.OnClickListener callPinListener = new RedeemPinListener(this);
    private View.OnClickListener loginListener = new OpenLoginListener(this);
    private View.OnClickListener getFlirtNumberListener = new OpenDirectConnectFromOnlineListener(this);
    View.OnClickListener bannerClickListener = new RefreshOnlineListener(this);
    View.OnClickListener operatorsHeaderListener = new ClickNotAvailableListener(this);
	
	
	@Override
	public void onCreate( Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
       
		requestNoTitle();
        setContentView(R.layout.online_view);
        
        removeDivider();

		setListAdapter(new OnlineAdapter(this));
		getListView().setOnItemClickListener(new OnlineItemClickListener(this));

		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);
		
        serviceLookup = ModelRegistry.getInstance().getSettingsModel().getNetwork();

		operatorPage = ModelRegistry.getInstance().getOperatorsModel();
		// Created before any request starts, because onLoaded and getOperatorBitmap use it without
		// a null check.
		bitmapCache = new HashMap();
		
        ImageView bannerView = (ImageView)findViewById(R.id.online_view_banner_image);
        bannerView.setOnClickListener(new OnlineBackClickListener(this));		
		
		
		// title bar
		
        setupSubnav(BaseView.MEMBERS_TABS, 23);
        setActionButtons(-1, -1);
        setHeaderText(getString(R.string.psychics));
        
        // Without a login nothing is fetched, operators stays null, and another section is opened
        // instead.
        if (isLoggedIn() )
        {
        	loadOperators();
        	(new PopupOnceDialog(this, "LOVESCOPE_POPUP_PREF1"))
        		.withTitle(R.string.welcome_to_lovescope)
        		.withMessage(R.string.here_you_can)
        		.show();
        	
        	trackPage("/OnlineView");
        }
        else
        	BaseView.openSectionById(this, 31);
	}
	
	//--------------------
	// Menu methods
	//--------------------

	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuItem mi = null;

		mi = menu.add(0, 12, 0, getString(R.string.home));
		mi.setIcon(R.drawable.ic_menu_home);

		mi = menu.add(0, 1, 0, getString(R.string.settings));
		mi.setIcon(android.R.drawable.ic_menu_preferences);

		return true;
	}	


	protected void onDestroy()
	{
		super.onDestroy();

		if ( operatorImageKeys != null)
		{
			FileCache cache = FileCache.getInstance();
			cache.cancelAll(operatorImageKeys);
		}

		// clean up loaded bitmaps
		if ( bitmapCache != null)
		{
			Set keys = bitmapCache.keySet();
			for ( Object k : keys)
			{
				Bitmap bmp = (Bitmap) bitmapCache.get(k);
				if (bmp != null)
					bmp.recycle();
			}
		}
	}

	// Get operator info from server 
	final void loadOperators()
	{
		// The progress indicator shown here is dismissed again in onText or onError.
		showProgressOnUiThread();
		
		// Example: pageIndex 2 gives offset=32&limit=16, the third block of 16.
		String uri = "dispatch/operator_list?offset=" + pageIndex * 16 + "&limit=16";
        
        // Only the first page clears the model, so later pages add to what getOperatorList
        // returns.
        if ( pageIndex == 0)
        	operatorPage.clearChildren();

        // The request goes through ServiceController with an OperatorListParser; its outcome
        // arrives in onText or onError below.
        ServiceController.getInstance().requestCached(this, this, uri , new OperatorListParser());
	}


	//--------------------
	// ErrorListener methods (operator list request)
	//--------------------		

	
	@Override
	public final void onText( String xmlData)
	{				
		// remove loading indicator
		
		dismissProgress();
		
		// True only when pageIndex·16 plus the model's position is below its operator id. Example:
		// pageIndex 1, position 10, id 30 gives 16 + 10 = 26 < 30, so true; with id 26 it stays
		// false.
		hasMorePages = false;
		if ( pageIndex * 16 + operatorPage.getPosition().intValue() < operatorPage.getOperatorId().intValue())
			hasMorePages = true;

		// copy new operators to list
		
		operators = operatorPage.getOperatorList();
		
		// load images
		
		OperatorsModel page = operatorPage;
		// Image keys cover every operator received so far. A path's index in this list is the
		// position onLoaded uses as the bitmapCache key.
		ArrayList keys = new ArrayList(page.getOperatorList().size());
		// Every response enqueues thumbnails for all operators again, including those from earlier
		// pages; onLoaded skips positions already in bitmapCache.
		for ( PsychicOperatorModel operator : (List<PsychicOperatorModel>) page.getOperatorList())
			keys.add(operator.getThumbnailUrl());
		operatorImageKeys = keys;
		
		// With an empty list FileCache is not called at all, but the list still refreshes below.
		if ( operatorImageKeys.size() > 0)
		{
			FileCache cache = FileCache.getInstance();
			cache.enqueueAll( operatorImageKeys, this);
		}		

		// refresh the list
		
		refreshList();	
	}

	@Override
	public final void onError(Exception e)
	{
		dismissProgress();
		showError(e);
	}

	private void refreshList()
	{
		// Posted with runOnUiThread so the adapter refresh runs on the UI thread, whichever thread
		// delivered the callback.
		runOnUiThread(new OnlineAdapterRefreshRunnable(this));
	}

	// ImageCallback methods (handle loading cached images and thumbnails)
	
	@Override
	public final void onLoaded(String path)
	{
		// Load bitmap
		
		int p = operatorImageKeys.indexOf(path);
		// A path that is not in the current keys gives p = -1 and is ignored. indexOf returns the
		// first match, so if two operators share a thumbnail URL, only the first position gets the
		// bitmap and the other keeps the default picture.
		if (p >= 0)
		{
			// update image list

			if ( bitmapCache.containsKey(p) == false)
			{			
				Bitmap bmp = FileCache.getInstance().getBitmap( (String) operatorImageKeys.get(p) );
				// p is boxed to Integer, the same key type that getOperatorBitmap looks up. The
				// list is refreshed only when that row is on screen.
				bitmapCache.put(p, bmp);

				// update list if item is visible
				
				if ( p >= getListView().getFirstVisiblePosition() && p <= getListView().getLastVisiblePosition())
					refreshList();
			}
		}
	}

	/**
	 * A failed thumbnail leaves its position out of bitmapCache, so getOperatorBitmap keeps
	 * returning defaultBitmap for it.
	 */
	@Override
	public final void onError(String path, Exception e)
	{
		// Unable to load this bitmap
	}

	@Override
	public final void onProgress(String message, int percentage)
	{
	}	

	//----------------------
	// Messaging
	//----------------------

	protected void onActivityResult( int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK is acted on. The DESIRED_VIEW extra then picks which view to open as a
		// subview.
		switch ( resultCode)
		{
			case Activity.RESULT_OK:
			{
				Bundle extras = data.getExtras();
				int desiredView = extras.getInt("DESIRED_VIEW");
				Bundle b = new Bundle();
				b.putBoolean("SUBVIEW", true);
				
				// Open new view
				
				switch ( desiredView)
				{
					// Each code from 37 to 40 opens its points view with SUBVIEW set and passes
					// the code on as the request code; any other value opens nothing.
					case 37: BaseView.launchViewForResult(this, MyPointsView.class, desiredView, b);  break;
					case 38: BaseView.launchViewForResult(this, BuyPointsView.class, desiredView, b);  break;
					case 39: BaseView.launchViewForResult(this, EarnPointsView.class, desiredView, b); break;
					case 40: BaseView.launchViewForResult(this, UsePointsView.class, desiredView, b); break;
				}
			}			
		}
	}	

	// open the profile of the operator at the given list position
	final void openOperatorProfile( Integer position)
	{
		String message = "Clicked on " + ((PsychicOperatorModel) operators.get(position)).getName();
		Bundle b = new Bundle();
		PsychicOperatorModel operator = (PsychicOperatorModel) operators.get(position);
		// The operator is serialized with writeTo and passed as bytes under OPERATOR_MODEL_KEY. If
		// writeTo throws, the profile is not opened.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try
		{
			operator.writeTo(stream);
		}
		catch ( Exception e)
		{
			return;
		}
		b.putByteArray("OPERATOR_MODEL_KEY", stream.toByteArray());
		Intent intent = new Intent(this, PsychicProfileView.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	// loaded thumbnail for the given list position, or the default picture
	final Bitmap getOperatorBitmap( Integer position)
	{
		// A null stored by onLoaded is returned as it is, not replaced by defaultBitmap.
		return bitmapCache.containsKey(position) ? (Bitmap) bitmapCache.get(position) : defaultBitmap;
	}
	
	/**
	 * Dial the number registered under the given name
	 * @param name number name
	 */
	final void callOperator( String name)
	{
        NumberModel nas = serviceLookup.findNumberByName(name);

        String number = null;

        // A number counts only when it exists and is non-empty; otherwise a short toast is shown
        // and nothing is dialed.
        if ( nas != null && nas.getRawNumber() != null && nas.getRawNumber().length() != 0)
        {
        	number = nas.getRawNumber();
        	
        	// ACTION_CALL places the call directly rather than opening the dialer.
        	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            startActivityForResult(intent, 1);
        }
        else
           Toast.makeText(this, R.string.call_operator_not_available, Toast.LENGTH_SHORT).show();
	}
	
	
	/*
	 * handle account/pin
	 */
	final void showAccPinDialog()
	{
		// The profile is used only after the number check passes, to fill the account and pin
		// lines.
		UserModel user = ModelRegistry.getInstance().getLoginModel().getProfile();
		
        NumberModel num = serviceLookup.findNumberByName("NAS_PSYCHIC_MAIN_REDEEM_ACCPIN");
        
        // Without the ACCPIN number, only a long toast is shown and no dialog opens.
        if ( num == null || num.getRawNumber() == null || num.getRawNumber().length() == 0)
        	Toast.makeText(this, R.string.service_not_available, Toast.LENGTH_LONG).show();
        else
        {
        	// dialog with acct/pin

        	PopupDialog dialog = new PopupDialog(this, R.layout.popup_call_acc_pin_dialog);

        	// With a phone, the dialog offers a call button with the price. Without one, the
        	// button is hidden but keeps its space (INVISIBLE), and the raw number and price are
        	// shown as text to dial from another phone.
        	if (hasPhone() )
        	{
        		((TextView)dialog.findViewById(R.id.call_now_text)).setText(getString(R.string.call_now_for) + " " + num.getPriceWithRate() + "?");
        		((Button)dialog.findViewById(R.id.call_now_button)).setOnClickListener(callPinListener);
        	}
        	else
        	{
        		((Button)dialog.findViewById(R.id.call_now_button)).setVisibility(View.INVISIBLE);

        		TextView text;
 
        		text = ((TextView)dialog.findViewById(R.id.call_now_text));
        		text.setText(R.string.to_connect_now_dial);
        		
        		text = ((TextView)dialog.findViewById(R.id.call_now_number_text));
        		text.setVisibility(View.VISIBLE);
        		text.setText(num.getRawNumber());

        		text = ((TextView)dialog.findViewById(R.id.from_any_no_text));
        		text.setVisibility(View.VISIBLE);
        		text.setText(getText(R.string.from_any_phone) + " " + num.getPriceWithRate() + "?");
        	}
        	
			TextView text = (TextView)dialog.findViewById(R.id.account_no_text);
			// A missing account number or pin shows the label alone.
			if ( user.getAccountNumber() != null)
				text.setText(getText(R.string.account_no) + " " + user.getAccountNumber());
			else
				text.setText(R.string.account_no);
			text = (TextView)dialog.findViewById(R.id.pin_text);
			if ( user.getPin() != null)
				text.setText(getText(R.string.pin) + " " + user.getPin());
			else
				text.setText(R.string.pin);
			
			((Button)dialog.findViewById(R.id.get_flirt_no_button)).setOnClickListener(getFlirtNumberListener);
        	
        	dialog.show();
        }
	}
	
	/*
	 * offer login, and a direct call where possible
	 */
	final void showLoginDialog()
	{
        // num may be null here; it only decides whether the call row is shown below.
        NumberModel num = serviceLookup.findNumberByName("NAS_PSYCHIC_MAIN");
        
        PopupDialog dialog = new PopupDialog(this, R.layout.popup_call_now_dialog);
        
        ((Button)dialog.findViewById(R.id.tell_me_more_button)).setVisibility(View.GONE);
        ((TextView)dialog.findViewById(R.id.buy_points_text)).setText(R.string.login_to_call_for_less);

		// change buy points btn to login
		
        Button loginBtn = (Button)dialog.findViewById(R.id.buy_points_button);
        // The layout's buy-points button becomes the login button, and tell-me-more is hidden
        // above.
        loginBtn.setText(R.string.login);
        loginBtn.setOnClickListener(loginListener);
		
		// The call row needs both a phone and a non-empty NAS_PSYCHIC_MAIN number. Otherwise the
		// text, button and divider are all removed with GONE, leaving only the login offer.
		if ( hasPhone() && num != null && num.getRawNumber() != null && num.getRawNumber().length() > 0)
		{
			((TextView)dialog.findViewById(R.id.call_now_text)).setText(getString(R.string.call_now_for) + " " + num.getPriceWithRate() + "?");
			((Button)dialog.findViewById(R.id.call_now_button)).setOnClickListener(callNowListener);
		}
		else
		{
			((TextView)dialog.findViewById(R.id.call_now_text)).setVisibility(View.GONE);
			((Button)dialog.findViewById(R.id.call_now_button)).setVisibility(View.GONE);
			dialog.findViewById(R.id.divider).setVisibility(View.GONE);
		}
		
        dialog.show();
	}

	/*
	 * call action: redeem with points, show acct/pin, offer buying points or login
	 */
	final void onCallClicked()
	{
		// Decision order: not logged in opens the login dialog. Positive points plus positive
		// redeemable points with a phone dials NAS_PSYCHIC_MAIN_REDEEM. Any other positive-points
		// case opens the account/pin dialog. Null or non-positive points open the call-now dialog,
		// or show a toast when NAS_PSYCHIC_MAIN is missing.
		if ( ModelRegistry.getInstance().getLoginModel().isLoggedIn())
		{
			UserModel user = ModelRegistry.getInstance().getLoginModel().getProfile();
			if ( user.getPoints() != null && user.getPoints().intValue() > 0)
			{
				if ( user.getRedeemablePoints() != null && user.getRedeemablePoints().intValue() > 0)
				{
					if ( hasPhone())
						callOperator("NAS_PSYCHIC_MAIN_REDEEM");
					else
						showAccPinDialog();
				}
				else
					showAccPinDialog();
			}
			else
			{
				NumberModel num = serviceLookup.findNumberByName("NAS_PSYCHIC_MAIN");
				if ( num != null && num.getRawNumber() != null && num.getRawNumber().length() != 0)
				{
					// Unlike showLoginDialog, which reuses this layout, this dialog keeps both the
					// buy-points and tell-me-more buttons.
					PopupDialog dialog = new PopupDialog(this, R.layout.popup_call_now_dialog);
					TextView callText = (TextView)dialog.findViewById(R.id.call_now_text);
					Button callBtn = (Button)dialog.findViewById(R.id.call_now_button);
					if ( hasPhone())
					{
						callText.setText(getString(R.string.or_call_now) + " " + num.getPriceWithRate() + "?");
						callBtn.setOnClickListener(callNowListener);
					}
					else
					{
						callBtn.setVisibility(View.INVISIBLE);
						callText.setText(R.string.or_to_connect_now_dial);

						TextView text = (TextView)dialog.findViewById(R.id.call_now_number_text);
						text.setVisibility(View.VISIBLE);
						text.setText(num.getRawNumber());

						text = (TextView)dialog.findViewById(R.id.from_any_no_text);
						text.setVisibility(View.VISIBLE);
						text.setText(getText(R.string.from_any_phone) + " " + num.getPriceWithRate() + "?");
					}
					((Button)dialog.findViewById(R.id.buy_points_button)).setOnClickListener(buyPointsListener);
					((Button)dialog.findViewById(R.id.tell_me_more_button)).setOnClickListener(tellMeMoreListener);
					dialog.show();
				}
				else
					Toast.makeText(this, R.string.service_not_available, Toast.LENGTH_LONG).show();
			}
		}
		else
			showLoginDialog();
	}

}
