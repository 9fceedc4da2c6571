package com.sellalin.flirt.view;

import com.sellalin.flirt.model.CountryModel;
import com.sellalin.flirt.model.LiveTvOperatorModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;

/**
 * Passes vip on to checkLoggedOutCallFallbacks when the user's country has a first network.
 */
final class LiveTvCountryCheckTask implements Runnable {

    private LiveTvBaseView liveTvView;
    private final boolean vip;
    private final LiveTvOperatorModel target;

    LiveTvCountryCheckTask(LiveTvBaseView liveTvView, boolean vip, LiveTvOperatorModel operatorModel) {
        this.liveTvView = liveTvView;
        this.vip = vip;
        this.target = operatorModel;
    }

    @Override
    public final void run() {
        // Does nothing when the user's country is unknown.
        CountryModel countryModel = ModelRegistry.getInstance().getNasModel().getSelectedCountry();

        if (countryModel != null && !countryModel.getNetworks().isEmpty()) {
            String message = "User's Country Code: " + countryModel.getCountryCode();
            // Only the first network is checked; an empty list skips the check.
            NetworkModel networkModel = (NetworkModel) countryModel.getNetworks().get(0);
            // This is true exactly when the network is non-null.
            if ((networkModel != null ? 1 : null) != null) {
                LiveTvBaseView.checkLoggedOutCallFallbacks(this.liveTvView, this.vip);
            }
        }
    }

}
