/*
 * Retrofit client for the configuration host; it sends no credentials.
 */
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient

class UAEPassConfigurationHttpClient(baseUrl: String) : SDGAbstractHttpClient(baseUrl)
