/*
 * Gathers the body of a signing request, from the signer and callback URL to the view, timestamp,
 * label and locale settings.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default or is nullable, so callers must supply all seven values, and Gson
 * writes every key when serializing.
 */
data class DocumentSigningRequestParams(
    @SerializedName("process_type")
    var processType: String,
    @SerializedName("signer")
    var signer: SignerBean,
    @SerializedName("finish_callback_url")
    var finishCallbackUrl: String,
    @SerializedName("views")
    var views: ViewsBean,
    @SerializedName("timestamp")
    var timestamp: TimestampBean,
    @SerializedName("labels")
    var labels: List<List<String>>,
    @SerializedName("ui_locales")
    var uiLocales: List<String>,
)
