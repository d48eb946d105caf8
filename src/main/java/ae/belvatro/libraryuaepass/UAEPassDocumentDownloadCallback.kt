package ae.belvatro.libraryuaepass

/**
 * Gets the downloaded document's bytes, or null and the error.
 */
interface UAEPassDocumentDownloadCallback {
    fun getDocument(document: ByteArray?, error: String?)
}
