package com.sellalin.flirt.view;

/**
 * Runnable implementation for showing the task's message on its view.
 */
final class UpdatePageRunnable implements Runnable {
    /** The current ComposeSendTask being run */
    private ComposeSendTask holder;
    /** Position passed in by the task; not used when run */
    private final int index;

    /**
     * Creates a new UpdatePageRunnable.
     * 
     * @param task
     *            The ComposeSendTask being run at the time of the update
     * @param pagePosition
     *            Position passed in by the task
     */
    UpdatePageRunnable(ComposeSendTask task, int pagePosition) {
        holder = task;
        index = pagePosition;
    }

    @Override
    public void run() {
        // The task's message is read when this runs, not when it is created, so it shows the
        // message held at that moment.
        holder.view.showSendError(holder.message);
    }
}
