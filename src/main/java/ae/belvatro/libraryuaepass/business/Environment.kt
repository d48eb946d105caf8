package ae.belvatro.libraryuaepass.business

/**
 * UAE Pass environment; Constants.getBaseURL gives each one's host.
 */
enum class Environment {
    PRODUCTION, STAGING, QA
}
