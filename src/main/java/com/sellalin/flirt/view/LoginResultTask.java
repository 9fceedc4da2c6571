/*
 * Runnable that shows the validation message as a short toast. It then closes the login screen
 * with RESULT_OK and an Intent carrying the typed username and password under USERNAME and
 * PASSWORD.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

final class LoginResultTask implements Runnable
{
	private ValidationResultHandler owner;
	private final EditText usernameField;
	private final EditText passwordField;
	
	LoginResultTask(ValidationResultHandler owner, EditText usernameField, EditText passwordField)
	{
		this.owner = owner;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}
	
	public final void run()
	{
		Toast.makeText(owner.context, owner.message, Toast.LENGTH_SHORT).show();
		final String usernameString = usernameField.getText().toString();
		final String passwordString = passwordField.getText().toString();
		final Intent validResponse = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("USERNAME", usernameString);
		bundle.putString("PASSWORD", passwordString);
		validResponse.putExtras(bundle);
		// The result is set before finish so that the calling activity receives these extras.
		owner.view.setResult(Activity.RESULT_OK, validResponse);
		owner.view.finish();
	}
}
