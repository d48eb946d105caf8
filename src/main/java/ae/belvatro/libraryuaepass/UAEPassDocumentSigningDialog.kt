package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentSigningRequestModel
import android.content.Context
import android.net.Uri

/**
 * UAE Pass signing page at url. Its redirect to the request's finish_callback_url hands status and
 * signerProcessId to the callback; cancelling hands back the status "canceled".
 */
class UAEPassDocumentSigningDialog(
    context: Context,
    url: String,
    requestModel: UAEPassDocumentSigningRequestModel,
    private val callback: UAEPassDocumentResponseCallback
) : UAEPassWebDialog(
    context, url, requestModel.requestObject.finishCallbackUrl,
    requestModel.scheme, requestModel.successHost, requestModel.failureHost
) {
    override fun onReturn(uri: Uri?) {
        if (uri == null) callback.getStatus("canceled", null, null)
        else callback.getStatus(uri.getQueryParameter("status"), uri.getQueryParameter("signerProcessId"), null)
    }

    fun resumeSigning(uri: String?): Boolean = resume(uri)
}
