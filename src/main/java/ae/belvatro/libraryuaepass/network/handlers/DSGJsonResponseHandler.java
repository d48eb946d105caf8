package ae.belvatro.libraryuaepass.network.handlers;

import android.content.Context;

public interface DSGJsonResponseHandler {
    void handleSuccessResponse(DSGJsonResponse responseObject, DSGClientArgs args);

    /** For an answer that is a JSON array. */
    void handleSuccessResponse(DSGJsonResponse[] responseObjects, DSGClientArgs args);

    void handleFailedResponse(Context context, DSGClientArgs args, Throwable throwable);
}
