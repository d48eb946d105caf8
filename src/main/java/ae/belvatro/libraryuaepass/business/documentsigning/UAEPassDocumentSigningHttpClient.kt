/*
 * Retrofit client for the signing API that sends Basic clientId:clientSecret by default.
 */
package ae.belvatro.libraryuaepass.business.documentsigning

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient

class UAEPassDocumentSigningHttpClient(baseUrl: String, clientId: String, clientSecret: String) :
    SDGAbstractHttpClient(baseUrl, clientId, clientSecret)
