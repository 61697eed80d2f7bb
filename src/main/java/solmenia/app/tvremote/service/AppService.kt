/*
 * Runs screen mirroring as a foreground service that owns a state machine and one ongoing
 * notification. onCreate goes to the foreground at once, then builds the machine and sends it
 * InitEvent followed by StartServerEvent. Every state the machine reports is shown in the
 * notification and posted on EventBus. Later start intents carry a ServiceCommand that either
 * feeds the machine or posts a stop task. onDestroy stops the server and posts a final
 * PublicState.
 */
package solmenia.app.tvremote.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import solmenia.app.tvremote.R
import unnamed.AppStateMachine
import unnamed.DestroyEvent
import unnamed.InitEvent
import unnamed.PublicState
import unnamed.RefreshCommand
import unnamed.RefreshEvent
import unnamed.ServiceCommand
import unnamed.StartCommand
import unnamed.StartProjectionEvent
import unnamed.StartServerEvent
import unnamed.StopCommand
import unnamed.TaskRunnable2

/**
 * The foreground service that mirrors the screen: its state machine serves the capture the host
 * was granted on the port of integer 2131361871. Commands come as ServiceCommands.
 */
class AppService : Service() {
    lateinit var notifications: Notifications
    lateinit var machine: AppStateMachine

    /** The service's notification (id 50): where the screen is served, or what went wrong. */
    class Notifications(private val context: Context) {
        @JvmField val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * From API 26 a notification needs its channel to exist, and creating it again under the
         * same id adds no second channel.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.mirroring), NotificationManager.IMPORTANCE_LOW))
            }
        }

        fun build(text: String?): Notification {
            // A builder without a channel id is used only below API 26.
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, CHANNEL) else Notification.Builder(context)
            return builder.setSmallIcon(R.mipmap.ic_cast).setContentTitle(context.getString(R.string.mirroring))
                .setContentText(text).setOngoing(true).build()
        }

        fun show(state: PublicState) {
            // An error message takes the place of the address. Reusing id 50 replaces the
            // foreground notification instead of adding another.
            manager.notify(50, build(state.error?.message ?: state.address))
        }
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        notifications = Notifications(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the service declares the media-projection type, which screen capture in
            // a foreground service requires.
            startForeground(50, notifications.build(null), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(50, notifications.build(null))
        }
        machine = AppStateMachine(this, resources.getInteger(2131361871)) {
            notifications.show(it)
            EventBus.getDefault().post(it)
        }
        // Both events are sent with zero delay, init before the server start.
        machine.sendEvent(InitEvent, 0L)
        machine.sendEvent(StartServerEvent, 0L)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives null and falls to the empty branch, as does any
        // other command type.
        @Suppress("DEPRECATION")
        when (val command = intent?.getParcelableExtra<ServiceCommand>("EXTRA_PARCELABLE")) {
            is StartCommand -> machine.sendEvent(StartProjectionEvent(command.projection), 0L)
            is RefreshCommand -> machine.sendEvent(RefreshEvent, 0L)
            is StopCommand -> Handler(Looper.getMainLooper()).post(TaskRunnable2(this, 3))
            else -> {}
        }
        // Once the process is killed, the service is not recreated without a new start, so the
        // machine's state is lost.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The machine gets DestroyEvent before its server stops. Then isRunning is cleared and a
        // PublicState is posted, so subscribers learn that mirroring has ended.
        machine.sendEvent(DestroyEvent, 0L)
        machine.stopServer()
        isRunning = false
        EventBus.getDefault().post(PublicState(false, null, null))
        super.onDestroy()
    }

    /**
     * This is a start-only service, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL = "mirroring"

        /**
         * This flag is true from onCreate until onDestroy. MainActivity's startMirroring reads it
         * to send a stop instead of starting.
         */
        @JvmField var isRunning = false
    }
}
