/*
 * Builds and shows a dialog for calling a priced number from the LiveTV screen. When run, it
 * inflates the call dialog layout and titles it with the call-now text and the number's price
 * parts. It then wires the call-now button to a CallOperatorClickListener, which gets this holder,
 * the raw number and the number model. It creates views and a dialog, so it has to run on the UI
 * thread.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.NumberModel;

final class CallActivityHolder implements Runnable {
    final LiveTvBaseView liveTvView;
    private final NumberModel number;

    CallActivityHolder(LiveTvBaseView liveTvBaseView, NumberModel numberModel) {
        this.liveTvView = liveTvBaseView;
        this.number = numberModel;
    }

    @Override
    public final void run() {
        Context context = this.liveTvView;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When this root is found, inflate attaches the layout to it and returns that root rather
        // than the new layout. When it is null, the new layout itself is returned.
        ViewGroup viewGroup = (ViewGroup) this.liveTvView.findViewById(R.id.call_operator_login_uk_dialog_root);
        View inflate = layoutInflater.inflate(R.layout.call_operator_login_uk_dialog, viewGroup);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        // The raw number goes to the button's listener, while the title is built from the
        // formatted price parts.
        String rawNumber = this.number.getRawNumber();
        TextView textView = (TextView) inflate.findViewById(R.id.call_operator_login_uk_dialog_title);
        Object part = this.liveTvView.getString(R.string.call_operator_call_now);
        // Title is the call-now text, a space, then currency prefix, cost, currency suffix and rate,
        // in that order. A null part appears as the text "null".
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(part));
        // Example: with prefix "£", cost "1.50", an empty suffix and rate "/min", the title is the
        // call-now text followed by " £1.50/min".
        part = " ";
        stringBuilder = stringBuilder.append(part);
        part = this.number.getCurrencyPrefix();
        stringBuilder = stringBuilder.append(part);
        part = this.number.getCost();
        stringBuilder = stringBuilder.append(part);
        part = this.number.getCurrencySuffix();
        stringBuilder = stringBuilder.append(part);
        part = this.number.getRate();
        stringBuilder = stringBuilder.append(part);
        part = stringBuilder.toString();
        textView.setText((CharSequence) part);
        ((RelativeLayout) inflate.findViewById(R.id.call_operator_login_uk_dialog_call_now_button))
                .setOnClickListener(new CallOperatorClickListener(this, rawNumber, this.number));
        // The dialog is shown only after its title and button listener are set.
        create.show();
    }

}
