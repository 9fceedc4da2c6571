package com.sellalin.flirt.view;

/**
 * Runnable implementation for clearing the message shown on the task's view.
 */
final class ClearPageRunnable implements Runnable {
    /** ComposeSendTask handling the current message */
    private ComposeSendTask holder;

    /**
     * Creates a new ClearPageRunnable.
     * 
     * @param task
     *            ComposeSendTask handling the current message
     */
    ClearPageRunnable(ComposeSendTask task) {
        holder = task;
    }

    @Override
    public void run() {
        // Changes a view, so run it on the UI thread; null is passed in place of a message.
        holder.view.showSendError(null);
    }
}
