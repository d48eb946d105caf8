/*
 * Declares the multipart request that creates a signer process. It posts to a path relative to the
 * client's base URL, and the answer is parsed into DocSignatureProcessModel.
 */
package ae.belvatro.libraryuaepass.business.documentsigning

import ae.belvatro.libraryuaepass.business.documentsigning.model.DocSignatureProcessModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UAEPassDocumentSigningInterface {
    /** Parts "process" (the request JSON) and "document" (the file). */
    @Multipart
    @POST("trustedx-resources/esignsp/v2/signer_processes")
    fun createDocSignatureProcess(
        @Part("process") process: RequestBody,
        @Part("document") document: RequestBody
    ): Call<DocSignatureProcessModel>
}
