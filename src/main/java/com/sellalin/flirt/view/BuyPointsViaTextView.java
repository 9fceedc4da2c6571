/*
 * Shows the user's points and lists up to two SMS purchase products offered by the current
 * network, asking for confirmation before a text is sent. onCreate collects the products into
 * smsProducts, whose order is the row order the adapter and logListItemClick rely on. Tapping a
 * row opens a dialog whose OK button hands that product to SendSmsClickListener.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;

import java.util.ArrayList;
import java.util.List;

public class BuyPointsViaTextView extends BaseListView 
{
  /***************************** INSTANCE MEMBERS *****************************/
  
  // account
  private LoginModel account = null;

  // smsProducts
  List smsProducts = null;    
  
  /***************************** CALLBACKS *****************************/
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // When returnToFlirtIfNeeded handles the launch, onCreate stops before any layout or product
    // list is set up.
    if (returnToFlirtIfNeeded())
      return;
        
    ModelRegistry modelRegistry = ModelRegistry.getInstance();
    account = modelRegistry.getLoginModel();
    
    // hide the window title bar
    requestNoTitle();
    
    // apply the layout
    setContentView(R.layout.buy_points);
    
    // set up button handlers
    super.setupSubnav(POINTS_TABS, 20);
    
    TextView pointsText = (TextView)findViewById(R.id.points_text);
    pointsText.setText(account.getProfile().getPoints().toString() + " " + getString(R.string.points));
       
    // Products are added in fixed order, SMS1 then SMS2, skipping any the carrier lacks; with only
    // SMS2 present it sits at position 0, and with no network the list stays empty.
    smsProducts = new ArrayList();
    
    NetworkModel carrier = modelRegistry.getSettingsModel().getNetwork();
    if (carrier != null)
    {
      NumberModel product1 = carrier.findNumberByName("NAS_FLX_SMS1");
      if (product1 != null)
        smsProducts.add(product1);
      
      NumberModel product2 = carrier.findNumberByName("NAS_FLX_SMS2");
      if (product2 != null)
        smsProducts.add(product2);    
    }
    
    // setup list adapter
    setListAdapter(new BuyPointsByTextAdapter(this));
    removeDivider();  
    trackPage("/BuyPointsViaTextView");
    
  }
  
  @Override
  public final void logListItemClick(int position)
  {
    // Taps on positions past the product list are ignored, so no dialog opens.
    if (position < smsProducts.size())
    {
      NumberModel smsProduct = (NumberModel)smsProducts.get(position);
      
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.buy_points_by_text);
      
      final String confirmMessageFormat = getString(R.string.send_text_message_formatter);
      // The formatter receives the rate first, then the price.
      builder.setMessage(String.format(confirmMessageFormat, smsProduct.getRate(), smsProduct.getPrice()))
              .setPositiveButton(R.string.ok_uc, new SendSmsClickListener(this, smsProduct))
              .setNegativeButton(R.string.cancel, new BuyPointsDismissListener(this));
      
      AlertDialog alert = builder.create();
      alert.show();
    }
  }
}
