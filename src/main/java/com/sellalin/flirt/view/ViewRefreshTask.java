/*
 * Redraws the points on the buy-points screen by calling showPoints on the callback's view.
 */
package com.sellalin.flirt.view;

final class ViewRefreshTask implements Runnable {
    private BuyPointsCallback owner;

    ViewRefreshTask(BuyPointsCallback buyPointsCallback) {
        this.owner = buyPointsCallback;
    }

    @Override
    public final void run() {
        this.owner.buyPointsView.showPoints();
    }

}
