/*
 * Shows a message thread with one participant as a list, with a reply editor as the list footer.
 * onCreate reads the thread and an optional data model from intent byte arrays, then either
 * reloads the thread from the server or fills the header and editor straight away. The pending
 * attachment lives in giftId and the three path fields. onActivityResult sets those fields,
 * updateAttachmentViews, updateAttachButtons and updateSendButton redraw from them, and
 * sendMessage turns them into the send URL and a multipart upload. Images arrive through FileCache
 * callbacks into onLoaded, which stores them and redraws the list on the UI thread.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.util.BitmapUtils;
import com.sellalin.common.widget.CachedImageView;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.MessageModel;
import com.sellalin.flirt.model.MessagesModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.MemberConfigParser;
import com.sellalin.flirt.parser.ThreadParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MessageView extends BaseListView implements ImageCallback {
	
	/**
	 * Read timeout in milliseconds (60 s), applied only when a file is uploaded with the message.
	 */
	static int UPLOAD_TIMEOUT_MS = 60000;
	
	/**
	 * Round avatar built from the participant's thumbnail; recycled in onDestroy, so it must not
	 * be drawn after that.
	 */
	Bitmap avatarBitmap = null;
	MessagesModel messageData = null;
	ThreadModel messageThread = null;
	/**
	 * The thread's child messages; the id of the first element identifies the thread for the
	 * mark-read and delete requests.
	 */
	List messages = null;
	/**
	 * Thumbnails other than the avatar, keyed by the boxed hashCode of their URL, so two URLs with
	 * the same hash share one entry; every bitmap is recycled in onDestroy.
	 */
	private HashMap bitmapCache = null;
	
	/**
	 * Participant id, or 0 when the thread has no participant; 0 stops both the thread reload and
	 * sending.
	 */
	Long targetId = null;
	
	/**
	 * 0 means no gift is attached.
	 */
	int giftId = 0;
	/**
	 * Video and audio hold content URI strings that are parsed with Uri.parse; photo holds a plain
	 * file path. A null or empty string counts as nothing attached.
	 */
	String videoPath = null;
	String audioPath = null;
	String photoPath = null;
	
	/**
	 * Set from the COMPOSE extra; skips the thread reload and the mark-read request.
	 */
	private boolean composeMode = false;
	private boolean giftMode = false;
	
	/**
	 * Only the field is reset; the screen changes only once updateAttachmentViews runs afterwards.
	 */
	static void clearGift(MessageView view) {
		view.giftId = 0;
	}
	
	static void clearVideo(MessageView view) {
		view.videoPath = null;
	}
	
	static void clearAudio(MessageView view) {
		view.audioPath = null;
	}
	
	static void clearPhoto(MessageView view) {
		view.photoPath = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		if (returnToFlirtIfNeeded()) {
			return;
		}
		
		// Created after the early return, which is why onDestroy checks it for null.
		bitmapCache = new HashMap();
		
		Bundle extras = getIntent().getExtras();
        
		{
	        // The thread extra is read first; if it cannot be deserialized, the activity finishes
	        // before any view is set up.
	        ByteArrayInputStream bais = new ByteArrayInputStream(extras.getByteArray("MESSAGETHREAD"));
	        try {
	        	messageThread = (ThreadModel) TreeNode.readFrom(bais);
	        } catch (Exception e1) {
				finish();
				return;
			}
	        try { 
	        	bais.close();
	        } catch (Exception e1) {}
        }
        
        // Without a DATA extra an empty model is used, and its website value is then the prefix of
        // the avatar URL.
        if (extras.containsKey("DATA")) {
	        ByteArrayInputStream bais2 = new ByteArrayInputStream(extras.getByteArray("DATA"));
	        try {
		        messageData = (MessagesModel) TreeNode.readFrom(bais2);
	        } catch (Exception e1) {
				finish();
				return;
			}
	        try { 
	        	bais2.close();
	        } catch (Exception e1) {}
        } else {
        	messageData = new MessagesModel();
        }
        
        // A missing key means false.
        composeMode = (extras.containsKey("COMPOSE")) ? extras.getBoolean("COMPOSE") : false;
		giftMode = (extras.containsKey("GIFT")) ? extras.getBoolean("GIFT") : false;
        
        if (messageThread.getParticipant() != null) {
        	targetId = messageThread.getParticipant().getId();
        } else {
        	targetId = 0L;
        }
        
        messages = messageThread.getChildren();
        
        requestNoTitle();
        
        setContentView(R.layout.message);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = getLayoutInflater();
        // The editor is added as a list footer, so it scrolls along below the last message.
        View editor = inflater.inflate(R.layout.message_editor, null);
        
        getListView().addFooterView(editor);
        
        setListAdapter(new MessageRowAdapter(this));
        
        // Keeps the newest row in view each time the adapter's data changes.
        getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        
		removeDivider();
		
		// Saved before loadThread runs, because loadThread sets messageThread to null and replaces
		// messageData; the gift picker below uses these saved values.
		UserModel giftParticipant = messageThread.getParticipant();
		MessagesModel giftData = messageData;
		if (!composeMode) {
			
			// Reload only for a known participant outside compose mode. With no participant the
			// header is filled and the thread marked read; compose mode fills the header without
			// marking it read.
			if (targetId.longValue()!=0) {
				loadThread();
			} else {
				updateHeader(true);
			}
        } else {
        	
        	updateHeader(false);
        }
		
		if (giftMode && giftParticipant!=null) {
			openGiftView(giftParticipant, giftData);
		}
		
		trackPage("/MessageView");
		
	}
	
	/**
	 * Called on every text change by textWatcher and at the end of updateAttachButtons. Send is
	 * shown when there is text or an attachment, and the other button's label switches between
	 * cancel and delete to match.
	 */
	final void updateSendButton() {

		EditText editor = (EditText)findViewById(R.id.message_text_editor);
		String txt = editor.getText().toString();
		
		Button sendButton = (Button)findViewById(R.id.send_button);
		Button cancelButton = (Button)findViewById(R.id.cancel_button);
		
		if (txt.length()>0 || hasAttachment()) {
			sendButton.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.cancel);
		} else {
			cancelButton.setText(R.string.delete);
			sendButton.setVisibility(View.GONE);
		}
		
	}
	
	static void refreshHeader(MessageView view) {
		view.updateHeader(true);
	}
	
	/**
	 * Sets the "chat with" header, resets the editor and tries to get the avatar once. For
	 * example, a website "site" and a thumbnail "t/1.jpg" give "site/t/1.jpg", the same string
	 * onLoaded compares against.
	 */
	private void updateHeader(boolean markRead) {
		
		TextView header = (TextView)findViewById(R.id.header);
		
		String p = messageThread.getParticipant()==null ? getString(R.string.unknown) : messageThread.getParticipant().getProfileName();
		header.setText(getResources().getString(R.string.chat_with) + " " + p);

		setupEditor();

		if (avatarBitmap==null) {
			// fetch avatar if we have one available
			UserModel participant = messageThread.getParticipant();
			if (participant != null && participant.getPhotosModel().getThumbnailUrl()!=null && participant.getPhotosModel().getThumbnailUrl().length()>0) {
				String avurl = messageData.getWebsite() + "/" + participant.getPhotosModel().getThumbnailUrl();
				FileCache fc = FileCache.getInstance();
				// A fresh cached bitmap is used right away. Otherwise a download is queued and
				// onLoaded builds the avatar later.
				if (fc.isFresh(avurl)) {
					Bitmap bmp = fc.getBitmap(avurl);
					if (bmp!=null) {
						avatarBitmap = BitmapUtils.toAvatar(bmp);
					}
				} else {
					fc.enqueue(avurl, this, true);
				}
			}
		}

		// Needs at least one element in messages, because the first message's id names the thread.
		if (markRead) {

			// mark the thread read at the server
			StringBuilder sb = new StringBuilder();
			sb.append("mypage/messaging/tools/mark_read");
			sb.append("?id=");
			sb.append(((MessageModel)messages.get(0)).getId());

			String url = sb.toString();

			FlirtRequest fr = new MessageRefreshCallback(this, this);
			fr.getResponseHandler();
			fr.setUrl(url).setProgressMessage(R.string.updating).start();
		}

	}
	
	/**
	 * Frees the native memory of every cached thumbnail and the avatar.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (bitmapCache!=null) {
			Iterator i = bitmapCache.keySet().iterator();
			for( ; i.hasNext(); ) {
				Bitmap b = (Bitmap)bitmapCache.get(i.next());
				if (b!=null) {
					b.recycle();
				}
			}
		}
		
		if (avatarBitmap!=null) {
			avatarBitmap.recycle();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only successful results change anything; other request codes are ignored.
		if (resultCode==Activity.RESULT_OK) {
			
			Bundle extras = data.getExtras();
			
			switch (requestCode) {
			
			// 46 is the request code openGiftView launches the gift picker with. Each case stores
			// the returned value and then redraws the attachment area.
			case 46:
				giftId = extras.getInt("GIFTID");
				updateAttachmentViews();
				break;
			
			case 44:
				videoPath = extras.getString("PATH");
				updateAttachmentViews();
			
				break;
                        
			case 43:
				audioPath = extras.getString("PATH");
				updateAttachmentViews();
                        
				break;
				
			case 42:
				photoPath = extras.getString("PATH");
				updateAttachmentViews();
                        
				break;

			}
		}
	}
	
	/**
	 * Clears the current thread, then asks for "mypage/messaging/thread?target=<id>" (e.g. id 17
	 * gives "...?target=17") with a ThreadParser that fills the fresh messageData.
	 */
	final void loadThread() {
		
		// The thread and message list stay null until the thread request's callback fills them, so
		// nothing may read them in between; the list is told that it is empty meanwhile.
		messageData = new MessagesModel();
		messageThread = null;
		messages = null;
		refreshViews();

		StringBuilder sb = new StringBuilder();
		sb.append("mypage/messaging/thread");
		sb.append("?target=");
		sb.append(targetId);

		String url = sb.toString();
		
		FlirtRequest fr = new MessageThreadCallback(this, this);
		fr.setUrl(url);
		
		ThreadParser parser = new ThreadParser(messageData);
		fr.setParser(parser);
		fr.setProgressMessage(R.string.downloading);
		fr.setErrorMessage(R.string.error_downloading_history);
		fr.start();
	}
	
	/**
	 * Shows the editor, clears its text, adds the change watcher and rebuilds the attach buttons.
	 * The send button is then hidden whatever updateAttachButtons chose, and typing shows it again
	 * through the watcher.
	 */
	final void setupEditor() {
		
		RelativeLayout editor = (RelativeLayout)findViewById(R.id.message_editor);
		editor.setVisibility(View.VISIBLE);
		
			EditText editText = (EditText)findViewById(R.id.message_text_editor);
			editText.setText(null);
			editText.addTextChangedListener(textWatcher);
			editText.requestFocus();
		
		updateAttachButtons();

		Button sendButton = (Button)findViewById(R.id.send_button);
		sendButton.setVisibility(View.GONE);
		sendButton.setOnClickListener(new MessageOptionsClickListener(this));
		
		Button cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new MessageSendClickListener(this, editText));
	}
	
	/**
	 * Single | evaluates every operand; each one has its own null check, so the result is true
	 * when any path is non-empty or a gift is set.
	 */
	private boolean hasAttachment() {
		return (videoPath!=null && videoPath.length()>0) |
				(audioPath!=null && audioPath.length()>0) |
				(photoPath!=null && photoPath.length()>0) |
				giftId!=0;
	}
	
	/**
	 * With a participant, each button is turned grey with no listener while something is attached,
	 * or green with its listener otherwise. Without a participant they are set to GONE, and this
	 * method never makes them visible again.
	 */
	private void updateAttachButtons() {

		Button giftButton = (Button)findViewById(R.id.attach_gift_button);
		Button videoButton = (Button)findViewById(R.id.attach_video_button);
		Button audioButton = (Button)findViewById(R.id.attach_audio_button);
		Button photoButton = (Button)findViewById(R.id.attach_photo_button);

		boolean disable = hasAttachment();
		
		/*
			Attachment choices are disabled while something is attached and
			hidden when there is no recipient
		 */

		if (messageThread.getParticipant() != null) {

			if (disable) {
				audioButton.setBackgroundResource(R.drawable.btn_light_grey);
				audioButton.setOnClickListener(null);
				videoButton.setBackgroundResource(R.drawable.btn_light_grey);
				videoButton.setOnClickListener(null);
				photoButton.setBackgroundResource(R.drawable.btn_light_grey);
				photoButton.setOnClickListener(null);
				giftButton.setBackgroundResource(R.drawable.btn_light_grey);
				giftButton.setOnClickListener(null);
			} else {
				videoButton.setBackgroundResource(R.drawable.btn_green_selector);
				videoButton.setOnClickListener(new MessageVideoButtonListener(this));
				audioButton.setBackgroundResource(R.drawable.btn_green_selector);
				audioButton.setOnClickListener(new MessageAudioButtonListener(this));
				photoButton.setBackgroundResource(R.drawable.btn_green_selector);
				photoButton.setOnClickListener(new MessagePhotoButtonListener(this));
				giftButton.setBackgroundResource(R.drawable.btn_green_selector);
				giftButton.setOnClickListener(new MessageRetryClickListener(this));
			}
		} else {
			videoButton.setVisibility(View.GONE);
			audioButton.setVisibility(View.GONE);
			photoButton.setVisibility(View.GONE);
			giftButton.setVisibility(View.GONE);
		}


		updateSendButton();
	}
	
	/**
	 * Clears the text, closes the keyboard and drops all attachment state. The redraw then reaches
	 * updateSendButton, which leaves send GONE and relabels the other button "delete"; that button
	 * stays GONE, because updateSendButton changes only its label.
	 */
	static void resetEditor(MessageView view) {
		((EditText)view.findViewById(R.id.message_text_editor)).setText(null);
		((InputMethodManager)view.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.findViewById(R.id.message_text_editor).getApplicationWindowToken(), 0);
		((Button)view.findViewById(R.id.send_button)).setVisibility(View.GONE);
		((Button)view.findViewById(R.id.cancel_button)).setVisibility(View.GONE);
		view.giftId = 0;
		view.videoPath = null;
		view.audioPath = null;
		view.photoPath = null;
		view.updateAttachmentViews();
	}
	
	/**
	 * The gift row and the single audio/video/photo row are drawn separately. The
	 * audio/video/photo row follows the order video, audio, photo, the same order sendMessage
	 * uses, and the method ends by rebuilding the attach buttons.
	 */
	final void updateAttachmentViews() {
		
		ImageView giftView = (ImageView)findViewById(R.id.gift_attachment);
		Button del = (Button)findViewById(R.id.delete_gift_attachment_button);
		if (giftId!=0) {
			giftView.setVisibility(View.VISIBLE);
			del.setVisibility(View.VISIBLE);
			del.setOnClickListener(new MessageRefreshClickListener(this));
		} else {
			giftView.setVisibility(View.GONE);
			del.setVisibility(View.GONE);
		}
		
		ImageView attachView = (ImageView) findViewById(R.id.av_attachment);
		Button delAttachment = (Button)findViewById(R.id.delete_av_attachment_button);
		if (videoPath!=null && videoPath.length()>0) {
			attachView.setVisibility(View.VISIBLE);
			attachView.setImageResource(R.drawable.add_video);
			delAttachment.setVisibility(View.VISIBLE);
			delAttachment.setText(R.string.delete_video_attachment);
			delAttachment.setOnClickListener(new MessageRecordDeleteListener(this));
		} else if (audioPath!=null && audioPath.length()>0) {
			attachView.setVisibility(View.VISIBLE);
			attachView.setImageResource(R.drawable.add_audio);
			delAttachment.setVisibility(View.VISIBLE);
			delAttachment.setText(R.string.delete_audio_attachment);
			delAttachment.setOnClickListener(new MessageFileDeleteListener(this));
		} else if (photoPath!=null && photoPath.length()>0) {
			attachView.setVisibility(View.VISIBLE);
			attachView.setImageResource(R.drawable.add_photo);
			delAttachment.setVisibility(View.VISIBLE);
			delAttachment.setText(R.string.delete_photo_attachment);
			delAttachment.setOnClickListener(new DeleteAttachmentListener(this));
		} else {
			attachView.setVisibility(View.GONE);
			delAttachment.setVisibility(View.GONE);
		}
		
		updateAttachButtons();
	}
	
	/**
	 * runOnUiThread runs at once when already on the UI thread and queues the runnable otherwise.
	 */
	static void postThreadUpdate(MessageView view) {
		view.runOnUiThread(new ClearMessageEditor(view));
	}
	
	static void showGiftView(MessageView view, UserModel user, BaseModel data) {
		view.openGiftView(user, data);
	}
	
	/**
	 * The user and a BaseModel copy of the data are serialized into the USER and DATA extras. If
	 * either write fails, nothing is launched. The picker's result comes back to onActivityResult
	 * under 46.
	 */
	private void openGiftView(UserModel user, BaseModel data) {
		
		Bundle extras = new Bundle();
        
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			user.writeTo(baos);
		} catch (Exception e) {
			return;
		}
		extras.putByteArray("USER", baos.toByteArray());
		
		BaseModel data1 = new BaseModel(data);
		
		baos = new ByteArrayOutputStream();
		try {
			data1.writeTo(baos);
		} catch (Exception e) {
			return;
		}
		extras.putByteArray("DATA", baos.toByteArray());
		
		extras.putBoolean("FINISHWITHRESULT", true);
		
		launchViewForResult(GiftView.class, 46, extras);
	}
	
	/**
	 * The avatar URL is rebuilt exactly as in updateHeader; any URL that does not match it is
	 * stored as a thumbnail.
	 */
	@Override
	public final void onLoaded(String url) {
		UserModel participant = messageThread.getParticipant();
		if (participant != null && url.equals(messageData.getWebsite() + "/" + participant.getPhotosModel().getThumbnailUrl())) {
			// avatar bitmap loaded
			Bitmap b = FileCache.getInstance().getBitmap(url);
			if (b!=null) {
				avatarBitmap = BitmapUtils.toAvatar(b);
			}
			refreshViews();
		} else {
			// must be one of the av thumbs
			Bitmap b = FileCache.getInstance().getBitmap(url);
			bitmapCache.put(url.hashCode(), b);
			refreshViews();
		}
	}
	
	@Override
	public final void onProgress(String url, int progress) {}
	
	@Override
	public final void onError(String url, Exception e) {}
	
	/**
	 * Redraws through MessageListRefresher on the UI thread, so cache callbacks may call it.
	 */
	final void refreshViews() {
		runOnUiThread(new MessageListRefresher(this));
	}
	
	/**
	 * Does nothing when the thread has no messages; the first message's id names the thread to
	 * delete.
	 */
	static void deleteThread(MessageView view) {
		if (view.messages!=null && view.messages.size()>0) {
			String url = "mypage/messaging/tools/delete?id=" + ((MessageModel)view.messages.get(0)).getId();
			ModelRegistry.getInstance().getMessagesModel().setActive(true);
			FlirtRequest fr = new MessageQueueTask(view, view);
			fr.getResponseHandler();
			fr.setUrl(url);
			fr.setProgressMessage(R.string.deleting_message);
			fr.setErrorMessage(R.string.error_deleting_message);
			fr.start();
		}
	}
	
	/**
	 * A thread without a participant only shows a toast. Otherwise the URL path ends with the
	 * first kind present in the order video, audio, photo, text. For example, target 17, text "hi
	 * there", gift 3 and no file give
	 * "mypage/messaging/send/text?to_id=17&subject=&body=hi+there&gift=3".
	 */
	static void sendMessage(MessageView view) {
		String text = ((EditText)view.findViewById(R.id.message_text_editor)).getText().toString();
		if (view.targetId.longValue()==0) {
			Toast.makeText(view, R.string.unable_to_send_to_unknown, Toast.LENGTH_LONG).show();
		} else {
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("mypage/messaging/send/");
				if (view.videoPath!=null && view.videoPath.length()>0) {
					sb.append("video");
				} else if (view.audioPath!=null && view.audioPath.length()>0) {
					sb.append("audio");
				} else if (view.photoPath!=null && view.photoPath.length()>0) {
					sb.append("photo");
				} else {
					sb.append("text");
				}
				sb.append("?to_id=");
				sb.append(view.targetId);
				sb.append("&subject=");
				// body is sent only for non-empty text; URLEncoder turns spaces into "+".
				if (text!=null && text.length()>0) {
					sb.append("&body=");
					sb.append(URLEncoder.encode(text, "UTF-8"));
				}
				if (view.giftId!=0) {
					sb.append("&gift=");
					sb.append(view.giftId);
				}
				
				// file is used only for its name in the multipart part; video and audio URIs are
				// resolved through MediaStore first.
				File file;
				if (view.videoPath!=null && view.videoPath.length()>0) {
					file = new File(view.getPathFromUri(Uri.parse(view.videoPath)));
				} else if (view.audioPath!=null && view.audioPath.length()>0) {
					file = new File(view.getPathFromUri(Uri.parse(view.audioPath)));
				} else if (view.photoPath!=null && view.photoPath.length()>0) {
					file = new File(view.photoPath);
				} else {
					file = null;
				}
				
				FlirtRequest fr = new SendMessageTask(view, view, text);
				fr.setProgressMessage(R.string.sending_message);
				XmlElementHandler handler = fr.getResponseHandler();
				// Error elements in the reply are handled by an "errors" handler with "field"
				// children, added below the request's response handler.
				XmlElementHandler errors = new ReloadMessagesTask(view, "errors");
				errors.addChild(new ErrorParserTask(view, "field"));
				handler.addChild(errors);
				fr.setUrl(sb.toString());
				
				// Video and audio are streamed from the content resolver, and a photo from its
				// file path. Only uploads get the longer timeout; a text-only send keeps the
				// request's default.
				if (view.videoPath!=null && view.videoPath.length()>0) {
					Uri uri = Uri.parse(view.videoPath);
					fr.setMultipart(view.getContentResolver().openInputStream(uri), "attachment", file.getName(), "video/*");
					fr.setReadTimeout(UPLOAD_TIMEOUT_MS);
				} else if (view.audioPath!=null && view.audioPath.length()>0) {
					Uri uri = Uri.parse(view.audioPath);
					fr.setMultipart(view.getContentResolver().openInputStream(uri), "attachment", file.getName(), "audio/*");
					fr.setReadTimeout(UPLOAD_TIMEOUT_MS);
				} else if (view.photoPath!=null && view.photoPath.length()>0) {
					fr.setMultipart(new FileInputStream(view.photoPath), "attachment", file.getName(), "image/*");
					fr.setReadTimeout(UPLOAD_TIMEOUT_MS);
				}
				fr.start();
			} catch (Exception e) {
				view.showSendError(null);
			}
		}
	}
	
	/**
	 * Returns the DATA column of the first row. It is only called inside sendMessage's try block,
	 * so a failed query ends in that method's error dialog.
	 */
	private String getPathFromUri(Uri uri) {
		Cursor cursor = managedQuery(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable txt) {}
		public void beforeTextChanged(CharSequence txt, int start, int count, int after) {}
		public void onTextChanged(CharSequence txt, int start, int before, int count) {
			updateSendButton();
		}
	};

	/**
	 * A null or empty message falls back to the generic send-error text; both listeners are empty,
	 * so OK only closes the dialog.
	 */
	final void showSendError(String s) {
		
		AlertDialog alertDialog;
        
		alertDialog = new AlertDialog.Builder(MessageView.this).create();
		if (s==null || s.length()==0) {
			alertDialog.setMessage(getResources().getString(R.string.error_sending_message));
		} else {
			alertDialog.setMessage(s);
		}
		alertDialog.setButton(getResources().getText(R.string.ok), new Dialog.OnClickListener() {
						
			public void onClick(DialogInterface dialog, int which) {}
						
		});
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
			public void onDismiss(DialogInterface dialog) {}
						
		});
		alertDialog.show();
	}
	
	static void reloadConfig(MessageView view) {
		FlirtRequest fr = new RefreshOnSuccessTask(view, view);
		fr.setParser(new MemberConfigParser());
		fr.setUrl("mypage/config");
		fr.start();
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View view) {
		}
	};
    
	/**
	 * Writes the login model to the app-private file "user.dat", replacing any earlier content. A
	 * failed write closes the stream and returns silently.
	 */
	protected final void saveUser() {
		
		LoginModel cur = ModelRegistry.getInstance().getLoginModel();
		FileOutputStream fos = null;
		try {
			fos = openFileOutput("user.dat", MODE_PRIVATE);
			cur.writeTo(fos);
			fos.close();
		} catch (Exception e) {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {}
			}
			return;
		}
	}
	
	/**
	 * The sent flag picks between "gift from" and "gift sent to" wording; the name falls back to
	 * "unknown" when there is no participant.
	 */
	static void showGiftPopup(MessageView view, boolean sent, String url) {
		PopupDialog popup = new PopupDialog(view, R.layout.popup_view_gift);
		TextView fromText = (TextView)popup.findViewById(R.id.gift_from_text);
		String name;
		if (view.messageThread.getParticipant()!=null) {
			name = view.messageThread.getParticipant().getProfileName();
		} else {
			name = view.getString(R.string.unknown);
		}
		fromText.setText(!sent
				? view.getString(R.string.gift_from) + " " + name
				: view.getString(R.string.gift_sent_to) + " " + name);
		((CachedImageView)popup.findViewById(R.id.gift_image)).loadImageWithPlaceholder(url, R.drawable.badge_placeholder, view);
		popup.show();
	}
	
	/**
	 * Uses the gift popup layout with photo wording, and loads the image without a placeholder.
	 */
	static void showPhotoPopup(MessageView view, boolean sent, String url) {
		PopupDialog popup = new PopupDialog(view, R.layout.popup_view_gift);
		TextView fromText = (TextView)popup.findViewById(R.id.gift_from_text);
		String name;
		if (view.messageThread.getParticipant()!=null) {
			name = view.messageThread.getParticipant().getProfileName();
		} else {
			name = view.getString(R.string.unknown);
		}
		fromText.setText(!sent
				? view.getString(R.string.photo_from) + " " + name
				: view.getString(R.string.photo_sent_to) + " " + name);
		((CachedImageView)popup.findViewById(R.id.gift_image)).loadImage(url, view);
		popup.show();
	}

	/**
	 * Ids 0, 1 and 2 build the audio, video and photo source dialogs; any other id returns null.
	 * Each chooser receives item index 0 for recording and 1 for the gallery.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		 
		Dialog dialog = null;
		 
		switch(id) {
		 
		case 0:
			AudioSourceChooser audioChooser = new AudioSourceChooser(this);
			dialog = buildChoiceDialog(R.string.record_audio,
					new int[] {R.string.record_your_audio_greeting, R.string.select_from_gallery},
					audioChooser);
			break;
		 
		case 1:
			VideoSourceChooser videoChooser = new VideoSourceChooser(this);
			dialog = buildChoiceDialog(R.string.add_a_video,
					new int[] {R.string.record_a_video_clip, R.string.select_from_gallery},
					videoChooser);
			break;
		 
		case 2:
			PhotoSourceChooser photoChooser = new PhotoSourceChooser(this);
			dialog = buildChoiceDialog(R.string.add_a_photo,
					new int[] {R.string.take_a_photo, R.string.select_from_gallery},
					photoChooser);
			break;
		 
		default:
			break;
		}
		 
		return dialog;
	}

	/**
	 * The labels are resolved in order, so an item's position in itemLabelIds is the index the
	 * listener gets.
	 */
	private Dialog buildChoiceDialog(int title, int[] itemLabelIds, DialogInterface.OnClickListener onClickListener) {
		List items = new ArrayList();
		for (int id : itemLabelIds) {
			items.add(getText(id));
		}

		CharSequence[] m = new CharSequence[items.size()];
		m = (CharSequence[]) items.toArray(m);
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MessageView.this);
		dialogBuilder.setTitle(title);
		dialogBuilder.setItems(m, onClickListener);
		
		return dialogBuilder.create();
	}

	@Override
	protected final String buildVideoUrl(BaseModel user, boolean isVideo, String path) {
		// The token is the base for videos and the code for other media; the path is appended,
		// then a size and ratio file name.
		String url = isVideo ? user.getToken() : user.getCode();
		
		url = url + "/" + path;
		boolean high = isFastWifi();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Width over height, rounded to two decimals. English format symbols make the format
		// use "." so Float.valueOf can parse it. For example, 800x480 gives "1.67", which is 0.01
		// from 1.66, 0.17 from 1.50 and 0.34 from 1.33.
		Float ratio = (float) dm.widthPixels/ (float) dm.heightPixels;
		
		NumberFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
		ratio = Float.valueOf(df.format(ratio));
		
		ArrayList compare = new ArrayList();
		
		compare.add(Math.abs(1.66F - ratio));
		compare.add(Math.abs(1.50F - ratio));
		compare.add(Math.abs(1.33F - ratio));


		Float closest = findMinimum(compare);
		
		// The nearest of 1.66, 1.50 or 1.33 picks the file. A fast Wi-Fi link gets the 440
		// variant and others the 240 variant, e.g. "/440_1_66_aac.mp4".
		if (closest == compare.get(0)) {
			if (high) {
				url = url + "/440_1_66_aac.mp4";
			} else {
				url = url + "/240_1_66_aac.mp4";
			}
		} else if (closest == compare.get(1)) {
			if (high) {
				url = url + "/440_1_5_aac.mp4";
			} else {
				url = url + "/240_1_5_aac.mp4";
			}
		} else if (closest == compare.get(2)) {
			if (high) {
				url = url + "/440_1_33_aac.mp4";
			} else {
				url = url + "/240_1_33_aac.mp4";
			}
		}
		
		return url;
	}
}
