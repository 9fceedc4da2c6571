/*
 * Lets the user write a message to one recipient, optionally with a gift. onCreate rebuilds the
 * recipient from the "USER" bytes in the intent extras and closes the screen if they are missing
 * or unreadable. It then fills in the subject, gift image, status icons and name. sendMessage
 * builds a URL-encoded request, attaches handlers for an "errors" element holding "field" entries,
 * and starts it. postSendResult hands the outcome to the UI thread, and showSendError shows a
 * failure dialog.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.FlirtRequest;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

/**
 * Send a message to a user.
 */
public class ComposeMessageView extends BaseView implements ImageCallback {
    UserModel recipient = null;
    /**
     * 0 means no gift; any other value is sent as the gift parameter.
     */
    int giftId = 0;
    /**
     * Cache key of the gift image; onLoaded compares each loaded key with it.
     */
    String giftPath = null;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        if (returnToFlirtIfNeeded()) {
            return;
        }
        requestNoTitle();
        setContentView(R.layout.compose_message);
        final Bundle bundle = getIntent().getExtras();
        // If there are no extras or no USER bytes, the screen ends before anything reads the
        // recipient.
        final byte[] userBytes = bundle == null ? null : bundle.getByteArray("USER");
        if (userBytes == null) {
            finish();
            return;
        }
        final ByteArrayInputStream bais = new ByteArrayInputStream(userBytes);

        try {
            recipient = (UserModel) TreeNode.readFrom(bais);
        } catch (Exception e) {
            finish();
            return;
        }

        try {
            bais.close();
        } catch (Exception e) {
            // Ignore - bais has been read.
        }
        if (recipient == null) {
            finish();
            return;
        }

        final String subject = bundle.getString("SUBJECT");
        if (subject != null) {
            final String replyString;

            // Adds the reply prefix only once: "Hello" becomes "Re: Hello", while "Re: Hello"
            // stays as it is.
            if (!subject.startsWith("Re: ")) {
                replyString = "Re: " + subject;
            } else {
                replyString = subject;
            }
            ((EditText) findViewById(R.id.subject)).setText(replyString);
        }
        // getInt returns 0 when GIFTID is absent, which means no gift.
        giftId = bundle.getInt("GIFTID");
        giftPath = bundle.getString("GIFTPATH");
        // With a gift path, the image loads through the cache and appears in onLoaded; otherwise
        // the gift slot is hidden.
        if (giftPath != null) {
            final FileCache cache = FileCache.getInstance();
            cache.enqueue(giftPath, this, true);
        } else {
            findViewById(R.id.gift_image).setVisibility(View.GONE);
        }

        final ImageView onlineView = (ImageView) findViewById(R.id.online);
        // A null or non-positive online status shows the offline icon.
        if (recipient.getOnline() != null && recipient.getOnline().intValue() > 0) {
            onlineView.setImageResource(R.drawable.online_icon);
        } else {
            onlineView.setImageResource(R.drawable.offline_icon);
        }
        final ImageView callsIconView = (ImageView) findViewById(R.id.taking_calls_icon);
        // Call status 3 shows the taking-calls icon, 2 shows the voicemail icon, and any other
        // value clears the image.
        if (recipient.getCallStatus().intValue() == 3) {
            callsIconView.setImageResource(R.drawable.taking_calls_icon);
        } else if (recipient.getCallStatus().intValue() == 2) {
            callsIconView.setImageResource(R.drawable.voicemail_icon);
        } else {
            final Bitmap bitmap = null;
            callsIconView.setImageBitmap(bitmap);
        }
        final TextView name = (TextView) findViewById(R.id.profile_name);
        name.setText(recipient.getProfileName());

        final Button sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(new ComposeClickListener(this));
        final Button cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new ComposeCloseListener(this));
        trackPage("/ComposeMessageView");
    }

    /**
     * Sends the entered message (and the gift, if one was chosen) to the recipient.
     */
    static void sendMessage(final ComposeMessageView view) {
        final String subject = ((EditText) view.findViewById(R.id.subject)).getText().toString();
        final String body = ((EditText) view.findViewById(R.id.body)).getText().toString();
        // An empty body sends nothing and only shows a toast.
        if (body != null && body.length() != 0) {
            try {
                // Example: recipient 42, subject "Hi there" and body "a&b" give
                // to_id=42&subject=Hi+there&body=a%26b, with &gift=5 appended when giftId is 5.
                final String baseUrl = "mypage/messaging/send/text?to_id=" + view.recipient.getId() + "&subject="
                        + URLEncoder.encode(subject, "UTF-8") + "&body=" + URLEncoder.encode(body, "UTF-8");
                final String requestUrl = view.giftId != 0
                        ? new StringBuilder(String.valueOf(baseUrl)).append("&gift=").append(view.giftId).toString()
                        : baseUrl;
                final FlirtRequest request = new ComposeSendTask(view, view);
                request.setProgressMessage(R.string.sending_message);
                final XmlElementHandler responseHandler = request.getResponseHandler();
                // The response handler gets an errors child with a field child, so those elements
                // of the reply reach these handlers.
                final XmlElementHandler errorsHandler = new ComposeRunnableTask(view, "errors");
                errorsHandler.addChild(new ComposeErrorParser(view, "field"));
                responseHandler.addChild(errorsHandler);
                request.setUrl(requestUrl);
                request.start();
            } catch (Exception e) {
                // Any failure while building or starting the request shows the generic send error.
                view.showSendError(null);
            }
        } else {
            Toast.makeText(view, R.string.you_must_enter_a_message, Toast.LENGTH_LONG).show();
        }
    }

    final void showSendError(final String messageString) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog dialog = dialogBuilder.create();
        // A null or empty message falls back to the error_sending_message string.
        if (messageString == null || messageString.length() == 0) {
            dialog.setMessage(getResources().getString(R.string.error_sending_message));
        } else {
            dialog.setMessage(messageString);
        }

        dialog.setButton(getResources().getText(R.string.ok),
                new ComposeDialogDismissListener(this));
        dialog.setOnDismissListener(new ComposeDismissListener(this));
        dialog.show();
    }

    @Override
    public final void onLoaded(final String key) {
        // Only the gift image's key updates the view; other keys are ignored.
        if (key.equals(giftPath)) {
            runOnUiThread(new ComposeGiftImageRunnable(this));
        }
    }

    @Override
    public final void onError(final String key, final Exception e) {

    }

    @Override
    public final void onProgress(final String key, final int progress) {

    }

    static void postSendResult(final ComposeMessageView view, final int resultCode, final boolean done,
            final String message) {
        // Posts the result to the UI thread, so callers on any thread can use it.
        view.runOnUiThread(new ComposeMessageTextTask(view, resultCode, done, message));
    }
}
