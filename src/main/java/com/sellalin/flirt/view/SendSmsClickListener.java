package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;

import com.sellalin.flirt.model.NumberModel;

/**
 * Listener implementation for sending an SMS to the specified phone number.
 */
final class SendSmsClickListener implements DialogInterface.OnClickListener {
    /** BuyPointsViaTextView that will use the phone number */
    private BuyPointsViaTextView buyPointsView;
    /** Model object storing the host phone number. */
    private final NumberModel contact;

    /**
     * Creates a new SendSmsClickListener for the specified phone number.
     * 
     * @param view
     *            BuyPointsViaTextView that will use the phone number
     * @param number
     *            Phone number to be the target of an SMS
     */
    SendSmsClickListener(BuyPointsViaTextView view, NumberModel number) {
        buyPointsView = view;
        contact = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SmsManager smsManager = SmsManager.getDefault();

        String logMessage = "Sending SMS: " + contact.getShortcode() +
                " " + contact.getKeyword();

        // The keyword is sent as the message body. No sent or delivery intents are given, so the
        // outcome is not reported back.
        smsManager.sendTextMessage(contact.getShortcode(), null, 
                contact.getKeyword(), null, null);

        // The confirmation shows as soon as the message is handed to SmsManager, not after
        // delivery.
        AlertDialog.Builder builder = new AlertDialog.Builder(buyPointsView);
        builder.setTitle(R.string.text_sent);
        builder.setMessage(R.string.your_points_will_be_credited)
                .setPositiveButton(R.string.ok_uc,
                        new DialogDismissListener(buyPointsView));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
