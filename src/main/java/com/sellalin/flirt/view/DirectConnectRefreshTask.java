package com.sellalin.flirt.view;

/**
 * Runs DirectConnectView.checkVerification on the view held by the owner.
 */
final class DirectConnectRefreshTask implements Runnable {
    /**
     * Holds the DirectConnectView to refresh.
     */
    private DirectConnectDelayedRunnable owner;

    DirectConnectRefreshTask(DirectConnectDelayedRunnable directConnectDelayedRunnable) {
        this.owner = directConnectDelayedRunnable;
    }

    @Override
    public final void run() {
        this.owner.directConnectView.checkVerification();
    }

}
