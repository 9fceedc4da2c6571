/*
 * Click handler on a voicemail row that toggles playback of one message. The message is keyed by
 * the voice messages address followed by its id, and the clicked view is passed along as an
 * ImageView.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.ImageView;

final class VoicemailPlayListener implements View.OnClickListener {
    private VoicemailAdapter voicemailRow;
    private final long voiceMailId;
    
    VoicemailPlayListener(VoicemailAdapter adapter, long id) {
        voicemailRow = adapter;
        voiceMailId = id;
    }
    
    public void onClick(View view) {
        // For example, address A and id 42 give the key A42.
        String key = new StringBuilder()
           .append(voicemailRow.chatVoicemailView.voiceMessages.getAddress())
           .append(voiceMailId)
           .toString();
        
        // The clicked view must be an ImageView, or the cast throws ClassCastException.
        ChatVoicemailView.togglePlayback(voicemailRow.chatVoicemailView, key, (ImageView)view);
    }
}
