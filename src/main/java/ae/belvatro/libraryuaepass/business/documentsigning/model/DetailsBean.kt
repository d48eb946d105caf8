/*
 * Carries optional type and title strings mapped by Gson, both null when omitted.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class DetailsBean(
    @SerializedName("type")
    var type: String?=null,
    @SerializedName("title")
    var title: String?=null,
)
