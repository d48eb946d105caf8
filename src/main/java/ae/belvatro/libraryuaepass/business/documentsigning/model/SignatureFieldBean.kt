/*
 * Describes a signature field by name, with nested LocationBean and AppearanceBean objects, each
 * mapped from its own JSON key and null by default.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class SignatureFieldBean(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("location")
    var location: LocationBean? = null,

    @SerializedName("appearance")
    var appearance: AppearanceBean? = null
)
