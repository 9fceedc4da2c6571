/*
 * Maps a tap on a dashboard button to a screen code and asks the dashboard to launch it. For
 * points, messages and me, a logged-out user is sent to code 28 instead, and the wanted code is
 * kept in pendingRequest.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DashboardButtonClickListener implements View.OnClickListener {
    private DashboardView dashboardView;

    DashboardButtonClickListener(DashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    @Override
    public final void onClick(View view) {
        int i = -1;
        switch (view.getId()) {
            // Browse, buzz, live chat and the TV banner launch their codes whatever the login
            // state.
            case R.id.browse_btn:
                i = 2;
                break;
            case R.id.buzz_btn:
                i = 3;
                break;
            case R.id.points_btn:
                // Example: tapping points while logged out stores 37 in pendingRequest and
                // launches 28; while logged in, it launches 37 directly.
                if (this.dashboardView.loggedIn) {
                    i = 37;
                    break;
                }
                this.dashboardView.pendingRequest = 37;
                i = 28;
                break;
            case R.id.livechat_btn:
                i = 10;
                break;
            case R.id.messages_btn:
                if (this.dashboardView.loggedIn) {
                    i = 11;
                    break;
                }
                this.dashboardView.pendingRequest = 11;
                i = 28;
                break;
            case R.id.me_btn:
                if (this.dashboardView.loggedIn) {
                    i = 14;
                    break;
                }
                this.dashboardView.pendingRequest = 14;
                i = 28;
                break;
            case R.id.tv_banner_btn:
                i = 53;
                break;
            default:
                break;
        }
        // Only a matched button reaches launchScreen.
        if (i >= 0) {
            this.dashboardView.launchScreen(i);
        }
    }

}
