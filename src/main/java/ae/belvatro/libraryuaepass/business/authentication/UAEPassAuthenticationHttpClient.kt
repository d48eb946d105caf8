/*
 * Retrofit client for token requests that sends Basic clientId:clientSecret by default.
 */
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient

class UAEPassAuthenticationHttpClient(baseUrl: String, clientId: String, clientSecret: String) :
    SDGAbstractHttpClient(baseUrl, clientId, clientSecret)
