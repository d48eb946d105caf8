package ae.belvatro.libraryuaepass.business.profile.model

import ae.belvatro.libraryuaepass.business.Environment
import androidx.annotation.Keep

/**
 * Profile request with a token the app already has; state is handed back as it is.
 */
@Keep
data class UAEPassProfileRequestByAccessTokenModel(
    var environment: Environment = Environment.PRODUCTION, // production by default
    var clientId: String,
    var accessToken: String,
    var state: String
)
