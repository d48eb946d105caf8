package ae.belvatro.libraryuaepass.network.handlers;

/**
 * Gets an answer's text as it is.
 */
public interface DSGXmlResponseHandler {
    void handleSuccessResponse(String response);

    void handleFailedResponse(Throwable throwable);
}
