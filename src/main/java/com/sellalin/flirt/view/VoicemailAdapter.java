/*
 * Lists the voicemails in ChatVoicemailView's voicemails list, one voicemail_row per item. getView
 * reuses a recycled row when one is given. It then fills the online and call-status icons, the
 * sender name and the sent date, and gives the play icon a new VoicemailPlayListener for that
 * voicemail's id. getCount reads the same list and returns 0 when the list is null.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.model.VoicemailModel;

final class VoicemailAdapter extends ArrayAdapter<VoicemailModel> {
    final ChatVoicemailView chatVoicemailView;

    VoicemailAdapter(ChatVoicemailView chatVoicemailView) {
        super(chatVoicemailView, R.layout.voicemail_row, chatVoicemailView.voicemails);
        this.chatVoicemailView = chatVoicemailView;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View inflate = view;
        // A recycled row keeps its old content, so every field below is set on each bind, not only
        // on first inflation.
        if (inflate == null) {
            inflate = this.chatVoicemailView.getLayoutInflater().inflate(R.layout.voicemail_row, viewGroup, false);
        }
        VoicemailModel voicemailModel = (VoicemailModel) this.chatVoicemailView.voicemails.get(position);
        long id = voicemailModel.getId();
        // A new listener on each bind means a reused row plays the voicemail now at its position,
        // not the one it showed before.
        inflate.findViewById(R.id.play_icon).setOnClickListener(new VoicemailPlayListener(this, id));
        UserModel sender = voicemailModel.getSender();
        ImageView imageView = (ImageView) inflate.findViewById(R.id.online);
        ImageView callsIcon = (ImageView) inflate.findViewById(R.id.taking_calls_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.profile_name);
        TextView dateText = (TextView) inflate.findViewById(R.id.date);
        // The online icon shows only for an online status above 0. A null sender or status counts
        // as offline.
        if ((sender == null || sender.getOnline() == null) || sender.getOnline().intValue() <= 0) {
            imageView.setImageResource(R.drawable.offline_icon);
        } else {
            imageView.setImageResource(R.drawable.online_icon);
        }
        // Call status 3 shows the taking-calls icon and 2 the voicemail icon. Any other value,
        // including a null sender or status, clears the image.
        if ((sender == null || sender.getCallStatus() == null) || sender.getCallStatus().intValue() != 3) {
            if ((sender == null || sender.getCallStatus() == null) || sender.getCallStatus().intValue() != 2) {
                callsIcon.setImageBitmap(null);
            } else {
                callsIcon.setImageResource(R.drawable.voicemail_icon);
            }
        } else {
            callsIcon.setImageResource(R.drawable.taking_calls_icon);
        }
        // The name falls back in order: the sender's profile name, then the unknown text when the
        // URL is null or empty, else the guest text.
        if (sender != null) {
            textView.setText(sender.getProfileName());
        } else if (voicemailModel.getUrl() == null || voicemailModel.getUrl().length() == 0) {
            textView.setText(this.chatVoicemailView.getResources().getText(R.string.unknown));
        } else {
            textView.setText(this.chatVoicemailView.getResources().getText(R.string.guest));
        }
        if (voicemailModel.getSentDate() != null) {
            dateText.setText(this.chatVoicemailView.formatDate(voicemailModel.getSentDate()));
        } else {
            // An empty date clears any text left from a reused row.
            dateText.setText("");
        }
        return inflate;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty instead of failing.
        if (this.chatVoicemailView.voicemails != null) {
            return this.chatVoicemailView.voicemails.size();
        }
        return 0;
    }

}
