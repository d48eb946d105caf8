package ae.belvatro.libraryuaepass.business.authentication.model

import ae.belvatro.libraryuaepass.business.Environment
import androidx.annotation.Keep

/**
 * Sign-in request. scheme, successHost and failureHost make the app links
 * (scheme://successHost, scheme://failureHost) that the UAE Pass app returns to; redirectUrl is the
 * redirect_uri that ends the sign-in page.
 */
@Keep
data class UAEPassAccessTokenRequestModel(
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
