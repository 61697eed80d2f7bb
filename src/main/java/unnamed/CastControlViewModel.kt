/*
 * Keeps the state of the TV's current media for the cast control screen as LiveData. Four Connect
 * SDK listeners feed it: each onSuccess writes one value, and errors are ignored so the last value
 * stays. start begins the poll loop at most once by posting TaskRunnable2 kind 8. poll schedules
 * the next tick one second later. stop clears polling and removes every pending post. The volume
 * listener also copies its reading into ConnectionManager.volume.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

/**
 * Play state, position, duration and volume of what the TV plays. While polling, TaskRunnable2
 * kind 8 asks the TV for the position every second (and for the duration until it is known).
 */
class CastControlViewModel(context: Context) : ViewModel() {
    /**
     * Bound to the main looper, so every poll tick runs on the main thread, where
     * MutableLiveData.value may be set.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Milliseconds; negative while unknown. */
    @JvmField var duration = -1L
    /**
     * Set by start and cleared by stop; it keeps repeated start calls from running two poll loops
     * at once.
     */
    @JvmField var polling = false
    @JvmField var isPlayStateSubscribed = false

    val position = MutableLiveData(0L)
    val length = MutableLiveData(0L)
    val playing = MutableLiveData(false)
    /**
     * Starts with no value, so the binding leaves the volume bar alone until the first reading
     * arrives.
     */
    val volume = MutableLiveData<Float>()

    @JvmField val positionListener = object : MediaControl.PositionListener {
        override fun onSuccess(value: Long) {
            position.value = value
        }

        override fun onError(error: ServiceCommandError) {}
    }

    @JvmField val durationListener = object : MediaControl.DurationListener {
        override fun onSuccess(value: Long) {
            duration = value
            length.value = value
        }

        override fun onError(error: ServiceCommandError) {}
    }

    @JvmField val playStateListener = object : MediaControl.PlayStateListener {
        override fun onSuccess(value: MediaControl.PlayStateStatus) {
            playing.value = value == MediaControl.PlayStateStatus.Playing
        }

        override fun onError(error: ServiceCommandError) {}
    }

    @JvmField val volumeListener = object : VolumeControl.VolumeListener {
        override fun onSuccess(value: Float) {
            ConnectionManager.volume = value
            volume.value = value
        }

        override fun onError(error: ServiceCommandError) {}
    }

    fun start() {
        if (polling) return
        polling = true
        handler.post(TaskRunnable2(this, 8))
    }

    fun poll() {
        handler.postDelayed(TaskRunnable2(this, 8), 1000)
    }

    fun stop() {
        polling = false
        // A null token removes every callback and message on this handler, including a tick
        // already scheduled by poll.
        handler.removeCallbacksAndMessages(null)
    }
}
