/*
 * Bundles a type string with a nested SignatureFieldBean, mapped from the JSON keys type and
 * signature_field.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so instances compare by identity rather than by field values.
 */
class ParametersBean(

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("signature_field")
    var signatureField: SignatureFieldBean? = null
)
