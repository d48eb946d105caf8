package ae.belvatro.libraryuaepass.network.model;

/**
 * Result of a Retrofit call: onResponse for a 2xx answer, onFailure otherwise.
 */
public interface SDGResponseCallback<T> {
    void onResponse(SDGResponse<T> response);

    void onFailure(SDGResponseError error);
}
