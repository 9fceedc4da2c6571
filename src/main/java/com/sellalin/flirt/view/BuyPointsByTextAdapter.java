package com.sellalin.flirt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.flirt.model.NumberModel;

/** Populates the products that can be purchased by texting from the cell phone. */
final class BuyPointsByTextAdapter extends ArrayAdapter {
    /** Owner view. */
    private BuyPointsViaTextView view;

    /** Constructor. */
    BuyPointsByTextAdapter(BuyPointsViaTextView view) {
        // The list is backed by smsProducts, and getCount adds one instructions row at the end.
        super(view, R.layout.buy_points_by_text_row, view.smsProducts);
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View row;

        if (convertView == null) {
            LayoutInflater inflater = view.getLayoutInflater();
            row = inflater.inflate(R.layout.buy_points_by_text_row, parent, false);
        } else {
            row = convertView;
        }

        NumberModel number = null;

        // The position equal to smsProducts.size() is the instructions row. For example, 2 numbers
        // fill rows 0 and 1, and row 2 holds the instructions.
        if (view.smsProducts != null && position < view.smsProducts.size()) {
            number = (NumberModel) view.smsProducts.get(position);
        }

        if (number != null) {
            row.findViewById(R.id.buy_points_layout).setVisibility(View.VISIBLE);
            row.findViewById(R.id.phone_icon).setVisibility(View.VISIBLE);
            row.findViewById(R.id.buy_points_by_sms_instructions_layout).setVisibility(
                View.GONE);

            TextView points = (TextView) row.findViewById(R.id.points_text);
            // The rate goes in points_text and the price in price_text.
            points.setText(number.getRate());

            TextView price = (TextView) row.findViewById(R.id.price_text);
            price.setText(number.getPrice());
        } else {
            // This is the row that displays the instructions
            row.findViewById(R.id.buy_points_layout).setVisibility(View.GONE);
            row.findViewById(R.id.phone_icon).setVisibility(View.GONE);
            row.findViewById(R.id.buy_points_by_sms_instructions_layout).setVisibility(
                View.VISIBLE);
        }

        return row;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        // size() is called directly, so smsProducts must not be null when the count is taken.
        int count = view.smsProducts.size();

        // Additionally, we have one extra row
        // to display the instructions.
        count++;

        return count;
    }

}
