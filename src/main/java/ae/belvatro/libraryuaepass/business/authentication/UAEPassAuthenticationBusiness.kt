/*
 * Sends OAuth token requests to UAE Pass: the exchange of a sign-in's authorization code, and a
 * client-credentials request for signing. Both go through one form-encoded POST whose full URL is
 * passed on each call. The client adds the Basic header to every request, and results arrive
 * through enqueue on the SDGResponseCallback.
 */
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.Constants
import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.authentication.model.AuthTokenModel
import ae.belvatro.libraryuaepass.business.configuration.ConfigurationHandler
import ae.belvatro.libraryuaepass.network.business.AbstractLogicLayer
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback

/**
 * Token requests, sent with Basic clientId:clientSecret.
 */
class UAEPassAuthenticationBusiness(private val environment: Environment, clientId: String, clientSecret: String) :
    AbstractLogicLayer() {

    /**
     * Retrofit requester bound to the client built in init.
     */
    private val detailInterface: UAEPassAuthenticationInterface

    init {
        // The base URL only satisfies Retrofit; both calls pass absolute endpoint URLs, which
        // replace it.
        val client = UAEPassAuthenticationHttpClient(Constants.getBaseURL(environment), clientId, clientSecret)
        httpClient = client
        detailInterface = client.createRequester(UAEPassAuthenticationInterface::class.java)
    }

    /** Exchanges a sign-in's authorization code at the configured token endpoint. */
    fun getAccessToken(code: String, redirectUrl: String, callback: SDGResponseCallback<AuthTokenModel>) {
        val fields = mapOf("grant_type" to "authorization_code", "redirect_uri" to redirectUrl, "code" to code)
        // The endpoint is read from the loaded configuration when the call is made, not when the
        // object is built.
        enqueue(detailInterface.getToken(ConfigurationHandler.configurationModel.token_endpoint, fields), callback)
    }

    /** Client-credentials token for the signing API, from the TX token endpoint. */
    fun getSignAuthToken(scope: String, callback: SDGResponseCallback<AuthTokenModel>) {
        val url = ConfigurationHandler.getTokenEndPoint(Constants.getBaseURL(environment), ConfigurationHandler.ServerType.TX)
        enqueue(detailInterface.getToken(url, mapOf("grant_type" to "client_credentials", "scope" to scope)), callback)
    }
}
