/*
 * Lists the host OnlineView's operators, plus one trailing "more" row when the host's hasMorePages
 * is set. Every row inflates the same layout, which holds both an operator section and a button
 * section. getView shows one of them depending on whether the position falls inside the operators
 * list. Operator rows get a call button whose style and listener depend on response time, a bitmap
 * looked up by position from the host, the operator's name and the bio.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.PsychicOperatorModel;

/**
 * ListAdapter implementation for displaying currently active operators.
 */
final class OnlineAdapter extends ArrayAdapter<PsychicOperatorModel> {
    /** Host OnlineView */
    final OnlineView onlineView;

    /**
     * Creates a new OnlineAdapter instance.
     * 
     * @param host
     *            OnlineView displaying the currently active operators
     */
    public OnlineAdapter(OnlineView host) {
        super(host, R.layout.online_row, host.operators);
        onlineView = host;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout row;

        if (convertView == null) {
            LayoutInflater inflater = onlineView.getLayoutInflater();
            // Inflating with a null parent means the row root's XML layout params are not resolved
            // against the list.
            row = (RelativeLayout) inflater.inflate(R.layout.online_row, null);
        } else {
            row = (RelativeLayout) convertView;
        }

        // Only the extra row that getCount adds past the last operator reaches the else branch.
        if (position < onlineView.operators.size()) {
            row.findViewById(R.id.online_operator_row)
                    .setVisibility(View.VISIBLE);
            row.findViewById(R.id.online_button_row)
                    .setVisibility(View.GONE);

            PsychicOperatorModel operator = 
                    (PsychicOperatorModel) onlineView.operators.get(position);

            // A null operator leaves the row's image, text and button unchanged from whatever it
            // was recycled from.
            if (operator != null) {
                // set the button based on whether user is available or not...
                RelativeLayout hookupButton = 
                        (RelativeLayout) row.findViewById(
                                R.id.online_row_call_button);

                // A positive response time gives a green button wired to the host's banner
                // listener. A null or zero response time gives a grey button wired to the
                // operators-header listener.
                if (operator.getResponseTime() != null && operator.getResponseTime().intValue() > 0) {
                    hookupButton.setBackgroundResource(
                            R.drawable.btn_green_selector);
                    hookupButton.setOnClickListener(onlineView.bannerClickListener);
                } else {
                    hookupButton.setBackgroundResource(
                            R.drawable.btn_light_grey_selector);
                    hookupButton.setOnClickListener(onlineView.operatorsHeaderListener);
                }

                // set the image on the left
                ImageView image = (ImageView) row.findViewById(R.id.online_row_image);
                Bitmap bitmap = onlineView.getOperatorBitmap(position);
                image.setImageBitmap(bitmap);

                // set the info on the right
                ((TextView) row.findViewById(R.id.online_row_info_title))
                        .setText(operator.getOperatorName());
                ((TextView) row.findViewById(R.id.online_row_info_description))
                        .setText(operator.getBio());
            }
        } else {
            // The more row gets a new OnlineCounterClickListener each time it is bound.
            row.findViewById(R.id.online_operator_row)
                .setVisibility(View.GONE);
            row.findViewById(R.id.online_button_row)
                .setVisibility(View.VISIBLE);

            ((Button) row.findViewById(R.id.more_button)).setOnClickListener(
                    new OnlineCounterClickListener(this));
        }

        return row;
    }

    @Override
    public int getCount() {
        int size;
        if (onlineView.operators == null) {
            size = 0;
        } else {
            // For example, 10 operators with hasMorePages set give 11 rows, and index 10 is the
            // more row.
            size = onlineView.operators.size() +
                    (onlineView.hasMorePages ? 1 : 0);
        }
        return size; // maybe +1 for the Load More button
    }
}
