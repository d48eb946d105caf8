/*
 * Describes a failed request by status code, cause, cancelled flag and server error text, and
 * turns it into an alert dialog. handleError picks a localized message from the code or, when the
 * code is 0 or unmatched, from the exception type, and may rewrite the code along the way. A
 * static map of codes with an open dialog blocks a second dialog for the same code until the first
 * is dismissed.
 */
package ae.belvatro.libraryuaepass.network.model;

import ae.belvatro.libraryuaepass.R;
import ae.belvatro.libraryuaepass.network.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class SDGResponseError {
    /**
     * Codes whose dialog is currently up, shared by all instances. A code is cleared when its
     * dialog is dismissed.
     */
    private static SparseBooleanArray errors = new SparseBooleanArray();


    /**
     * 0 means no HTTP status, as when the error is built from a thrown exception alone.
     */
    private int code=0;
    private Throwable cause;
    private boolean isCancelled ;
    private String errorMessage=null;

    public SDGResponseError( int code, @NonNull Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    public SDGResponseError( @NonNull Throwable cause) {
        this.cause = cause;
    }

    public Throwable cause() {
        return cause;
    }

    public int code() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private void showDialog(Context context, String title, String msg ){
        AlertDialog.Builder alertMessage = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        alertMessage.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the field at click time, so it deletes the possibly rewritten code that
                // handleError used as the key.
                errors.delete(code);
            }
        });

        AlertDialog dialog = alertMessage.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                errors.delete(code);
            }
        });
        dialog.show();
    }

    public void handleError( Context context){
        if(!isCancelled
                && context!= null){
            String msg = errorMessage;
            // The switch runs whenever a status code is set, so known codes replace any server
            // error text with a fixed message; only code 0 with a server message keeps that
            // message.
            if(msg== null || code !=0){
                switch (code){
                 // Unauthorized, Forbidden

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        msg = context.getResources().getString(R.string.err_authorization_required);
                        break;

                    case HttpURLConnection.HTTP_BAD_REQUEST:
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        msg = context.getResources().getString(R.string.err_service_down);
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        msg = context.getResources().getString(R.string.err_service_down);
                        break;
                    default:
                        msg="";
                        // The timeout and EOF checks come before the IOException check because
                        // both are IOExceptions and must get the service-down text. Example: a
                        // SocketTimeoutException cause with code 0 shows service down and sets the
                        // code to 408.
                        if(cause  instanceof SocketTimeoutException||cause instanceof EOFException|| cause instanceof JsonSyntaxException){
                                msg = context.getResources().getString(R.string.err_service_down);
                                code = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                        }else if(cause  instanceof UnknownHostException
                                || cause instanceof IOException){
                          msg = context.getResources().getString(R.string.err_no_internet_connection);
                        // Rewriting to 404 makes isNotFound true afterwards and keys the dialog
                        // under 404, for example for an UnknownHostException with no status.
                        code = HttpURLConnection.HTTP_NOT_FOUND;
                        }
                        break;
                }
            }

            // At most one dialog per code stays open until it is dismissed.
            if (!errors.get(code,false)){
                errors.put(code,true);
                // When Utils.isEmpty reports msg empty, as after the default branch for a cause
                // that is neither a timeout nor an IOException, the text falls back to
                // errorMessage and then to the service-down string.
                if(!Utils.isEmpty( msg))
                    showDialog(context,context.getString(R.string.lbl_alert),msg);
                else {
                    String title =context.getString(R.string.lbl_alert);
                    String message;
                    if(!Utils.isEmpty( errorMessage)) {
                         message = errorMessage;
                    }else
                        message = context.getResources().getString(R.string.err_service_down);
                    showDialog(context,title,message);
                }
            }


        }


    }

    public boolean isCancelled() {
        return isCancelled;
    }
    public boolean isNotFound(){
        return code==HttpURLConnection.HTTP_NOT_FOUND;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
