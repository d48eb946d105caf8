package ae.belvatro.libraryuaepass.network.handlers;

/**
 * Arguments that go with a request and come back with its answer.
 */
public interface DSGClientArgs {
    enum STATUS {
        SUCCESS, NOT_AUTHORIZED, SERVER_ERROR
    }

    int getClientServiceId();

    STATUS getStatus();
}
