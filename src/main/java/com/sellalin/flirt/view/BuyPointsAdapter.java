/*
 * Fills the purchase list of the owning BuyPointsView with one row per product group from its
 * productList and, when its hasSmsProducts flag is set, one extra trailing row that points to
 * buying by text message. Both getCount and getView read those two fields of the view on each
 * call, so the list follows their current values whenever it is redrawn.
 */
package com.sellalin.flirt.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.flirt.model.ProductGroupModel;
import com.sellalin.flirt.model.ProductWalletModel;

/** Populates the point available for purchase into the list view. */
final class BuyPointsAdapter extends ArrayAdapter {
    /** Owner view. */
    private BuyPointsView view;

    /** Constructor. */
    BuyPointsAdapter(BuyPointsView view) {
        super(view, R.layout.buy_points_row, view.productList);
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View row;

        // A recycled row comes back as it was last drawn, so each branch below sets the visibility
        // of all three sections to undo the previous state.
        if (convertView == null) {
            LayoutInflater inflater = view.getLayoutInflater();
            row = inflater.inflate(R.layout.buy_points_row, parent, false);
        } else {
            row = convertView;
        }

        ProductGroupModel productGroupModel = null;

        // Any position at or past the list size gets the SMS row; with 3 products and
        // hasSmsProducts set, getCount is 4 and position 3 is that row.
        if (view.productList != null && position < view.productList.size()) {
            productGroupModel = (ProductGroupModel) view.productList.get(position);
        }

        if (productGroupModel != null) {
            ProductWalletModel wallet = productGroupModel.getWallet();
            String pointPrice = "0";
            String pointsText = "";
            String freeText = null;
            String points = "";

            // Without a wallet the row is still shown, with price "0" and empty points and label.
            if (wallet != null) {
                pointPrice = wallet.getAmount();
                pointsText = wallet.getLabel();
                freeText = wallet.getDescription();
                points = wallet.getPoints().toString();
            }

            row.findViewById(R.id.buy_points_layout).setVisibility(View.VISIBLE);
            row.findViewById(R.id.buy_points_via_sms_layout).setVisibility(View.GONE);
            row.findViewById(R.id.phone_icon).setVisibility(View.GONE);

            TextView t = (TextView) row.findViewById(R.id.points_text);
            t.setText(points);

            t = (TextView) row.findViewById(R.id.price_text);
            // The price appears in bold, followed by a space and the wallet label.
            t.setText(Html.fromHtml("<b>" + pointPrice + "</b>" + " " + pointsText));

            // If there is data to be displayed in the "saving text" display it.
            // Otherwise just hide the "save" view.
            View savingsLayout = row.findViewById(R.id.save_layout);
            TextView savingsText = (TextView) row.findViewById(R.id.free_points_text);

            if (freeText != null && freeText.length() > 0) {
                savingsText.setText(wallet.getDescription().toString());
                savingsLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the savings area in the layout.
                savingsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // This is the text that will indicate the "buy points via sms"
            row.findViewById(R.id.buy_points_via_sms_layout).setVisibility(View.VISIBLE);
            row.findViewById(R.id.phone_icon).setVisibility(View.VISIBLE);
            row.findViewById(R.id.buy_points_layout).setVisibility(View.GONE);
        }

        return row;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        int count = 0;

        // The SMS row is counted only when the view reports that SMS products exist.
        if (view.hasSmsProducts) {
            count++;
        }

        if (view.productList != null) {
            count += view.productList.size();
        }

        return count;
    }
}
