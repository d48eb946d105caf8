/*
 * Supplies the library's configuration model without asking the server. It builds IDS_HUB endpoint
 * URLs from the environment's base URL, keeps the model in ConfigurationHandler and hands it to
 * the caller's callback in the same call. The init block sets the inherited httpClient and a
 * requester for UAEPassConfigurationInterface.
 */
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.Constants
import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.authentication.model.Desc
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel
import ae.belvatro.libraryuaepass.network.business.AbstractLogicLayer
import ae.belvatro.libraryuaepass.network.model.SDGResponse
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback

class UAEPassConfigurationBusiness(
    val env: Environment
) : AbstractLogicLayer() {
    companion object {
        private val TAG: String = UAEPassConfigurationBusiness::class.java.name
    }

    private val detailInterface: UAEPassConfigurationInterface

    init {
        // This client is built on the server base URL, which is a different lookup from the
        // getBaseURL used for the endpoint URLs.
        val client = UAEPassConfigurationHttpClient(Constants.getServerBaseURL(env))
        httpClient = client
        detailInterface =
            client.createRequester(UAEPassConfigurationInterface::class.java) as UAEPassConfigurationInterface
    }

    private fun getDefaultConfiguration(): UAEPassConfigurationModel {
        val baseURL = Constants.getBaseURL(env)
        // The default model always takes IDS_HUB paths, so a base of B/ gives a token endpoint of
        // B/idshub/token.
        val serverType = ConfigurationHandler.ServerType.IDS_HUB
        return UAEPassConfigurationModel(
            authorization_endpoint = ConfigurationHandler.getAuthorizationEndPoint(baseURL, serverType),
            version = "10",
            desc = Desc("Default Configuration", "Default Configuration"),
            token_endpoint = ConfigurationHandler.getTokenEndPoint(baseURL, serverType),
            userinfo_endpoint = ConfigurationHandler.getUserInfoEndPoint(baseURL, serverType),
        )
    }

    // Answers with the built-in default configuration; no remote lookup is made.
    fun getConfiguration(clientId: String, callback: SDGResponseCallback<UAEPassConfigurationModel>) {
        val configurationObject = getDefaultConfiguration()
        // Stored before the callback runs, so code inside onResponse already sees the model in
        // ConfigurationHandler.
        ConfigurationHandler.configurationModel = configurationObject
        // Reports success with status code 0, and the callback runs before getConfiguration
        // returns.
        callback.onResponse(SDGResponse(true, 0, configurationObject))
    }

}
