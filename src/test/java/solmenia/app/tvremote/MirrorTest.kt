/*
 * Exercises the mirroring screen under Robolectric against the TVs from StandInTvs. setUp clears
 * the connected device, sets web mode and the policy flag in preferences, launches the app and
 * opens the mirroring menu item. startAndGrant plays the user tapping start and answers the
 * capture request with a Grant token. It then builds AppService from the intent the app started,
 * because Robolectric only records a started service. Every controller it returns is listed in
 * services, so tearDown can destroy it. Tests then read the MJPEG stream on the mirror port, the
 * TV's and relay's events, or the intents each other mode or refusal starts.
 */
package solmenia.app.tvremote

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import java.io.DataInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import solmenia.app.tvremote.service.AppService
import solmenia.app.tvremote.ui.activity.InstallRokuChannelActivity
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import standin.tv.StandInTvs
import unnamed.AppBridge
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.Constants
import unnamed.MirrorMode

/** Screen mirroring, from the launcher's mirroring screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorTest {
    private lateinit var main: MainActivity
    /**
     * Controllers from startAndGrant that tearDown still has to destroy; a test that destroys one
     * itself removes it first, so it is not destroyed twice.
     */
    private val services = ArrayList<ServiceController<AppService>>()

    /** The screen-capture grant the system's dialog gives: a projection token in the result. */
    private class Grant : IMediaProjection.Stub() {
        // Every callback and launch-cookie method does nothing. The token reports itself valid,
        // video-only and not secure, and hands back any virtual display flags unchanged.
        override fun start(callback: IMediaProjectionCallback?) {}
        override fun stop() {}
        override fun canProjectAudio() = false
        override fun canProjectVideo() = true
        override fun canProjectSecureVideo() = false
        override fun applyVirtualDisplayFlags(flags: Int) = flags
        override fun registerCallback(callback: IMediaProjectionCallback?) {}
        override fun unregisterCallback(callback: IMediaProjectionCallback?) {}
        override fun getLaunchCookie(): ActivityOptions.LaunchCookie? = null
        override fun getTaskId() = -1
        override fun setLaunchCookie(cookie: ActivityOptions.LaunchCookie?) {}
        override fun setTaskId(id: Int) {}
        override fun isValid() = true
        override fun notifyVirtualDisplayCreated(displayId: Int) {}
    }

    @Before
    fun setUp() {
        StandInTvs.startAll()
        val app = RuntimeEnvironment.getApplication()
        // The notification permission is granted up front; the notifications-off case is made
        // separately, by disabling notifications in NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A fresh start: no TV, and mirroring paid for (the test's own purchase).
        ConnectionManager.device = null
        ConnectionManager.mode = MirrorMode.WEB
        // The preferences instance outlives a single test, so it is created only when absent. The
        // policy flag is then set true every time, so a test that cleared it does not carry that
        // into the next one.
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        AppPreferences.instance.prefs.edit().putBoolean(Constants.policy, true).commit()
        // The main looper is paused, so idle() must run the navigation's queued work before any
        // view of the mirroring screen is looked up.
        main = AppLauncher.launch().get() as MainActivity
        shadowOf(main).clickMenuItem(R.id.screenMirrorFragment)
        idle()
    }

    @After
    fun tearDown() {
        // The idle lets shutdown work the destroyed services posted to the main looper run before
        // the next test.
        services.forEach { it.destroy() }
        idle()
    }

    /**
     * Runs everything queued on the paused main looper. Posted work waits until this call, which
     * is why each click is followed by idle().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun button(id: Int) = main.findViewById<Button>(id)!!

    /** Taps start and grants the capture; returns the service it starts. */
    private fun startAndGrant(): ServiceController<AppService> {
        // The app must ask for capture through an activity whose class name ends in
        // MediaProjectionPermissionActivity. The test answers RESULT_OK with a Grant under
        // EXTRA_MEDIA_PROJECTION, as the system's dialog would.
        button(R.id.startButton).performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult
        assertTrue(request.intent.component!!.className.endsWith("MediaProjectionPermissionActivity"))
        val grant = Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, Grant())
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, grant)
        idle()
        // The recorded start must name AppService. The same intent then creates the service and
        // delivers onStartCommand with flags 0 and start id 1.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(AppService::class.java.name, started.component!!.className)
        val controller = Robolectric.buildService(AppService::class.java, started).create().startCommand(0, 1)
        services.add(controller)
        idle()
        return controller
    }

    /** The first JPEG of the MJPEG stream the phone serves on port. */
    private fun firstFrame(port: Int): ByteArray {
        val connection = URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection
        connection.readTimeout = 10_000
        try {
            // Header lines are read one byte at a time: CR is dropped and LF ends a line. The loop
            // stops at the first blank line seen after a Content-Length.
            assertTrue(connection.contentType.startsWith("multipart/x-mixed-replace"))
            val input = DataInputStream(connection.inputStream)
            var length = -1
            while (true) {
                val line = StringBuilder()
                var c = input.read()
                while (c != '\n'.code) {
                    if (c != '\r'.code) line.append(c.toChar())
                    c = input.read()
                }
                // "Content-Length:" is 15 characters long, so substring(15) leaves the value. For
                // example "Content-Length: 2048" gives " 2048", and trim then toInt gives 2048.
                if (line.startsWith("Content-Length:")) length = line.substring(15).trim().toInt()
                // A blank line before any Content-Length, such as one around the boundary, does
                // not end the loop, because length is still -1 then.
                if (line.isEmpty() && length >= 0) break
            }
            // readFully blocks until all length bytes of the JPEG have come, or throws
            // EOFException.
            return ByteArray(length).also { input.readFully(it) }
        } finally {
            // The finally block disconnects even when an assertion above fails.
            connection.disconnect()
        }
    }

    @Test
    fun withNoTvWebMirroringServesTheScreenUntilStopped() {
        // The web radio is checked because setUp set ConnectionManager.mode to WEB.
        assertTrue(main.findViewById<CompoundButton>(R.id.webRadio)!!.isChecked)
        val controller = startAndGrant()
        val service = controller.get()
        assertTrue(AppService.isRunning)
        assertEquals("Stop mirroring", button(R.id.startButton).text.toString())
        // The system draws a frame on the mirrored display (Robolectric's image of it is blank).
        val surface = service.machine.display!!.surface
        val canvas = surface.lockCanvas(null)
        canvas.drawColor(Color.RED)
        surface.unlockCanvasAndPost(canvas)
        idle()
        val port = main.resources.getInteger(R.integer.mirror_port)
        val jpeg = firstFrame(port)
        val screen = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        val metrics = main.resources.displayMetrics
        assertEquals(metrics.widthPixels, screen.width)
        assertEquals(metrics.heightPixels, screen.height)

        // Stopping takes two steps. The click makes the app start AppService with another intent,
        // delivered here as start id 2, and the service must then stop itself.
        button(R.id.startButton).performClick()
        idle()
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).startCommand(0, 2)
        idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The controller leaves services before destroy, so tearDown does not destroy it again.
        services.remove(controller)
        controller.destroy()
        idle()
        assertFalse(AppService.isRunning)
        assertNull(service.machine.display)
        assertEquals("Start mirroring", button(R.id.startButton).text.toString())
        // Once the service is destroyed, the port must refuse connections, so its HTTP server is
        // closed with it.
        assertThrows(ConnectException::class.java) { (URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection).responseCode }
    }

    /** Lets the app's threads answer until done holds, for up to 25 s. */
    private fun waitFor(done: () -> Boolean) {
        // The sleep is real time, because the app's network threads run outside the main looper.
        // The final assertTrue makes a timeout fail the test.
        val end = System.currentTimeMillis() + 25_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
        }
        assertTrue(done())
    }

    /** Connects to the stand-in Roku through the device list, as the user does. */
    private fun connectRoku() {
        shadowOf(main).clickMenuItem(R.id.action_connect)
        // Clicking connect only records the device list's intent. The list activity is built from
        // that intent by class name.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.device_recycler)!!
        // Each call measures the list and lays it out at 1080x1920, so rows bound since the last
        // poll become children. A row matches when its device_name text is the TV's friendlyName.
        fun row(): View? {
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1080, 1920)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.device_name)!!.text == StandInTvs.roku.friendlyName }
        }
        waitFor { row() != null }
        row()!!.performClick()
        idle()
    }

    @Test
    fun connectedToARokuDirectMirroringLaunchesItsMirroringChannel() {
        val tv = StandInTvs.roku
        connectRoku()
        // Once connected to this TV, the screen must switch to the direct radio.
        waitFor { main.findViewById<CompoundButton>(R.id.directRadio)!!.isChecked }
        // Its mirroring channel is missing: the screen offers to install it, and the TV installs it.
        var install: Intent? = null
        // nextStartedActivity takes the intent out of the queue, so a later poll returns null. The
        // ?: keeps the first intent found.
        waitFor { install = install ?: shadowOf(main).nextStartedActivity; install != null }
        assertEquals(InstallRokuChannelActivity::class.java.name, install!!.component!!.className)
        Robolectric.buildActivity(InstallRokuChannelActivity::class.java, install).setup()
        // Building the install activity must make the TV record an install event carrying this
        // channel id.
        waitFor { tv.events().contains("install 734963") }

        // With the channel installed, granting capture must make the TV record a launch of the
        // same id.
        startAndGrant()
        waitFor { tv.events().contains("launch 734963") }
    }

    @Test
    fun aScannedOrTypedCodeReachesThePairingRelayWithThePhonesAddress() {
        startAndGrant()
        // The phone's address as the relay should receive it: http, the local IP address and the
        // mirror port.
        val address = "http://" + AppBridge.getLocalIpAddress() + ":" + main.resources.getInteger(R.integer.mirror_port)
        button(R.id.controlButton).performClick()
        idle()
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        // The control button must open the barcode scanner. Its result, "4711", is fed back as if
        // scanned.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "4711"))
        idle()
        // JsonObject keeps properties in insertion order, so the expected event is redirect
        // {"code":"4711","message":"<address>"}.
        val expected = JsonObject().apply { addProperty("code", "4711"); addProperty("message", address) }
        assertEquals("redirect $expected", StandInTvs.relay.await("redirect", 10_000))

        val field = main.findViewById<EditText>(R.id.editText)!!
        field.setText("0815")
        // A code typed in editText and sent with IME_ACTION_SEND must also reach the relay. Only
        // its presence in an event is checked.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
        waitFor { StandInTvs.relay.events().any { it.contains("0815") } }
    }

    @Test
    fun theTutorialOpensTheVideoOfTheMode() {
        // In web mode this button starts an ACTION_VIEW intent for the mode's video URL.
        button(R.id.stopButton).performClick()
        idle()
        val video = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("http://www.youtube.com/watch?v=03cCryE2JLE", video.dataString)
    }

    @Test
    fun choosingMiracastOpensTheCastSettings() {
        // Choosing the Miracast radio sets ConnectionManager.mode. Start then opens the cast
        // settings and starts no service.
        main.findViewById<CompoundButton>(R.id.miracastRadio)!!.performClick()
        idle()
        assertEquals(MirrorMode.MIRACAST, ConnectionManager.mode)
        button(R.id.startButton).performClick()
        idle()
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(main).nextStartedActivity.action)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun withoutMirroringAccessStartOpensTheDeviceList() {
        // This clears the policy flag that setUp set, so start must open the device list and start
        // no service.
        AppPreferences.instance.prefs.edit().putBoolean(Constants.policy, false).commit()
        button(R.id.startButton).performClick()
        idle()
        assertEquals(ListDeviceActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun withNotificationsOffStartAsksToTurnThemOnInstead() {
        // With notifications disabled, start must show a dialog instead of starting anything. Its
        // positive button opens this package's notification settings.
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        button(R.id.startButton).performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Notifications are off", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals("package:" + main.packageName, settings.dataString)
        // The settings screen must be the only activity started.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
