/*
 * Wraps an optional document agreement, which Gson maps to the JSON key document_agreement.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ViewsBean(
    @SerializedName(value = "document_agreement")
    var documentAgreement: DocumentAgreementBean? = null
)
