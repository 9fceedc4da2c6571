package com.sellalin.flirt.view;

final class MessageClearAttachmentRunnable implements Runnable {

    MessageClearAttachmentRunnable(SendMessageTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Clears only the message text, by passing null.
        owner.messageView.showSendError(null);
    }

    private SendMessageTask owner;

}
