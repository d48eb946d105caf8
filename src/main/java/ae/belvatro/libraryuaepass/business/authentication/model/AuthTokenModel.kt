package ae.belvatro.libraryuaepass.business.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * Token endpoint answer; only the access token is read.
 */
data class AuthTokenModel(@SerializedName("access_token") val accessToken: String? = null)
