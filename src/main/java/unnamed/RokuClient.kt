package unnamed

import solmenia.app.tvremote.api.roku.RokuService

/** ECP over HTTP on port 8060; ListDeviceActivity sets service when a Roku connects. */
class RokuClient {
    lateinit var service: RokuService

    suspend fun keyDown(key: String) = service.keydown(key)

    suspend fun keyUp(key: String) = service.keyup(key)

    suspend fun keyPress(key: String) = service.keypress(key)
}
