/*
 * Decides what happens when a user chooses to message a live TV operator. A logged-in user whose
 * points value is present and non-negative goes straight to LiveTvComposeMessageView with the
 * operator's id and description. Other logged-in users get a buy-points screen, and guests get a
 * join/login screen with a points-info button. liveTvView serves as both the Context and the host
 * that starts activities.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.LiveTvOperatorModel;
import com.sellalin.flirt.model.ModelRegistry;

final class MessageOperatorDialogRunnable implements Runnable {
	
	private final LiveTvOperatorModel target;
	final LiveTvBaseView liveTvView;
	
	MessageOperatorDialogRunnable(final LiveTvBaseView base, final LiveTvOperatorModel op) {
		this.liveTvView = base;
		this.target = op;
	}
	
	@Override
	public void run() {
		final Context context = liveTvView;
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The inflate root is looked up in the activity's own view tree, not in the dialog layout
		// being inflated.
		final View dialogView = inflater.inflate(R.layout.message_operator_dialog, 
				(ViewGroup) liveTvView.findViewById(R.id.message_operator_dialog_main_layout));
		
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setView(dialogView);
		// The dialog is created before the branches so the button listeners below can be given it.
		final AlertDialog dialog = dialogBuilder.create();
		
		// Set up views
		final RelativeLayout mainLayout = (RelativeLayout) dialogView.findViewById(R.id.message_operator_dialog_main_layout);
		final TextView messageOperatorText = (TextView) dialogView.findViewById(R.id.message_operator_dialog_international_title);
		final Button joinButtonLoginButton = (Button) dialogView.findViewById(R.id.message_operator_dialog_international_join_login_button);
		final Button buyPointsButton = (Button) dialogView.findViewById(R.id.message_operator_dialog_international_buy_points_button);
		final Button pointsInfoButton = (Button) dialogView.findViewById(R.id.message_operator_dialog_international_points_info_button);

		// Cleared only on the compose path, where the dialog is built but never shown.
		boolean showDialog = true;
		
		// Show proper screen
		mainLayout.setVisibility(View.VISIBLE);
		if(LiveTvBaseView.isLoggedIn()) {
			// If user has points (Subscribed)
			Integer userPoints = ModelRegistry.getInstance().getLoginModel().getProfile().getPoints();
			// Zero points still counts as subscribed; a null or negative value falls to the
			// buy-points screen.
			if(userPoints != null && userPoints >= 0) {
				final Bundle b = new Bundle();
				// These keys carry the operator's id and description to the compose screen as
				// extras.
				b.putLong("COMPOSE_TARGET_ID_KEY", this.target.getId());
				b.putString("COMPOSE_TARGET_NAME_KEY", this.target.getDescription());
				
				final Intent composeMessageIntent = new Intent(liveTvView, LiveTvComposeMessageView.class);
				composeMessageIntent.putExtras(b);
				liveTvView.startActivity(composeMessageIntent);
				showDialog = false;
			} else { // Unsubscribed Logged in
			    messageOperatorText.setText(liveTvView.getString(R.string.message_operator_buy_points_text));
			    joinButtonLoginButton.setVisibility(View.GONE);
			    buyPointsButton.setVisibility(View.VISIBLE);
			    pointsInfoButton.setVisibility(View.GONE);			
			}
		} else { //Guest
		    messageOperatorText.setText(liveTvView.getString(R.string.message_operator_join_text));
		    joinButtonLoginButton.setVisibility(View.VISIBLE);
		    buyPointsButton.setVisibility(View.GONE);
		    pointsInfoButton.setVisibility(View.VISIBLE);
		}
		
		// Set button listeners
		joinButtonLoginButton.setOnClickListener(new PhoneLoginClickListener(this, dialog));
		buyPointsButton.setOnClickListener(new OpenBuyPointsClickListener(this, dialog));
		pointsInfoButton.setOnClickListener(new DismissDialogListener(this, dialog));
		
		// On the compose path the dialog stays unshown, since the compose screen has already been
		// started.
		if (showDialog) dialog.show();
	}
}
