/*
 * Drives screen mirroring as a state machine that streams the captured screen over HTTP as MJPEG.
 * Events are posted to the main looper, added to eventQueue and handed to SuspendTaskRunner.
 * StateTransitions says for each status whether an event class is accepted, skipped or illegal.
 * The AppStateMachine methods take an AppState and return the next one: starting the embedded
 * server, starting or stopping the screen capture, and refreshing the served address. The capture
 * turns each new image into a JPEG kept in frame, and every HTTP client reads it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import io.ktor.http.ContentType
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondBytesWriter
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.utils.io.writeByteArray
import io.ktor.utils.io.writeStringUtf8
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.util.ArrayDeque

/** Where mirroring is: the HTTP server, then the screen capture it serves. */
enum class AppStatus { INIT, SERVER_STARTED, PERMISSION_PENDING, STREAMING, ERROR, RESTART_PENDING, DESTROYED }

/** details: the address the screen is served at. */
data class AppState(val status: AppStatus = AppStatus.INIT, val details: String? = null, val error: Throwable? = null) {
    /**
     * Only STREAMING counts as streaming; SERVER_STARTED still gives an address but streaming
     * false.
     */
    fun toPublicState() = PublicState(status == AppStatus.STREAMING, details, error)
}

/** What the service shows of the state: whether the screen is served, where, and what went wrong. */
data class PublicState(val streaming: Boolean, val address: String?, val error: Throwable?)

sealed class AppStateEvent {
    /**
     * Prints only the class name, so an ErrorEvent prints as "ErrorEvent" without its error.
     */
    override fun toString(): String = javaClass.simpleName
}
object InitEvent : AppStateEvent()
object StartServerEvent : AppStateEvent()
class ErrorEvent(@JvmField val error: Throwable) : AppStateEvent()
object DestroyEvent : AppStateEvent()
object RecoverEvent : AppStateEvent()
object RequestPermissionEvent : AppStateEvent()
object PermissionDeniedEvent : AppStateEvent()
class StartProjectionEvent(@JvmField val intent: Intent) : AppStateEvent()
object StopProjectionEvent : AppStateEvent()
object RefreshEvent : AppStateEvent()
object RestartEvent : AppStateEvent()

enum class Transition { ACCEPT, SKIP, ILLEGAL }

/** Per status, what each event does (SuspendTaskRunner kind 0 looks it up); events not listed are skipped. */
object StateTransitions {
    /**
     * The table has one entry for each class listed here; an event class left out of this list
     * gets no entry in any status.
     */
    private val events = listOf(InitEvent::class.java, StartServerEvent::class.java, ErrorEvent::class.java,
        DestroyEvent::class.java, RecoverEvent::class.java, RequestPermissionEvent::class.java,
        PermissionDeniedEvent::class.java, StartProjectionEvent::class.java, StopProjectionEvent::class.java,
        RefreshEvent::class.java, RestartEvent::class.java)

    /**
     * Each listed event class maps to ACCEPT if it appears in accepted, to ILLEGAL if it equals
     * illegal, and to SKIP otherwise; accepted wins over illegal.
     */
    private fun accept(vararg accepted: Class<out AppStateEvent>, illegal: Class<out AppStateEvent>? = null) =
        events.associateWith { if (it in accepted) Transition.ACCEPT else if (it == illegal) Transition.ILLEGAL else Transition.SKIP }

    /**
     * Accepted in five statuses: INIT, SERVER_STARTED, PERMISSION_PENDING, STREAMING and ERROR.
     * RESTART_PENDING accepts only DestroyEvent among these, and DESTROYED accepts nothing.
     */
    private val always = arrayOf(ErrorEvent::class.java, DestroyEvent::class.java, RefreshEvent::class.java, RestartEvent::class.java)

    /**
     * For example, in STREAMING a StopProjectionEvent is ACCEPT and an InitEvent is SKIP, and a
     * StartProjectionEvent in INIT is ILLEGAL.
     */
    @JvmField
    val table: Map<AppStatus, Map<Class<out AppStateEvent>, Transition>> = mapOf(
        AppStatus.INIT to accept(InitEvent::class.java, StartServerEvent::class.java, *always, illegal = StartProjectionEvent::class.java),
        AppStatus.SERVER_STARTED to accept(InitEvent::class.java, RequestPermissionEvent::class.java, StartProjectionEvent::class.java, *always),
        AppStatus.PERMISSION_PENDING to accept(PermissionDeniedEvent::class.java, StartProjectionEvent::class.java, StopProjectionEvent::class.java, *always),
        AppStatus.STREAMING to accept(StopProjectionEvent::class.java, *always),
        AppStatus.ERROR to accept(RecoverEvent::class.java, *always),
        AppStatus.RESTART_PENDING to accept(InitEvent::class.java, DestroyEvent::class.java),
        AppStatus.DESTROYED to accept()
    )
}

/**
 * The mirroring service's state machine: serves the captured screen over HTTP on port as an MJPEG
 * stream. Events run one at a time on the main thread, in the order sent.
 */
class AppStateMachine(private val context: Context, private val port: Int, private val listener: (PublicState) -> Unit) {
    @JvmField var state = AppState()
    @JvmField var previousState = AppState()
    @JvmField val eventQueue = ArrayDeque<AppStateEvent>()
    /** The screen-capture grant, kept to capture again without asking. */
    @JvmField var projectionIntent: Intent? = null
    private val handler = Handler(Looper.getMainLooper())
    private var server: EmbeddedServer<*, *>? = null
    private var projection: MediaProjection? = null
    /** The display the screen is mirrored to while capturing. */
    @JvmField var display: VirtualDisplay? = null
    private var reader: ImageReader? = null
    @Volatile private var frame: ByteArray? = null

    fun sendEvent(event: AppStateEvent, delay: Long) {
        // The event joins the queue only when the delay has passed, so one sent with delay 500 and
        // then one with delay 0 run in the reverse order.
        handler.postDelayed({
            eventQueue.addLast(event)
            // Main.immediate runs the coroutine at once, since this callback is already on the
            // main thread.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                try {
                    SuspendTaskRunner(this@AppStateMachine, 0).invoke(event)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    // An IllegalStateException drops the event from the queue.
                    eventQueue.remove(event)
                }
            }
        }, delay)
    }

    fun onStateChanged(publicState: PublicState) = listener(publicState)

    /**
     * Stops the capture and then the server, and returns a fresh INIT state with no address or
     * error.
     */
    fun resetState(state: AppState): AppState {
        stopProjection(state)
        stopServer()
        return AppState()
    }

    fun startServer(state: AppState): AppState = try {
        // start(wait = false) returns at once, so the main thread is not blocked while the server
        // runs.
        server = embeddedServer(CIO, port = port) {
            routing {
                get("/") {
                    // Each part begins with "--frame" and replaces the previous picture in the
                    // client.
                    call.respondBytesWriter(ContentType.parse("multipart/x-mixed-replace; boundary=frame")) {
                        while (true) {
                            // The volatile field is read once, so the length header and the bytes
                            // come from the same array even if a new frame arrives meanwhile.
                            val jpeg = frame
                            if (jpeg != null) {
                                // For example, a 25000-byte frame gets the header Content-Length:
                                // 25000, then the bytes and a CRLF.
                                writeStringUtf8("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: ${jpeg.size}\r\n\r\n")
                                writeByteArray(jpeg)
                                writeStringUtf8("\r\n")
                                flush()
                            }
                            // Each client gets at most about ten parts a second, and the same
                            // frame is sent again until a new one arrives; while frame is null,
                            // nothing is sent.
                            delay(100)
                        }
                    }
                }
            }
        }.start(wait = false)
        state.copy(status = AppStatus.SERVER_STARTED, details = "http://" + AppBridge.getLocalIpAddress() + ":" + port, error = null)
    } catch (e: Exception) {
        // A failure to start keeps the old address and records the exception.
        state.copy(status = AppStatus.ERROR, error = e)
    }

    fun startProjection(state: AppState, intent: Intent): AppState {
        // Stored before the check below, so the grant is kept even when no projection is returned.
        projectionIntent = intent
        val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = manager.getMediaProjection(Activity.RESULT_OK, intent)
            ?: return state.copy(status = AppStatus.ERROR, error = IllegalStateException("Screen capture not granted"))
        this.projection = projection
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                // Reacts only if this projection is still current; stopProjection clears the field
                // before calling stop, so a stop the machine starts itself does not send a second
                // StopProjectionEvent.
                if (this@AppStateMachine.projection === projection) sendEvent(StopProjectionEvent, 0L)
            }
        }, handler)
        val metrics = context.resources.displayMetrics
        // Sized to the screen in pixels, with room for two images held at once.
        val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
        // A failed capture keeps the previous frame in place.
        reader.setOnImageAvailableListener({ frame = capture(it) ?: frame }, handler)
        this.reader = reader
        display = projection.createVirtualDisplay("mirror", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler)
        return state.copy(status = AppStatus.STREAMING, error = null)
    }

    /** The next image on the virtual display as a JPEG. */
    private fun capture(reader: ImageReader): ByteArray? {
        val image = reader.acquireNextImage() ?: return null
        try {
            val plane = image.planes[0]
            val bitmap = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(plane.buffer)
            val out = ByteArrayOutputStream()
            Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height).compress(Bitmap.CompressFormat.JPEG, 80, out)
            return out.toByteArray()
        } finally {
            // Closing in finally frees the image; with both of the reader's two images held, no
            // further image could be acquired.
            image.close()
        }
    }

    fun stopProjection(state: AppState): AppState {
        val projection = projection
        // Cleared before stop() runs, for the onStop check in startProjection.
        this.projection = null
        display?.release()
        display = null
        reader?.close()
        reader = null
        // Clearing the frame makes connected clients receive no more parts.
        frame = null
        projection?.stop()
        // The given state is returned unchanged.
        return state
    }

    /**
     * Without a server the state is unchanged; otherwise the address is rebuilt from the current
     * local IP.
     */
    fun refreshState(state: AppState): AppState =
        if (server == null) state else state.copy(details = "http://" + AppBridge.getLocalIpAddress() + ":" + port)

    fun stopServer() {
        // No grace period, and up to 500 ms for the server to shut down.
        server?.stop(0, 500)
        server = null
    }
}
