/*
 * Models a signing process as Gson maps it from JSON, including its tasks and a list of documents.
 * Every property is nullable and defaults to null, so callers must null-check fields that the
 * payload leaves out.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class DocSignatureProcessModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("self")
    val self: String? = null,
    @SerializedName("process_type")
    val processType: String? = null,
    @SerializedName("tasks")
    val tasks: Tasks? = null,
    @SerializedName("documents")
    val documents: List<Document>? = null
)
