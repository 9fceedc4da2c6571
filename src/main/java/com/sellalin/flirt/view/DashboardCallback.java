/*
 * Adapts the ShakeListener callback to the dashboard, acting only on the DashboardView given at
 * construction.
 */
package com.sellalin.flirt.view;

import com.sellalin.flirt.utils.ShakeListener;

final class DashboardCallback implements ShakeListener {
    private DashboardView dashboardView;

    DashboardCallback(DashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    @Override
    public final void onShake() {
        // A shake triggers DashboardView.resetIcons on the held dashboard.
        dashboardView.resetIcons();
    }

}
