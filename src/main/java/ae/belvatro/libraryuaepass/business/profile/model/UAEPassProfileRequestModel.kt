package ae.belvatro.libraryuaepass.business.profile.model

import ae.belvatro.libraryuaepass.business.Environment
import androidx.annotation.Keep

/**
 * Profile request through a sign-in: the same fields as UAEPassAccessTokenRequestModel.
 */
@Keep
data class UAEPassProfileRequestModel(
    var environment: Environment = Environment.PRODUCTION, // production by default
    var clientId: String,
    var clientSecret: String,
    var scheme: String,
    var failureHost: String,
    var successHost: String,
    var redirectUrl: String,
    var scope: String,
    var responseType: String,
    var acrValues: String,
    var state: String
)
