/*
 * Declares a client that sends GET and POST requests with loopj RequestParams. It reports either
 * through loopj handlers or through the library's own DSG handler types. Overloads differ in
 * whether a Context or DSGClientArgs goes with the request. JSON calls name the class the answer
 * is parsed into, which must implement DSGJsonResponse. Headers cross this boundary as Object, so
 * callers need not depend on the client library's header type.
 */
package ae.belvatro.libraryuaepass.network;

import ae.belvatro.libraryuaepass.network.handlers.DSGClientArgs;
import ae.belvatro.libraryuaepass.network.handlers.DSGHttpClientArgs;
import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponse;
import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponseHandler;
import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponseHandler2;
import ae.belvatro.libraryuaepass.network.handlers.DSGXmlResponseHandler;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The calls of the loopj client AbstractHttpClient.
 */
public interface AbstractHttpClientInterface {
    void setBaseUrl(String baseUrl);

    String getBaseUrl();

    boolean isCancelled();

    void setCancelled(boolean cancelled);

    boolean isDebug();

    void setDebug(boolean isDebug);

    void setFilter(boolean isFilter);

    /**
     * RequestParams carry the request parameters; the overloads without a Context send the same
     * request without one.
     */
    void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler,
             DSGClientArgs clientArgs);

    void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    /** Returns the headers in the client library's own type. */
    Object getClientHttpHeaders(DSGHttpClientArgs clientArgs);

    /**
     * Wraps an answer's status code, raw headers in the client library's type and body text into
     * DSGHttpClientArgs.
     */
    DSGHttpClientArgs getDSGHttpResponseArgs(int statusCode, Object rawHeaders, String responseString);

    void getJsonResponse(Context context, String url, DSGJsonResponseHandler2 jsonResponseHandler2,
                         RequestParams params, Class<? extends DSGJsonResponse> type);

    void getJsonResponse(Context context, String url, DSGJsonResponseHandler jsonResponseHandler,
                         RequestParams params, Class<? extends DSGJsonResponse> type);

    /**
     * This variant carries DSGClientArgs, which come back to the handler with the answer.
     */
    void getJsonResponse(Context context, String url, DSGJsonResponseHandler jsonResponseHandler,
                         DSGClientArgs clientArgs, RequestParams params, Class<? extends DSGJsonResponse> responseType);

    void getJsonResponse(Context context, String url, DSGJsonResponseHandler2 jsonResponseHandler,
                         DSGClientArgs clientArgs, RequestParams params, Class<? extends DSGJsonResponse> responseType);

    void getXMLResponse(Context context, String url, DSGXmlResponseHandler xmlResponseHandler, RequestParams params);

    void handleProgressResponse(Context context, DSGJsonResponseHandler2.ProgressState progressState);

    void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler);
}
