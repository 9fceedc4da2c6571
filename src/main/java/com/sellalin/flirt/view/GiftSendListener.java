/*
 * Handles the send button on the gift screen by checking the logged-in profile's points against
 * the gift price. With enough points it either returns the gift id to the calling activity or
 * sends the gift here. With too few points only a long toast appears.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;

final class GiftSendListener implements View.OnClickListener {
    private ViewGiftView viewGiftView;
    
    GiftSendListener(ViewGiftView view) {
        viewGiftView = view;
    }
    
    public void onClick(View view) {
        LoginModel loginModel = ModelRegistry.getInstance().getLoginModel();

        // Equal points suffice: with 50 points and a price of 50 the send goes ahead.
        if(loginModel.getProfile().getPoints().intValue() >= viewGiftView.gift.getPrice().intValue()) {
            // With finishWithResult set, the caller receives RESULT_OK and the id under GIFTID,
            // and no gift is sent from this screen.
            if(viewGiftView.finishWithResult) {
                Bundle bundle = new Bundle();
                // The long id is narrowed to int, so any bits above 32 are dropped.
                bundle.putInt("GIFTID", (int)viewGiftView.gift.getId());

                Intent intent = new Intent();
                intent.putExtras(bundle);
                viewGiftView.setResult(Activity.RESULT_OK, intent);
                viewGiftView.finish();
            } else {
                viewGiftView.sendGift();
            }
        } else
            Toast.makeText(viewGiftView, R.string.insufficient_points_to_send_gift, Toast.LENGTH_LONG).show();
    }
}
