package ae.belvatro.libraryuaepass

/**
 * Gets the signer process id and the URL of the signed document's content; error is null when the
 * signing finished.
 */
interface UAEPassDocumentSigningCallback {
    fun getDocumentUrl(processId: String?, documentUrl: String?, error: String?)
}
