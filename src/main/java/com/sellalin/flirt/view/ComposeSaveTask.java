/*
 * Request that finishes the compose screen whether it succeeds or fails. On success it first
 * writes the logged-in user's model to the private file user.dat.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import java.io.FileOutputStream;

import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

final class ComposeSaveTask extends FlirtRequest
{
	private ComposeMessageView view;
	
	ComposeSaveTask(ComposeMessageView view, Context context)
	{
		super(context);
		this.view = view;
	}
	
	@Override protected final void onSuccess(int responseStatus)
	{
        final ModelRegistry modelRegistry = ModelRegistry.getInstance();
        final LoginModel loginModel = modelRegistry.getLoginModel();
        FileOutputStream fileOutputStream = null;
        try
        {
            // Persist
            fileOutputStream = view.openFileOutput("user.dat", Context.MODE_PRIVATE);
            loginModel.writeTo(fileOutputStream);
            fileOutputStream.close();
        }
        catch (Exception e)
        {
            // A write or close failure is swallowed after a best-effort close, so the screen is
            // still finished afterwards.
            if (fileOutputStream != null) try { fileOutputStream.close(); } catch (Exception ignored) { }
        }
		
		view.finish();
	}
	
	@Override protected final boolean handleError(Exception e)
	{
		view.finish();
		// Returning true reports the error as handled by this task.
		return true;
	}
}
