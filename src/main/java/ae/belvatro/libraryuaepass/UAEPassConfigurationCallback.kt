/*
 * Tells the app whether the configuration was loaded.
 */
package ae.belvatro.libraryuaepass

interface UAEPassConfigurationCallback {
    fun configurationLoaded(loaded: Boolean)
}
