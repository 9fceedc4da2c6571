/*
 * Adapter that builds each message row from MessageView's messages list, reading the list from its
 * end so the order is reversed. Each row is styled as outgoing when the subject is "outbox" and as
 * incoming otherwise. Attachment buttons are then wired from the message's children, with URLs
 * built from the view's message data and the thread participant's operator flag. getCount and
 * getView both read messageView.messages directly, so a message inserted at index 0, as the send
 * path does, becomes the last row.
 */
package com.sellalin.flirt.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.AttachmentModel;
import com.sellalin.flirt.model.MessageModel;

import java.util.List;

final class MessageRowAdapter extends ArrayAdapter {

	/**
	 * The same messages list is handed to ArrayAdapter as its backing data.
	 */
	MessageRowAdapter(MessageView messageView) {
		super(messageView,
			R.layout.message_row,
			messageView.messages);
		this.messageView = messageView;
	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RelativeLayout row = null;
		// Recycled rows are reused as they are, so each view set below must be set on every call,
		// for both row styles.
		if (convertView == null) {
			LayoutInflater lif = messageView.getLayoutInflater();
			row = (RelativeLayout) lif.inflate(R.layout.message_row, parent, false);
		} else {
			row = (RelativeLayout) convertView;
		}
		TextView fromText = (TextView) row.findViewById(R.id.from_text);
		TextView dateText = (TextView) row.findViewById(R.id.date_text);
		TextView bodyText = (TextView) row.findViewById(R.id.body_text);
		RelativeLayout messageLayout = (RelativeLayout) row.findViewById(R.id.message_layout);
		ImageView fromThumbnail = (ImageView) row.findViewById(R.id.from_thumbnail);
		
		// A null list or a position past the end gives a null row instead of throwing. Otherwise,
		// with 5 messages, position 0 shows index 4 and position 4 shows index 0.
		if (messageView.messages == null || position >= messageView.messages.size()) {
			return null;
		} else {
                        messageLayout.setVisibility(View.VISIBLE);
                }
		
		/*
		 * Needs to be ordered reverse
		 */
		MessageModel message = (MessageModel) messageView.messages.get(messageView.messages.size() - position - 1);
		// A null subject counts as incoming, and the comparison is case-sensitive.
		final boolean outbox = message.getSubject() != null && message.getSubject().equals("outbox") ? true : false;
		
		// Outgoing rows drop the panel background and the thumbnail and align right. Incoming rows
		// use the white panel and a clickable thumbnail, and align left.
		if (outbox) {
			messageLayout.setBackgroundDrawable(null);
			fromText.setGravity(Gravity.RIGHT);
			dateText.setGravity(Gravity.RIGHT);
			bodyText.setGravity(Gravity.RIGHT);
			fromText.setVisibility(View.VISIBLE);
			fromThumbnail.setVisibility(View.GONE);
			fromThumbnail.setOnClickListener(null);
		} else {
			messageLayout.setBackgroundResource(R.drawable.white_panel);
			fromText.setGravity(Gravity.LEFT);
			dateText.setGravity(Gravity.LEFT);
			bodyText.setGravity(Gravity.LEFT);
			fromText.setVisibility(View.GONE);
			fromThumbnail.setVisibility(View.VISIBLE);
			fromThumbnail.setOnClickListener(messageView.clickListener);
			// When avatarBitmap is null, the thumbnail's image is left as it was.
			if (messageView.avatarBitmap != null) {
				fromThumbnail.setImageBitmap(messageView.avatarBitmap);
			}
		}
		
		dateText.setText(messageView.formatDate(message.getSentAt()));
		// The body text comes from getSender(), which for locally added outgoing messages holds
		// the typed text.
		bodyText.setText(message.getSender());
		
		/*
		 * Set the icon to visible and wire up the listener for the attachments.
		 */
		Button giftAttachmentButton = (Button) row.findViewById(R.id.gift_attachment_button);
		Button avAttachmentButton = (Button) row.findViewById(R.id.av_attachment_button);
		// Both buttons are hidden on every call, so a recycled row shows only this message's
		// attachments.
		giftAttachmentButton.setVisibility(View.GONE);
		avAttachmentButton.setVisibility(View.GONE);
		// Attachment URLs depend on whether the thread's recipient is an operator. A null recipient
		// counts as no operator.
		boolean onlineAttachment = messageView.messageThread.getParticipant() != null ? messageView.messageThread.getParticipant().isOperator() : false;
		// Gifts have their own button, while audio, video and photo share one. With several such
		// attachments, the last one in the list sets that button's icon, label and listener.
		for (AttachmentModel attachment : (List<AttachmentModel>) message.getChildren()) {
			final String attachmentUrl = attachment.buildUrl(
				messageView.messageData, onlineAttachment);
			// Types are matched without regard to case. Any other type leaves both buttons
			// unchanged.
			if (attachment.getType().equalsIgnoreCase("gift")) {
				giftAttachmentButton.setVisibility(View.VISIBLE);
				giftAttachmentButton.setOnClickListener(new MessageViewClickListener(this, outbox, attachmentUrl));
			} else if (attachment.getType().equalsIgnoreCase("audio")) {
				avAttachmentButton.setVisibility(View.VISIBLE);
				avAttachmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_msg_attach_audio, 0, 0, 0);
				avAttachmentButton.setText(R.string.play_audio);
				avAttachmentButton.setOnClickListener(new AudioAttachmentClickListener(this, attachment, attachmentUrl));
			} else if (attachment.getType().equalsIgnoreCase("video")) {
				avAttachmentButton.setVisibility(View.VISIBLE);
				avAttachmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_msg_attach_video, 0, 0, 0);
				avAttachmentButton.setText(R.string.play_video);
				// Video is given the operator flag instead of the prebuilt URL.
				avAttachmentButton.setOnClickListener(new VideoAttachmentClickListener(this, attachment, onlineAttachment));
			} else if (attachment.getType().equalsIgnoreCase("photo")) {
				avAttachmentButton.setVisibility(View.VISIBLE);
				avAttachmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_msg_attach_photo, 0, 0, 0);
				avAttachmentButton.setText(R.string.view_photo);
				avAttachmentButton.setOnClickListener(new PhotoAttachmentClickListener(this, attachment, outbox, attachmentUrl));
			}
		}
		return row;
	}

	/**
	 * Counts from the same list as getView and returns 0 when it is null.
	 */
	@Override
	public final int getCount() {
		return this.messageView.messages == null ? 0 : this.messageView.messages.size();
	}
	
	final MessageView messageView;
	
}
