package com.sellalin.flirt.view;

/**
 * Delegates to DirectConnectView.access$300 with the view held by the owner.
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
        DirectConnectView.access$300(this.owner.directConnectView);
    }

}
