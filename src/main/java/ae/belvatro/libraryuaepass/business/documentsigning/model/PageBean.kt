/*
 * Holds a page number, stored as a string, under the JSON key number.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class PageBean(
    @SerializedName("number")
    var number: String? = null
)
