package solmenia.app.tvremote.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import unnamed.BaseActivity
import unnamed.RokuChannelBinding
import unnamed.RokuChannelCallback
import unnamed.TaskRunnable2

/**
 * Installs the screen-mirroring channel on the connected Roku: each resume checks whether it is
 * there (TaskRunnable2 kind 27); if not, the TV is asked once to install it (UiRunnable kind 7).
 */
class InstallRokuChannelActivity : BaseActivity() {
    lateinit var binding: RokuChannelBinding
    @JvmField var state = DEFAULT_STATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RokuChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, true, RokuChannelCallback(this, 0))
    }

    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()).post(TaskRunnable2(this, 27))
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val INSTALL_REQUESTED = 1
    }
}
