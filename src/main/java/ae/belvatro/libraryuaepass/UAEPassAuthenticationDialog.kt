/*
 * Opens the UAE Pass sign-in page and reports its result to a UAEPassAccessTokenCallback. The
 * authorize URL is built from the loaded configuration's authorization endpoint and the request's
 * fields before the dialog exists. UAEPassWebDialog then catches the redirect and calls onReturn,
 * and links the app is reopened with go to resumeAuthentication.
 */
package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel
import ae.belvatro.libraryuaepass.business.configuration.ConfigurationHandler
import android.content.Context
import android.net.Uri

/**
 * UAE Pass sign-in page. Its redirect to redirectUrl hands code, state and error to the callback
 * (the code goes in the access token slot); cancelling hands back the error "canceled".
 */
class UAEPassAuthenticationDialog(
    context: Context,
    private val requestModel: UAEPassAccessTokenRequestModel,
    private val callback: UAEPassAccessTokenCallback
) : UAEPassWebDialog(
    context, authorizeUrl(requestModel), requestModel.redirectUrl,
    requestModel.scheme, requestModel.successHost, requestModel.failureHost
) {
    companion object {
        /**
         * Lives in the companion because it runs inside the superclass constructor call, before
         * the instance exists; appendQueryParameter encodes each value.
         */
        private fun authorizeUrl(requestModel: UAEPassAccessTokenRequestModel): String =
            Uri.parse(ConfigurationHandler.configurationModel.authorization_endpoint).buildUpon()
                .appendQueryParameter("response_type", requestModel.responseType)
                .appendQueryParameter("client_id", requestModel.clientId)
                .appendQueryParameter("scope", requestModel.scope)
                .appendQueryParameter("state", requestModel.state)
                .appendQueryParameter("redirect_uri", requestModel.redirectUrl)
                .appendQueryParameter("acr_values", requestModel.acrValues)
                .build().toString()
    }

    override fun onReturn(uri: Uri?) {
        // On a redirect, a missing state falls back to the request's own, so ?code=abc gives
        // ("abc", request state, null).
        if (uri == null) callback.getToken(null, requestModel.state, "canceled")
        else callback.getToken(uri.getQueryParameter("code"), uri.getQueryParameter("state") ?: requestModel.state,
            uri.getQueryParameter("error"))
    }

    /**
     * Lets the hosting activity reach the protected resume.
     */
    fun resumeAuthentication(uri: String?): Boolean = resume(uri)
}
