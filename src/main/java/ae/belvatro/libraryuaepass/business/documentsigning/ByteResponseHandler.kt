/*
 * Receives either a download's raw bytes or the error that stopped it.
 */
package ae.belvatro.libraryuaepass.business.documentsigning

interface ByteResponseHandler {
    fun handleSuccessResponse(image: ByteArray?)
    fun handleFailedResponse(throwable: Throwable?)
}
