package ae.belvatro.libraryuaepass.business.authentication.model

/**
 * Endpoints of the UAE Pass server, as full URLs.
 */
data class UAEPassConfigurationModel(
    val authorization_endpoint: String,
    val version: String,
    val desc: Desc,
    val token_endpoint: String,
    val userinfo_endpoint: String
)
