/*
 * Handles the forgotten password form. It closes the dialog, AES-encrypts the entered email with a
 * key and vector from string resources, and starts a request to the forgotten password path with
 * progress and error messages. UiResultHandler handles the reply.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sellalin.common.util.AesEncryptor;
import com.sellalin.flirt.parser.FlirtRequest;

final class LoginForgotListener implements View.OnClickListener
{
	final LoginView loginView;
	private final Dialog dialog;
	private final EditText emailField;
	
	LoginForgotListener(LoginView loginView, Dialog dialog, EditText emailField)
	{
		this.loginView = loginView;
		this.dialog = dialog;
		this.emailField = emailField;
	}
	
	public final void onClick(View v)
	{
		dialog.dismiss();
		String emailString = null;
		try
		{
			emailString = AesEncryptor.encrypt(emailField.getText().toString(), loginView.getString(R.string.aes_key), loginView.getString(R.string.aes_init_vector));
		}
		catch (Exception e)
		{
		}
		// If encryption throws, emailString stays null and the path ends in email=null.
		final String linkPath = "user/forgotten_password?email=" + emailString;
		
		final FlirtRequest linkRequest = new UiResultHandler(this, loginView);
		linkRequest.setUrl(linkPath);
		linkRequest.getResponseHandler();
		linkRequest.setProgressMessage(R.string.requesting);
		linkRequest.setErrorMessage(R.string.error_requesting);
		linkRequest.start();
	}
}
