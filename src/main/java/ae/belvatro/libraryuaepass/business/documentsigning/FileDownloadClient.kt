/*
 * Downloads a file with a bearer token through the async HTTP client it extends. The outcome goes
 * to a ByteResponseHandler: the response body on success, or the error on failure.
 */
package ae.belvatro.libraryuaepass.business.documentsigning

import android.content.Context

import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler

import cz.msebera.android.httpclient.Header

class FileDownloadClient : AsyncHttpClient() {

    fun downloadDocument(
        context: Context,
        url: String,
        accessToken: String,
        handler: ByteResponseHandler,
    ) {
        // The header is set on the client itself, so later requests made with this instance carry
        // it too.
        this.addHeader("Authorization", "Bearer $accessToken")
        // Passing null params adds no query string to the URL.
        this.get(context, url, null, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header?>, responseBody: ByteArray) {
                handler.handleSuccessResponse(responseBody)
            }

            // Headers and body are null when the request fails before a response arrives.
            override fun onFailure(
                statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?, error: Throwable,
            ) {
                handler.handleFailedResponse(error)
            }
        })
    }

}
