/*
 * Retrofit client for userinfo requests; UAEPassProfileBusiness adds the bearer header.
 */
package ae.belvatro.libraryuaepass.business.profile

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient

class UAEPassProfileHttpClient(baseUrl: String) : SDGAbstractHttpClient(baseUrl)
