/*
 * Builds the authorization, token and user-info URLs for three server types by adding a fixed path
 * to a base URL. It also holds the active configuration model that UAEPassConfigurationBusiness
 * stores here.
 */
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel

object ConfigurationHandler {
    enum class ServerType {
        TX, N6, IDS_HUB
    }

    /**
     * Set by UAEPassConfigurationBusiness.getConfiguration. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configurationModel: UAEPassConfigurationModel

    /**
     * The path is added with no separator, so the base URL needs its own trailing slash. For
     * example, a base of B/ with IDS_HUB gives B/idshub/authorize. Only the TX path ends in a
     * slash.
     */
    fun getAuthorizationEndPoint(baseURL: String, serverType: ServerType): String {
        return StringBuilder().apply {
            this.append(baseURL)
            when (serverType) {
                ServerType.TX -> this.append("trustedx-authserver/oauth/main-as/")
                ServerType.N6 -> this.append("oauth2/authorize/")
                ServerType.IDS_HUB -> this.append("idshub/authorize")
            }
        }.toString()
    }

    fun getTokenEndPoint(baseURL: String, serverType: ServerType): String {
        return StringBuilder().apply {
            this.append(baseURL)
            when (serverType) {
                ServerType.TX -> this.append("trustedx-authserver/oauth/main-as/token")
                ServerType.N6 -> this.append("oauth2/token")
                ServerType.IDS_HUB -> this.append("idshub/token")
            }
        }.toString()
    }

    fun getUserInfoEndPoint(baseURL: String, serverType: ServerType): String {
        return StringBuilder().apply {
            this.append(baseURL)
            when (serverType) {
                ServerType.TX -> this.append("trustedx-resources/openid/v1/users/me")
                ServerType.N6 -> this.append("oauth2/userinfo")
                ServerType.IDS_HUB -> this.append("idshub/userinfo")
            }
        }.toString()
    }

}
