package ae.belvatro.libraryuaepass.network.handlers;

/**
 * Marks a class that a JSON answer is parsed into.
 */
public interface DSGJsonResponse {
}
