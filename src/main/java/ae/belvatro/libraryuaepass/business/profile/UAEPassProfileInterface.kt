/*
 * Declares the profile GET, sent to the absolute userinfo URL given on each call.
 */
package ae.belvatro.libraryuaepass.business.profile

import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface UAEPassProfileInterface {
    @GET
    fun getProfile(@Url url: String): Call<ProfileModel>
}
