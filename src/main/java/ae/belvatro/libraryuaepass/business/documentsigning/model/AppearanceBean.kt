/*
 * Holds one optional signature_details object that Gson reads and writes under that key.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class AppearanceBean(
    @SerializedName("signature_details")
    var signatureDetails: SignatureDetailsBean?=null,
)
