package ae.belvatro.libraryuaepass.business.authentication.model

/**
 * Description of a configuration in English and Arabic.
 */
data class Desc(val en: String, val ar: String)
