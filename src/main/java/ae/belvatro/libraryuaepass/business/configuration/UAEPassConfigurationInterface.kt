package ae.belvatro.libraryuaepass.business.configuration

/**
 * No remote configuration call is made (the default configuration is built locally).
 */
interface UAEPassConfigurationInterface
