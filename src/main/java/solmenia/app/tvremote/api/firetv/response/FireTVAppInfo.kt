/*
 * Holds one app's id, name, small icon URI and installed flag.
 */
package solmenia.app.tvremote.api.firetv.response

data class FireTVAppInfo(
    val appId: String,
    val name: String,
    val iconArtSmallUri: String,
    val isInstalled: Boolean
)
