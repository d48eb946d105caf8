package ae.belvatro.libraryuaepass

/**
 * Gets the access token (from the authentication dialog: the authorization code), or null and the
 * error, with the request's state.
 */
interface UAEPassAccessTokenCallback {
    fun getToken(accessToken: String?, state: String, error: String?)
}
