package ae.belvatro.libraryuaepass

/**
 * Gets what the signing page returned to finish_callback_url; status "finished" means signed.
 */
interface UAEPassDocumentResponseCallback {
    fun getStatus(status: String?, signerProcessId: String?, error: String?)
}
