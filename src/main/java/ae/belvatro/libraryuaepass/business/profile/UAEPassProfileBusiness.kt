/*
 * Fetches the signed-in user's profile with a bearer token. init builds a client carrying the
 * Authorization header, and getProfile sends a GET to the configured userinfo URL and reports
 * through the callback.
 */
package ae.belvatro.libraryuaepass.business.profile

import ae.belvatro.libraryuaepass.Constants
import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.configuration.ConfigurationHandler
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import ae.belvatro.libraryuaepass.network.business.AbstractLogicLayer
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback

/**
 * Reads the user's profile from the configured userinfo endpoint with the access token.
 */
class UAEPassProfileBusiness(environment: Environment, accessToken: String) : AbstractLogicLayer() {

    private val detailInterface: UAEPassProfileInterface

    init {
        val client = UAEPassProfileHttpClient(Constants.getBaseURL(environment))
        // Added before any request; the interceptor reads the headers when each call is sent.
        client.addHeader("Authorization", "Bearer $accessToken")
        httpClient = client
        detailInterface = client.createRequester(UAEPassProfileInterface::class.java)
    }

    fun getProfile(callback: SDGResponseCallback<ProfileModel>) {
        // The absolute URL replaces the base URL.
        enqueue(detailInterface.getProfile(ConfigurationHandler.configurationModel.userinfo_endpoint), callback)
    }
}
