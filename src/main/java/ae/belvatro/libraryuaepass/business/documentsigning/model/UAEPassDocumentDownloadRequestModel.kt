/*
 * Collects the inputs for a document download request: environment, client credentials, scope, and
 * the document's name and URL.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import ae.belvatro.libraryuaepass.business.Environment

data class UAEPassDocumentDownloadRequestModel(
    var environment: Environment = Environment.PRODUCTION,
    var clientId: String,
    var clientSecret: String,
    var scope: String,
    var documentName: String,
    var documentURL: String
)
