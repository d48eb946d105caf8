/*
 * Wraps a nullable list of DetailsBean entries read from the JSON key details.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class SignatureDetailsBean(
    @SerializedName("details")
    var details: List<DetailsBean>? = null
)
