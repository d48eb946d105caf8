package ae.belvatro.libraryuaepass

/**
 * Gets the authorization code of a sign-in, or null and the error.
 */
interface UAEPassAccessCodeCallback {
    fun getAccessCode(code: String?, error: String?)
}
