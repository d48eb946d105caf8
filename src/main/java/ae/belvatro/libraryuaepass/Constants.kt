package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.Environment

/**
 * UAE Pass hosts per environment. Every value ends with "/", as ConfigurationHandler appends paths
 * to it directly.
 */
object Constants {
    fun getBaseURL(environment: Environment): String = when (environment) {
        Environment.PRODUCTION -> "https://id.uaepass.ae/"
        Environment.STAGING -> "https://stg-id.uaepass.ae/"
        Environment.QA -> "https://qa-id.uaepass.ae/"
    }

    /** Base URL of the configuration client, on the same hosts. */
    fun getServerBaseURL(environment: Environment): String = getBaseURL(environment)
}
