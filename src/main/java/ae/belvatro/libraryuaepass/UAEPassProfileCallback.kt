package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel

/**
 * Gets the user's profile, or null and the error, with the request's state.
 */
interface UAEPassProfileCallback {
    fun getProfile(profile: ProfileModel?, state: String, error: String?)
}
