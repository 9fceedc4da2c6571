package com.sellalin.flirt.view;

final class MessageClearAttachmentRunnable implements Runnable {

    MessageClearAttachmentRunnable(SendMessageTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Shows the generic send error, by passing null.
        owner.messageView.showSendError(null);
    }

    private SendMessageTask owner;

}
