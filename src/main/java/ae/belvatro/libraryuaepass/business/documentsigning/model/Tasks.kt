/*
 * Wraps the list of Pending entries found under the JSON key pending.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class Tasks(@SerializedName("pending") val pending: List<Pending>? = null)
