/*
 * Holds one timestamp provider id string, mapped from the JSON key provider_id.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class TimestampBean(
    @SerializedName("provider_id")
    var providerId: String? = null
)
