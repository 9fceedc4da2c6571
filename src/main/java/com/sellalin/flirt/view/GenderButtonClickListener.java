/*
 * One click handler serves both the men and women buttons. It marks the tapped button blue and the
 * other light grey, and stores "male" or "female" in the screen's network selection. It then asks
 * the screen to select a network if needed.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.ImageView;

final class GenderButtonClickListener implements View.OnClickListener
{
    private SelectNetworkView selectNetworkView;

    GenderButtonClickListener(SelectNetworkView selectNetworkView)
    {
        this.selectNetworkView = selectNetworkView;
    }

    @Override
    public final void onClick(final View v)
    {
        // gender
        ImageView womenButton = (ImageView)this.selectNetworkView.findViewById(R.id.women_button);
        ImageView menButton = (ImageView)this.selectNetworkView.findViewById(R.id.men_button);

        // A view with any other id changes neither the buttons nor the gender, but
        // selectNetworkIfNeeded still runs below.
        if (v.getId() == R.id.men_button)
        {
            menButton.setBackgroundResource(R.drawable.btn_blue);
            womenButton.setBackgroundResource(R.drawable.btn_light_grey);
            this.selectNetworkView.networkSelection.setGender("male");
        }
        else if (v.getId() == R.id.women_button)
        {
            womenButton.setBackgroundResource(R.drawable.btn_blue);
            menButton.setBackgroundResource(R.drawable.btn_light_grey);
            this.selectNetworkView.networkSelection.setGender("female");
        }

        this.selectNetworkView.selectNetworkIfNeeded();
    }
}
