/*
 * Click handler that tries to start a phone call to an operator, or shows a short toast when the
 * call can't be made. The call is tried only when phoneNumber is non-null, and the tel: URI is
 * built from the operator's raw number. Any exception thrown while starting the call is logged and
 * gives the call_operator_cannot_call_now message.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sellalin.flirt.model.NumberModel;

final class CallOperatorClickListener implements View.OnClickListener {

	private final String phoneNumber;
	private final NumberModel operator;
	private CallActivityHolder holder;

	CallOperatorClickListener(CallActivityHolder holder, String phoneNumber,
			NumberModel operator) {
		this.holder = holder;
		this.phoneNumber = phoneNumber;
		this.operator = operator;
	}

	@Override
	public void onClick(View v) {
		if (this.phoneNumber != null) {
			try {
				// Request code 30 comes back to the view's result handler. Any failure to start
				// the call is logged and reported to the user.
				this.holder.liveTvView.startActivityForResult(new Intent(
						"android.intent.action.CALL", Uri.parse("tel:"
								+ this.operator.getRawNumber())),
						30);
			} catch (Exception exception) {
				Log.w("CallOperatorClickListener", "Could not start call", exception);
				Toast.makeText(
						this.holder.liveTvView,
						this.holder.liveTvView
								.getString(R.string.call_operator_cannot_call_now),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null phoneNumber shows the same message as a failed call, but nothing is logged.
			Toast t = Toast
					.makeText(
							this.holder.liveTvView,
							this.holder.liveTvView
									.getString(R.string.call_operator_cannot_call_now),
							Toast.LENGTH_SHORT);
			t.show();
		}
	}

}
