/*
 * Builds and shows the dialog in which the user picks how to pay for one points option from
 * BuyPointsView. There are two payment sections, one for the wallet and one for the Google in-app
 * product. Each is shown only when its model exists and is available or activated. The two buy
 * buttons and the cancel button get listeners that carry this runnable and the dialog. Each cost
 * line is built from the same formatter string, with --points-- replaced.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.ProductGroupModel;
import com.sellalin.flirt.model.ProductIapModel;
import com.sellalin.flirt.model.ProductWalletModel;

final class ShowPointsChooserRunnable implements Runnable
{
   final BuyPointsView buyPointsView;
   private final ProductGroupModel pointsOption;

   ShowPointsChooserRunnable(BuyPointsView buyPointsView, ProductGroupModel pointsOption)
   {
      this.buyPointsView = buyPointsView;
      this.pointsOption = pointsOption;
   }

   public final void run()
   {
      AlertDialog.Builder builder = new AlertDialog.Builder(buyPointsView);
      // The dialog root found in the activity is passed as the inflate parent, so the view is
      // attached to it when it exists; with null the view is returned unattached.
      View view = buyPointsView.getLayoutInflater().inflate(R.layout.buy_points_choose_dialog,
            (ViewGroup) buyPointsView.findViewById(R.id.buy_points_choose_dialog_root));
      builder.setView(view);
      AlertDialog dialog = builder.create();
      RelativeLayout ampayContainer = (RelativeLayout)view.findViewById(R.id.buy_points_choose_ampay_container);
      RelativeLayout googleContainer = (RelativeLayout)view.findViewById(R.id.buy_points_choose_google_container);
      Button ampayBuyButton = (Button)view.findViewById(R.id.buy_points_choose_ampay_buy_button);
      Button googleBuyButton = (Button)view.findViewById(R.id.buy_points_choose_google_buy_button);
      Button cancelButton = (Button)view.findViewById(R.id.buy_points_choose_cancel_button);
      TextView ampayPointsCost = (TextView)view.findViewById(R.id.buy_points_choose_ampay_points_cost);
      TextView googlePointsCost = (TextView)view.findViewById(R.id.buy_points_choose_google_points_cost);
      ProductWalletModel ampayWallet = pointsOption.getWallet();
      ProductIapModel googleProduct = pointsOption.getProduct();
      if (ampayWallet != null && ampayWallet.isAvailable())
         ampayContainer.setVisibility(View.VISIBLE);
      else
         ampayContainer.setVisibility(View.GONE);
      if (googleProduct != null && googleProduct.isActivated())
         googleContainer.setVisibility(View.VISIBLE);
      else
         googleContainer.setVisibility(View.GONE);
      // All three listeners are set whatever the visibility chosen above, and each is given the
      // dialog created just before.
      ampayBuyButton.setOnClickListener(new BuyPointsPaymentClickListener(this, pointsOption, dialog));
      googleBuyButton.setOnClickListener(new BuyPointsConfirmClickListener(this, pointsOption, dialog));
      cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
      // The wallet cost text is filled whenever the wallet exists, even when it is not available
      // and its container is hidden.
      if (ampayWallet != null)
      {
         String formatPoints = buyPointsView.getString(R.string.buy_points_choose_formatter);
         String logMessage = "ampayPointsCost: " + formatPoints;
         // Only the first --points-- is replaced; if the formatter were "--points-- points" and
         // the wallet held 100, this would give "100 points".
         String formattedString = formatPoints.replaceFirst("--points--", ampayWallet.getPoints().toString());
         // The label picks the currency text: GBP appends " for £" and the amount, and USD appends
         // " for $" and the amount. Any other label appends a space, the amount, then the label
         // with no space, so 5 with EUR adds " 5EUR".
         if (ampayWallet.getLabel().equals("GBP"))
         {
            formattedString = new StringBuilder(String.valueOf(formattedString)).append(" for \u00a3").append(ampayWallet.getAmount().toString()).toString();
         }
         else if (ampayWallet.getLabel().equals("USD"))
         {
            formattedString = new StringBuilder(String.valueOf(formattedString)).append(" for $").append(ampayWallet.getAmount().toString()).toString();
         }
         else
         {
            formattedString = new StringBuilder(String.valueOf(formattedString))
                  .append(" ").append(ampayWallet.getAmount().toString())
                  .append(ampayWallet.getLabel()).toString();
         }
         ampayPointsCost.setText(formattedString);
      }
      // The Google line puts the product's price where the points go and adds no currency text;
      // like the wallet line, it is filled even when its container is hidden.
      if (googleProduct != null)
      {
         String googleFormatted = buyPointsView.getString(R.string.buy_points_choose_formatter)
               .replaceFirst("--points--", googleProduct.getPrice().toString());
         googlePointsCost.setText(googleFormatted);
      }
      dialog.show();
   }
}
