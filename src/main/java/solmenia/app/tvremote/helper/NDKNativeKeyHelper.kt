package solmenia.app.tvremote.helper

/**
 * Holds the secret that answers the Roku websocket challenge. It is read from the system property
 * tvremote.roku.secret and is empty unless that is set.
 */
class NDKNativeKeyHelper private constructor() {

    fun getSocketSecret(): String = System.getProperty(SECRET_PROPERTY, "")

    companion object {
        const val SECRET_PROPERTY = "tvremote.roku.secret"
        private val instance = NDKNativeKeyHelper()

        fun getInstance(): NDKNativeKeyHelper = instance
    }
}
