package unnamed

import android.widget.Toast
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import io.ktor.server.application.call
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondFile
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import java.io.File
import java.net.URLEncoder

/**
 * Serves the files the user casts over HTTP from the phone and hands their URLs to the connected
 * TV's MediaPlayer. Only files that were cast are served, each under its own number.
 */
object MediaServer {
    private val files = ArrayList<File>()
    private var server: EmbeddedServer<*, *>? = null
    private var port = 0

    /** The URL the TV fetches path from: this phone's address, the server's port and the file's number. */
    @JvmStatic
    @Synchronized
    fun urlFor(path: String): String {
        if (server == null) {
            val started = embeddedServer(CIO, port = 0) {
                routing {
                    get("/media/{id}/{name}") {
                        val file = synchronized(this@MediaServer) { files.getOrNull(call.parameters["id"]!!.toInt()) }
                        if (file != null) call.respondFile(file)
                    }
                }
            }.start(wait = false)
            port = runBlocking { started.engine.resolvedConnectors().first().port }
            server = started
        }
        val file = File(path)
        var id = files.indexOf(file)
        if (id < 0) {
            files.add(file)
            id = files.size - 1
        }
        // Without a network address (loopback only) the TV can be reached only on this machine.
        val host = AppBridge.getLocalIpAddress().ifEmpty { "127.0.0.1" }
        return "http://$host:$port/media/$id/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")
    }

    /**
     * Shows a photo (displayImage) or plays a video or song (playMedia) on the connected TV and keeps
     * the returned session and media control; tells the user when no TV is connected.
     */
    @JvmStatic
    fun cast(path: String, mimeType: String, title: String?) {
        val player = ConnectionManager.device?.getCapability(MediaPlayer::class.java)
        if (player == null) {
            Toast.makeText(RemoteApplication.instance, R.string.not_connected, Toast.LENGTH_SHORT).show()
            return
        }
        val info = MediaInfo.Builder(urlFor(path), mimeType).setTitle(title).build()
        val listener = object : MediaPlayer.LaunchListener {
            override fun onSuccess(result: MediaPlayer.MediaLaunchObject) {
                ConnectionManager.session = result.launchSession
                ConnectionManager.mediaControl = result.mediaControl
            }

            override fun onError(error: ServiceCommandError) {
                Toast.makeText(RemoteApplication.instance, error.message, Toast.LENGTH_SHORT).show()
            }
        }
        if (mimeType.startsWith("image")) player.displayImage(info, listener) else player.playMedia(info, false, listener)
    }
}
