/*
 * Wraps a single optional url, listed under DocSignatureProcessModel documents.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("url")
    val url: String? = null
)
