/*
 * Handles document signing calls. It downloads a document with a user access token, and it uploads
 * a file with JSON parameters to create a signature process. The init block builds a
 * UAEPassDocumentSigningHttpClient from the environment's base URL and the client credentials,
 * stores it as the inherited httpClient and creates the requester used for uploads. Downloads do
 * not use that client and go through a new FileDownloadClient instead.
 */
package ae.belvatro.libraryuaepass.business.documentsigning

import ae.belvatro.libraryuaepass.Constants
import ae.belvatro.libraryuaepass.UAEPassDocumentDownloadCallback
import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.documentsigning.model.DocSignatureProcessModel
import ae.belvatro.libraryuaepass.business.documentsigning.model.DocumentSigningRequestParams
import ae.belvatro.libraryuaepass.network.business.AbstractLogicLayer
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback

import android.content.Context

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class UAEPassDocumentSigningBusiness(environment: Environment, clientId: String, clientSecret: String) :
    AbstractLogicLayer() {

    private val detailInterface: UAEPassDocumentSigningInterface

    init {
        httpClient =
            UAEPassDocumentSigningHttpClient(Constants.getBaseURL(environment), clientId, clientSecret)
        detailInterface = (httpClient as UAEPassDocumentSigningHttpClient).createRequester(
            UAEPassDocumentSigningInterface::class.java
        ) as UAEPassDocumentSigningInterface
    }

    companion object {
        private val TAG: String = UAEPassDocumentSigningBusiness::class.java.name
    }

    fun downloadDocument(
        context: Context, accessToken: String, documentUrl: String, callback: UAEPassDocumentDownloadCallback
    ) {
        // A new client for each call, so its Authorization header holds only this call's token.
        val fileClient = FileDownloadClient()
        fileClient.downloadDocument(context, documentUrl, accessToken, object : ByteResponseHandler {
            override fun handleSuccessResponse(image: ByteArray?) {
                callback.getDocument(image, null)
            }

            override fun handleFailedResponse(throwable: Throwable?) {
                // FileDownloadClient always passes a non-null error, which is what the !! relies
                // on.
                callback.getDocument(null, throwable!!.message)
            }

        })
    }

    fun uploadFileForSigning(
        headers: Map<String, String>,
        file: File,
        requestJson: DocumentSigningRequestParams,
        callback: SDGResponseCallback<DocSignatureProcessModel>
    ) {
        // The parameters go out as JSON text in one part and the file in another.
        val requestBodyText: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), Gson().toJson(requestJson))
        val requestBodyFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

        // Headers are set on the shared httpClient, not on this request alone.
        for ((key, value) in headers) {
            httpClient!!.addHeader(key, value)
        }
        enqueue(detailInterface.createDocSignatureProcess(requestBodyText, requestBodyFile), callback)
    }
}
