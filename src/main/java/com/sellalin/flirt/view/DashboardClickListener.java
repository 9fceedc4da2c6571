package com.sellalin.flirt.view;

import android.view.View;

final class DashboardClickListener implements View.OnClickListener {

    private DashboardView dashboardView;

    DashboardClickListener(DashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    @Override
    public final void onClick(View view) {
        // Passes every tap, with the tapped view, to the dashboard's shakeView.
        this.dashboardView.shakeView(view);
    }

}
