/*
 * Shows the user's point balance and a sorted list of purchasable point packages, bought through
 * in-app billing, with an extra row leading to SMS purchase when that applies. onCreate sets up
 * the layout, decides whether SMS products apply and creates the billing service; onStart and
 * onResume register the purchase observer, and onResume also clears the catalog and requests it
 * again. When the parser has filled productCatalog, onText filters and sorts it into productList,
 * which logListItemClick indexes, so productList stays null until the first load finishes. onStop
 * unregisters the observer and onDestroy unbinds the billing service.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.util.AesEncryptor;
import com.sellalin.flirt.iap.AFLBillingService;
import com.sellalin.flirt.iap.ResponseHandler;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.ProductGroupModel;
import com.sellalin.flirt.model.ProductsModel;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.MemberConfigParser;
import com.sellalin.flirt.parser.ProductsParser;
import com.sellalin.flirt.parser.ServiceController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BuyPointsView extends BaseListView 
{
  /***************************** INSTANCE MEMBERS *****************************/
  
  // account
  private LoginModel account = null;
  
  // productCatalog
  ProductsModel productCatalog = new ProductsModel();
  
  // productList
  List productList = null;

  // productRequest
  FlirtRequest productRequest = null;
  
  // hasSmsProducts
  boolean hasSmsProducts = false;

  // developerPayloadTemplate used for purchases
  String developerPayloadTemplate = "{\"wallet_content_id\":\"--content_id--\",\"reference_id\":\"--ref_id--\"}";
  
  // mBillingService
  AFLBillingService mBillingService = null;
  
  /**
   * Created in onCreate, so it is bound to the UI thread's looper; it is handed to the purchase
   * observer.
   */
  private Handler mHandler = null;

  private BuyPointsBillingObserver mPurchaseObserver = null;

  // pendingRequestIds
  Set pendingRequestIds = new HashSet();
  
  /**
   * Given to showProgress so that cancelling the loading dialog is handled by
   * BuyPointsCancelListener.
   */
  private DialogInterface.OnCancelListener cancelListener = new BuyPointsCancelListener(this);

  /***************************** CALLBACKS *****************************/
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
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
 
    setActionButtons(-1, -1);
    showPoints();
    
    // setup list adapter
    setListAdapter(new BuyPointsAdapter(this));
    removeDivider();
    
    NetworkModel carrier = modelRegistry.getSettingsModel().getNetwork();
    if ((carrier.findNumberByName("NAS_FLX_SMS1") != null) ||
       (carrier.findNumberByName("NAS_FLX_SMS2") != null))
    {
      // SMS purchase is offered only when the carrier has an SMS number and the profile's mobile
      // is verified (a positive mobile_verified value).
      if ((account.getProfile().getMobileVerified() != null) && (account.getProfile().getMobileVerified().intValue() > 0))
      hasSmsProducts = true;
    }

    // set up in-app billing
    mHandler = new Handler();
    mPurchaseObserver = new BuyPointsBillingObserver(this,this,mHandler);
    mBillingService = new AFLBillingService();
    mBillingService.setContext(getApplicationContext());
    trackPage("/BuyPointsView");
  }
  
  /**
   * Registers for billing callbacks and loads the product list.
   */
  @Override
  protected void onResume()
  {
      super.onResume();
      // The observer is registered here as well as in onStart; billing support is then checked
      // before each catalog reload, and without it no products are requested.
      ResponseHandler.register(mPurchaseObserver);

      // Check if billing is supported.
      if (!mBillingService.checkBillingSupported())
      {
          Toast.makeText(this, "Cannot connect to Market Server!", Toast.LENGTH_LONG).show();
      }  
      
      else
      {
        // The catalog is emptied first so groups from an earlier load do not remain when the
        // parser fills it again.
        productCatalog.clearChildren();
        this.showProgress(cancelListener);
        productRequest = ServiceController.getInstance().requestStatus(this,this,"payment/products?combined=1",new ProductsParser(productCatalog));
      }
  }

  /**
   * Registers for the billing callbacks.
   */
  @Override
  protected void onStart() 
  {
      super.onStart();
      ResponseHandler.register(mPurchaseObserver);
  }

  /**
   * Stops receiving billing callbacks.
   */
  @Override
  protected void onStop() 
  {
      super.onStop();
      ResponseHandler.unregister();
  }

  /**
   * unbind from the purchase service
   */
  @Override
  protected void onDestroy() 
  {
      super.onDestroy();
      mBillingService.unbind();
  }

  // reloads the account configuration after a wallet request returns
  @Override
  protected void onActivityResult(int requestCode,int resultCode,Intent data)  
  {
    super.onActivityResult(requestCode,resultCode,data);
    
    // Request code 45 reloads the member config whatever the resultCode, so a cancelled result
    // also triggers the reload.
    if (requestCode == 45)
    {
      FlirtRequest request = new BuyPointsCallback(this,this);
      request.getResponseHandler();
      request.setParser(new MemberConfigParser());
      request.withAltPrefix("mypage/config");
      request.start();
    }
  }  
 
  final void showPoints()
  {
    TextView pointsText = (TextView)findViewById(R.id.points_text);
    pointsText.setText(account.getProfile().getPoints().toString() + " " + getString(R.string.points));
  }
  
  @Override
  public final void onText(String id)
  {
    // The id argument is not used; the data comes from productCatalog, which the ProductsParser
    // filled.
    dismissProgress();
    
    ProductsModel products = productCatalog;
    
    List filtered = new ArrayList();
    
    Collection values = products.getChildren();
    Iterator allGroups = values.iterator();
    
    while (allGroups.hasNext())
    {
      ProductGroupModel group = (ProductGroupModel)allGroups.next(); 
      // Only groups that are both purchasable and selectable are kept; e.g. of A (both), B (not
      // selectable) and C (both), the list holds A and C.
      if ((group.isPurchasable()) && (group.isSelectable()))
      {
        filtered.add(group);
      }
    }

    // The order comes from ProductGroupModel's own comparison, since the raw list is sorted by
    // natural ordering.
    Collections.sort(filtered);
    productList = filtered;

    // this should be on the UI thread for refresh    
    runOnUiThread(new BuyPointsRefreshAdapterRunnable(this));
  }
  
  @Override
  public final void onError(Exception ex)
  {
    dismissProgress();
    
    this.showError(ex);
  }

  @Override
  public final void logListItemClick(int position)
  {
    // With SMS purchase offered, any row past the product groups opens the SMS products (request 41).
    if (hasSmsProducts && (position >= productList.size()))
    {
      launchViewForResult(BuyPointsViaTextView.class, 41, null);  
    }
    else
    {
      // Otherwise the position indexes productList directly, and the chooser for that group is
      // shown on the UI thread.
      ProductGroupModel product = (ProductGroupModel)productList.get(position);
      runOnUiThread(new ShowPointsChooserRunnable(this,product));
    }
  }

  // fills in the developer payload and asks the billing service for the product
  void purchaseProduct(ProductGroupModel product)
  {
    // The JSON template's placeholders are replaced with the product id and the catalog's count.
    developerPayloadTemplate = developerPayloadTemplate.replaceFirst("--content_id--", "" + product.getProduct().getProductId());
    developerPayloadTemplate = developerPayloadTemplate.replaceFirst("--ref_id--", productCatalog.getCount().toString());
    String payloadMsg = "Developer Payload: " + developerPayloadTemplate;
    String encryptedPayload = null;
    try
    {
      encryptedPayload = AesEncryptor.encrypt(developerPayloadTemplate, getString(R.string.aes_key),
          getString(R.string.aes_init_vector));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    String encryptedMsg = "Encrypted Developer Payload: " + encryptedPayload;
    // The trimmed product id is sent; a false result from requestPurchase shows a toast.
    if (!mBillingService.requestPurchase(product.getProduct().getProductId().trim()))
    {
      Toast.makeText(this, "Billing Not Supported", Toast.LENGTH_LONG).show();
    }
  }
}
