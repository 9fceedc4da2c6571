/*
 * Runs an XML HTTP request for the app: the URL is a ServiceController base address plus a path, a
 * response_body root handler records the status attribute, and handlers passed to setParser are
 * nested under that root. Builder setters choose optional progress, toast and error-dialog
 * resources before start. On completion the HTTP code, then successCode, then the parsed status
 * decide between onSuccess and onError, and errors go to a dialog or to the error screen that
 * handleError opens.
 */
package com.sellalin.flirt.parser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.sellalin.common.http.XmlTransaction;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.view.ErrorDialogHelper;
import com.sellalin.flirt.view.FlirtView;
import com.sellalin.flirt.view.R;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.xml.sax.SAXException;

public class FlirtRequest extends XmlTransaction
{
    public String message = null;
    /**
     * Set by subclasses; when it is not null after an HTTP 200, it is reported to onSuccess in
     * place of the parsed status.
     */
    protected Integer successCode = null;
    /**
     * Written by ResponseStatusHandler; if it is still null after HTTP 200 and successCode is null
     * too, completion reports an unsupported schema.
     */
    Integer status = null;

    private ProgressDialog progressDialog = null;
    private int progressMessageId = -1;

    /**
     * Package-private so ToastRunnable can read it; -1 means no toast.
     */
    int toastMessageId = -1;

    private int errorDialogId = -1;
    private XmlElementHandler responseHandler = null;


    public FlirtRequest( Context context )
    {
        super( context, (byte) 0 );

        // Installed through super.setParser because this class's own setParser only nests handlers
        // under this root.
        responseHandler = new ResponseStatusHandler( this, "response_body" );
        super.setParser( responseHandler );
    }

    public static FlirtRequest create( Activity activity )
    {
        return new FlirtRequest(activity);
    }

    /**
     * The path is appended to the base URL as is, with no separator added, and the builder returns
     * this for chaining.
     */
    @Override
    public final FlirtRequest setUrl( String path )
    {
        ServiceController sc = ServiceController.getInstance();
        String baseUrl = sc.getBaseUrl();
        super.setUrl(baseUrl + path);
        return this;
    }

    public final FlirtRequest withAltPrefix( String path )
    {
        ServiceController sc = ServiceController.getInstance();
        String baseUrl = sc.getPsychicBaseUrl();
        super.setUrl(baseUrl + path);
        return this;
    }

    public final FlirtRequest setProgressMessage( int resourceId )
    {
        progressMessageId = resourceId;
        return this;
    }

    public final FlirtRequest setErrorMessage( int resourceId )
    {
        errorDialogId = resourceId;
        return this;
    }

    public final FlirtRequest setToastMessage( int resourceId )
    {
        toastMessageId = resourceId;
        return this;
    }

    @Override
    public final void start()
    {
        // The dialog opens before the request starts; dismissProgress closes it in both
        // onTransactionCompleted and onError.
        if ( progressMessageId != -1 )
        {
            CharSequence message = context.getResources().getText(progressMessageId);
            progressDialog = ProgressDialog.show(context, null, message );
        }
        super.start();
    }

    @Override
    protected final void onTransactionCompleted( int status )
    {
        dismissProgress();

        // runOnUiThread needs an Activity, so a plain Context gets no toast; the toast appears on
        // failure as well as success.
        if ( toastMessageId != -1 && context instanceof Activity )
        {
            Activity activity = (Activity) context;
            activity.runOnUiThread( new ToastRunnable(this) );
        }

        // Codes other than 200 are errors; an unlisted one such as 302 gets the generic text plus
        // " [302]".
        if ( status != HttpURLConnection.HTTP_OK)
        {
            String message;
            switch ( status )
            {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    message = context.getString( R.string.bad_request_400 );
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    message = context.getString( R.string.unauthorized_401 );
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    message = context.getString( R.string.forbidden_403 );
                    break;
                case HttpURLConnection.HTTP_PROXY_AUTH:
                    message = context.getString( R.string.proxy_authentication_required_407 );
                    break;
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    message = context.getString( R.string.request_timeout_408 );
                    break;
                case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
                    message = context.getString( R.string.unsupported_media_type_415 );
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    message = context.getString( R.string.internal_server_error_500 );
                    break;
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    message = context.getString( R.string.bad_gateway_502 );
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    message = context.getString( R.string.service_unavailable_503 );
                    break;
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    message = context.getString( R.string.gateway_timeout_504 );
                    break;
                default:
                    message = context.getString( R.string.server_error_5xx ) + " [" + status + "]";
                    break;
            }
            onError( new Exception(message) );
        }
        else if (successCode != null)
        {
            // After HTTP 200, a successCode set by a subclass wins over the parsed status.
            onSuccess(successCode);
        }
        else if ( this.status != null )
        {
            onSuccess(this.status);
        }
        else {
            // HTTP 200 with neither value set means no response_body status was read.
            String message = context.getString( R.string.server_error_5xx ) + " [unsupported schema]";
            onError( new Exception(message) );
        }
    }

    protected void onSuccess(int status)
    {

    }

    @Override
    protected final void onError( Exception exception )
    {
        dismissProgress();

        // A dialog resource with a non-Activity context falls back to handleError, as if no
        // resource were set.
        if ( errorDialogId != -1 )
        {
            if ( context instanceof Activity )
            {
                Activity activity = (Activity) context;
                ErrorDialogHelper.showError( activity, errorDialogId, exception, new DismissErrorListener(this, exception) );
            }
            else
            {
                handleError(exception);
            }
        }
        else
        {
            handleError(exception);
        }
    }

    /**
     * Returns true after opening the error screen: a wrapped AuthorizationException gives code 0,
     * a wrapped ServiceException gives its own code and message, and a ProtocolException saying
     * "Redirect not supported", in any case, gives code 1 with the URL. Anything else returns
     * false.
     */
    protected boolean handleError(Exception exception) {
        if (exception instanceof SAXException) {
            SAXException saxException = (SAXException) exception;
            Exception nestedException = saxException.getException();

            if (nestedException instanceof AuthorizationException) {
                showErrorScreen(0, null);
                return true;
            }
            else if (nestedException instanceof ServiceException) {
                ServiceException se = (ServiceException) nestedException;
                showErrorScreen(se.getCode(), se.getMessage());
                return true;
            }

        }
        else if ( exception instanceof ProtocolException ){

            if (exception.getMessage().equalsIgnoreCase( "Redirect not supported" )){
                showErrorScreen(1, getUrl());
                return true;
            }
        }

        return false;
    }

    /**
     * ERROR_MESSAGE is added only when a message exists, so the authorization case sends its code
     * alone.
     */
    private void showErrorScreen(int code, String message) {
        // if the context is not an activity, nothing can be done
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            Intent intent = new Intent(context, FlirtView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("ERROR", code);

            if (message != null) {
                intent.putExtra("ERROR_MESSAGE", message);
            }
            activity.startActivity(intent);

        }
    }

    /**
     * Each call adds another response StatusParser under response_body and returns it for the
     * caller's handlers.
     */
    public final XmlElementHandler getResponseHandler() {
        StatusParser statusParser = new StatusParser(this, "response");
        responseHandler.addChild( statusParser );
        return statusParser;
    }

    /**
     * Nests the handler under response_body instead of replacing the root, which keeps the status
     * checks in place.
     */
    @Override
    public final XmlTransaction setParser(XmlElementHandler handler) {
        responseHandler.addChild(handler);
        return this;
    }

    public final void dismissProgress()
    {
        if ( progressDialog != null )
            progressDialog.dismiss();
        progressDialog = null;
    }
}
