/*
 * Holds the outcome of an HTTP client call: status code, optional headers, a message and a client
 * service id that is set after construction. getStatus maps only 200, 401 and 500 to a STATUS
 * value and returns null for every other code.
 */
package ae.belvatro.libraryuaepass.network.handlers;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Container class for HTTP Client args.
 */
public class DSGHttpClientArgs implements DSGClientArgs {
    private int mClientServiceId;
    @Nullable
    private DSGHttpHeader[] mHeaders;
    private int mStatusCode;
    private String mMessage;


    public DSGHttpClientArgs() {
    }

    public DSGHttpClientArgs(int pStatusCode, @Nullable DSGHttpHeader[] pHeaders) {
        mHeaders = pHeaders;
        mStatusCode = pStatusCode;
    }

    public DSGHttpClientArgs(int pStatusCode, @Nullable DSGHttpHeader[] pHeaders, String pMessage) {
        mHeaders = pHeaders;
        mStatusCode = pStatusCode;
        mMessage = pMessage;
    }

    public DSGHttpClientArgs(@Nullable DSGHttpHeader[] pHeaders) {
        mHeaders = pHeaders;
        // -1 matches no case in getStatus, so args built from headers alone report a null status;
        // the no-arg constructor leaves 0, with the same result.
        mStatusCode = -1;
    }

    @Override
    public int getClientServiceId() {
        return mClientServiceId;
    }

    @Nullable
    public DSGHttpHeader[] getHeaders() {
        return mHeaders;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    @Nullable
    public STATUS getStatus() {
        STATUS status;

        switch (mStatusCode) {
            case 200:
                // HTTP Code OK.
                status = STATUS.SUCCESS;
                break;
            case 401:
                status = STATUS.NOT_AUTHORIZED;
                break;
            case 500:
                status = STATUS.SERVER_ERROR;
                break;
            // Codes such as 201 or 404 land here, so callers must handle a null status.
            default:
                status = null;
        }

        return status;
    }

    public int getStatusCode() {
        return mStatusCode;
    }


    public void setClientServiceId(int clientServiceId) {
        mClientServiceId = clientServiceId;
    }

    @Override
    public String toString() {
        // mMessage is left out of this text.
        return "DSGHttpClientArgs{" +
                "mHeaders=" + Arrays.toString(mHeaders) +
                ", mStatusCode=" + mStatusCode +
                ", mClientServiceId=" + mClientServiceId +
                '}';
    }
}
