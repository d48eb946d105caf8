package ae.belvatro.libraryuaepass.business.profile.model

import com.google.gson.annotations.SerializedName

/**
 * The userinfo answer; any field the account lacks is null.
 */
data class ProfileModel(
    @SerializedName("sub") val sub: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("idn") val idn: String? = null,
    @SerializedName("fullnameEN") val fullnameEN: String? = null,
    @SerializedName("fullnameAR") val fullnameAR: String? = null,
    @SerializedName("firstnameEN") val firstnameEN: String? = null,
    @SerializedName("lastnameEN") val lastnameEN: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("nationalityEN") val nationalityEN: String? = null,
    @SerializedName("gender") val gender: String? = null,
)
