package com.sellalin.flirt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Convenience class which extends a dialog in order to provide methods to set the title, message
 * and buttons in one step.
 */
public class PopupDialog extends Dialog {
    /** Itself, used to be passed to the listeners. */
    PopupDialog dialog = null;

    /** Listener that executes when the user taps outside of the dialog. */
    DialogInterface.OnCancelListener cancelListener = null;

    /** Method to execute when the cancel button is pressed. */
    private View.OnClickListener cancelClickListener = new DialogCancelListener(this);

    /** Constructor. */
    public PopupDialog(Context context, int styleId) {
        // styleId is inflated as the content layout, while the window theme is always translucent
        // with no title bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog = this;

        // This calls super because setContentView(View) is overridden to add into user_layout,
        // which does not exist until this layout is set.
        super.setContentView(getLayoutInflater().inflate(styleId, null));
        // add a click listener to the cancel button
        this.findViewById(R.id.cancel_button).setOnClickListener(cancelClickListener);

        // make background darker
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // A dim amount of 0.5 darkens the background by half. It takes effect only together with
        // FLAG_DIM_BEHIND.
        lp.dimAmount = 0.5f;
        this.getWindow().setAttributes(lp);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Returns a newly created dialog. */
    public static PopupDialog create(Context context) {
        // The popup_dialog layout must provide every ID looked up here, including cancel_button,
        // custom_layout, user_layout, title, message and the buttons.
        return new PopupDialog(context, R.layout.popup_dialog);
    }

    /** {@inheritDoc} */
    @Override
    public void setContentView(int layoutResourceId) {
        // The layout is added into custom_layout instead of replacing the content. Each call
        // appends one more view.
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.custom_layout);
        layout.setVisibility(View.VISIBLE);
        layout.addView(getLayoutInflater().inflate(layoutResourceId, null));
        layout.setVisibility(View.VISIBLE);
    }

    /** {@inheritDoc} * */
    @Override
    public void setContentView(View view) {
        ((LinearLayout) this.findViewById(R.id.user_layout)).addView(view);
    }

    /** {@inheritDoc} * */
    @Override
    public void setTitle(int titleId) {
        // empty on purpose, see withTitle method below
    }

    /** Sets the dialog title. */
    public final PopupDialog withTitle(int titleId) {
        // Each with-method returns this so calls can be chained. The title stays hidden until one
        // is set.
        TextView titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);

        return this;
    }

    /** Sets the dialog text/message. */
    public final PopupDialog withMessage(int messageId) {
        TextView titleView = (TextView) this.findViewById(R.id.message);
        titleView.setText(messageId);
        titleView.setVisibility(View.VISIBLE);

        return this;
    }

    /** Sets the left button. */
    public final PopupDialog withLeftButton(int textId,
            View.OnClickListener listener) {
        this.findViewById(R.id.button_layout).setVisibility(View.VISIBLE);

        Button leftButton = (Button) this.findViewById(R.id.left_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(textId);
        // A null listener falls back to the same listener as the cancel button.
        leftButton.setOnClickListener(listener != null ? listener : cancelClickListener);

        return this;
    }

    /** Sets the right button. */
    public final PopupDialog withRightButton(int textId,
            View.OnClickListener listener) {
        this.findViewById(R.id.button_layout).setVisibility(View.VISIBLE);

        Button leftButton = (Button) this.findViewById(R.id.right_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(textId);
        // A null listener falls back to the same listener as the cancel button.
        leftButton.setOnClickListener(listener != null ? listener : cancelClickListener);

        return this;
    }

    /** {@inheritDoc} * */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // The listener is also kept in a field, because Dialog offers no way to read it back.
        cancelListener = listener;
    }

}
