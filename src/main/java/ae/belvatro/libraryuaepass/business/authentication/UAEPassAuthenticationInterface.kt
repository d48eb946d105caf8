/*
 * Declares the single token request: a form-encoded POST to a URL given on each call, with the
 * fields as passed.
 */
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.business.authentication.model.AuthTokenModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface UAEPassAuthenticationInterface {
    @FormUrlEncoded
    @POST
    fun getToken(@Url url: String, @FieldMap fields: Map<String, String>): Call<AuthTokenModel>
}
