/*
 * Refreshes the dashboard icons and then fades in the messages, me and points icons in that order;
 * updateIcons finishes before any fade starts.
 */
package com.sellalin.flirt.view;

final class DashboardRefreshTask implements Runnable {
    private DashboardView dashboardView;

    DashboardRefreshTask(DashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    @Override
    public final void run() {
        dashboardView.updateIcons();
        dashboardView.fadeInView(dashboardView.messagesIcon);
        dashboardView.fadeInView(dashboardView.meIcon);
        dashboardView.fadeInView(dashboardView.pointsIcon);
    }

}
