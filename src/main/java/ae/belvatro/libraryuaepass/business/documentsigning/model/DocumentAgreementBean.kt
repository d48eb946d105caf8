/*
 * Carries one optional skip_server_id string that Gson maps by that key.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class DocumentAgreementBean(
    @SerializedName("skip_server_id")
    var skipServerId: String?=null,
)
