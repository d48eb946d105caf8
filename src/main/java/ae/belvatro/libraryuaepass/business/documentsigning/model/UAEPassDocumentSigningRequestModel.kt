/*
 * Carries the settings for one document-signing request: client credentials, redirect scheme with
 * success and failure hosts, redirect URL, scope, the file to sign and its signing parameters.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import ae.belvatro.libraryuaepass.business.Environment
import androidx.annotation.Keep
import java.io.File

/**
 * Every field is mutable and only environment has a default, so callers must supply all the
 * others.
 */
@Keep
data class UAEPassDocumentSigningRequestModel (
    var environment: Environment = Environment.PRODUCTION, // production by default
    var clientId: String,
    var clientSecret: String,
    var scheme: String,
    var failureHost: String,
    var successHost: String,
    var redirectUrl: String,
    var scope: String,
    var document: File,

    var requestObject: DocumentSigningRequestParams
)
