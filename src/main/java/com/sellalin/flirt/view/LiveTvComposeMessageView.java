package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;

import com.sellalin.flirt.parser.FlirtRequest;

import java.net.URLEncoder;

public class LiveTvComposeMessageView extends BaseView {

    long targetId;
    String targetName = null;
    String userMessage = null;
    
    /**
     * Called when the activity is first created.
     * @param savedInstanceState If the activity is being re-initialized after previously being
     * shut down then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     * Note: Otherwise it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_tv_compose_message);
        
        //Compose message data
        final Bundle b = getIntent().getExtras();
        if (b != null) {
            targetId = b.getLong("COMPOSE_TARGET_ID_KEY");
            targetName = b.getString("COMPOSE_TARGET_NAME_KEY");
            userMessage = b.getString("COMPOSE_MESSAGE_USER_MESSAGE_KEY");
         } else {
            finish();
        }
        
      runOnUiThread(new ComposeMessageSetupRunnable(this));
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Sends the entered subject and body as a text message to the target
     */
    static void sendMessage(final LiveTvComposeMessageView view) {
        final String subject = ((EditText) view.findViewById(R.id.subject)).getText().toString();
        final String body = ((EditText) view.findViewById(R.id.compose_message_view_message_body)).getText().toString();
        try {
            final String query = "mypage/messaging/send/text?to_id=" + view.targetId
                    + "&subject=" + URLEncoder.encode(subject)
                    + "&body=" + URLEncoder.encode(body);
            final FlirtRequest task = new LiveTvMessageRequest(view, view);
            task.setProgressMessage(R.string.sending_message);
            task.getResponseHandler();
            task.setUrl(query);
            task.start();
        } catch (Exception e) {
            view.showSendError(null);
        }
    }

    void showSendError(final String message) {
        final AlertDialog confirmDialog = new AlertDialog.Builder(this).create();
        if (message != null && message.length() != 0) {
            confirmDialog.setMessage(message);
        } else {
            confirmDialog.setMessage(getResources().getString(R.string.error_sending_message));
        }
        confirmDialog.setButton(getResources().getText(R.string.ok), new LiveTvDialogDismissClickListener(this));
        confirmDialog.setOnDismissListener(new LiveTvDismissListener(this));
        confirmDialog.show();
    }
    
   }
