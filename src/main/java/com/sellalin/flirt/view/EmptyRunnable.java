package com.sellalin.flirt.view;

/**
 * Runnable implementation that does nothing when run.
 */
final class EmptyRunnable implements Runnable {
    /** Current ReloadMessagesTask */
    private ReloadMessagesTask host;

    /**
     * Creates a new EmptyRunnable.
     * 
     * @param task
     *            ReloadMessagesTask creating this runnable
     */
    EmptyRunnable(ReloadMessagesTask task) {
        host = task;
    }

    /**
     * Does nothing, whatever the state of the task that created it.
     */
    @Override
    public void run() {
    }
}
