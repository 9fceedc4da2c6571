package com.sellalin.flirt.view;

/** Refreshes the profile view owned by the task. */
final class ControllerRefreshRunnable implements Runnable {
    /** The task that owns this runnable. */
    private HotlistTask holder;

    /** Constructor. */
    ControllerRefreshRunnable(HotlistTask holder) {
        this.holder = holder;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // Wrapping this as a Runnable lets the refresh be posted to the UI thread.
        holder.profileView.refreshActionButtons();
    }
}
