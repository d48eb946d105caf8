/*
 * Carries the success flag, status code and typed body of one HTTP response; headers are attached
 * afterwards through setHeaders and stay null until then.
 */
package ae.belvatro.libraryuaepass.network.model;

import okhttp3.Headers;

public class SDGResponse<T> {
    private final boolean isSuccessful;
    private final T body;
    private Headers headers;
    private int code = 0;

    public SDGResponse(boolean isSuccessful, int code,T body) {
        this.isSuccessful = isSuccessful;
        this.body = body;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Headers getHeaders() {
        return headers;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
