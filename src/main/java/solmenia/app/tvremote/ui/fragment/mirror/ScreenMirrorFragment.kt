/*
 * Screen for starting and stopping screen mirroring in one of three modes (WEB, MIRACAST, DIRECT),
 * choosing the mode from ConnectionManager's state and mirroring AppService.isRunning in the
 * controls. Button taps go through MirrorClickListener and the mode switch through
 * ModeChangeListener. startMirroring checks policy and notification permission before handing off
 * to the attached ActivityHost. EventBus events are received only between onStart and onStop, and
 * they refresh the streaming state. Text typed into the field is sent as a "redirect" socket
 * message, and Firebase Analytics logs screen opens, emits and device types.
 */
package solmenia.app.tvremote.ui.fragment.mirror

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.service.AppService
import solmenia.app.tvremote.ui.activity.MainActivity
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.ActivityHost
import unnamed.AdManager
import unnamed.AppBridge
import unnamed.ConnectionManager
import unnamed.BackgroundTask
import unnamed.ConnectionStateEvent
import unnamed.DialogActionListener
import unnamed.DialogCancelListener
import unnamed.FragmentScreenMirrorBinding
import unnamed.CompatUtils
import unnamed.MirrorClickListener
import unnamed.MirrorMode
import unnamed.ModeChangeListener
import unnamed.NotificationPermissionAction
import unnamed.PermissionRequestContract
import unnamed.PolicyChecker
import unnamed.Constants
import unnamed.PublicState
import unnamed.ResultCallback
import unnamed.ServiceLauncher
import unnamed.SocketHolder
import unnamed.SocketTask
import unnamed.ThreadHelper
import unnamed.setEnabledTree

class ScreenMirrorFragment : Fragment() {

    lateinit var binding: FragmentScreenMirrorBinding

    /**
     * Set in onAttach only when the context implements ActivityHost, and cleared in onDetach.
     * Every call goes through ?. so it is skipped while this is null.
     */
    var host: ActivityHost? = null
    /**
     * Stays true until the first onResume, so that resume skips a refresh onViewCreated has
     * already done. It is restored from saved state in onCreate.
     */
    var isFirstOpen = true

    /**
     * Both launchers are registered as property initializers, during construction, which meets the
     * AndroidX rule that registration happen before the fragment is created. Results go to
     * ResultCallback with this fragment.
     */
    val notificationPermissionLauncher = registerForActivityResult(PermissionRequestContract(1), ResultCallback(this, 0))

    val settingsLauncher = registerForActivityResult(PermissionRequestContract(5), ResultCallback(this, 1))

    /**
     * Not allowed by PolicyChecker: open the device list. MIRACAST: start at once. Otherwise the
     * notification checks run first. For example, on API 31 with notifications switched off, the
     * POST_NOTIFICATIONS request is skipped (it needs API 33) and the dialog is shown instead.
     */
    fun startMirroring() {
        if (PolicyChecker.isAllowed(Constants.mirroring)) {
            if (ConnectionManager.mode == MirrorMode.MIRACAST) {
                host?.startMirroring()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        // Mirroring is not started here; the permission result is delivered to
                        // ResultCallback.
                        return
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    val notificationManager = requireContext().getSystemService(NotificationManager::class.java)!!
                    if (!notificationManager.areNotificationsEnabled()) {
                        // Notifications are disabled: ask the user before going on
                        val dialogContext = requireContext()
                        val title = getString(2131952023)
                        val message = getString(2131952020)
                        val positiveText = getString(2131952022)
                        val onConfirm = NotificationPermissionAction(this, 0)
                        val builder = AlertDialog.Builder(dialogContext)
                        builder.setTitle(title)
                        builder.setMessage(message)
                        // Cancelable, so back or an outside tap dismisses the dialog without
                        // running either button's listener.
                        builder.setCancelable(true)
                        builder.setPositiveButton(positiveText, DialogActionListener(onConfirm, 0))
                        builder.setNegativeButton(dialogContext.getString(2131951685), DialogCancelListener(0))
                        builder.create().show()
                        // Returns so that mirroring does not start until the user answers the
                        // dialog.
                        return
                    } else
                        host?.startMirroring()
                } else {
                    // Below API Q, notification state is not checked at all.
                    host?.startMirroring()
                }
            }
        } else host?.openDeviceList()
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(connectionState: ConnectionStateEvent) {
        // Runs the same BackgroundTask that onCreateView queues, each time the connection state
        // changes and the direct app is available.
        if (ConnectionManager.isDirectAppAvailable()) ThreadHelper.execute(BackgroundTask(this, 18))
    }

    // The mirroring service started, stopped or changed state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: PublicState) {
        setStreamingState(AppService.isRunning)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always saved as false, so a recreated fragment treats its first onResume as a return and
        // refreshes.
        outState.putBoolean("isFirstOpen", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, the default of true is kept.
        savedInstanceState?.let { isFirstOpen = it.getBoolean("isFirstOpen") }

        // If the service is already running when the fragment is created, ServiceLauncher is
        // invoked again.
        if (AppService.isRunning) ServiceLauncher.launch(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the context is not an ActivityHost, this returns before assigning, and host keeps its
        // previous value.
        host = context as? ActivityHost ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentScreenMirrorBinding.inflate(inflater, container, false)

        val socketHolder = SocketHolder.instance
        // The holder's socket is a SocketClient. A disconnected socket is
        // reconnected off the main thread.
        if (!socketHolder.socket.connected)
            ThreadHelper.execute(SocketTask(socketHolder.socket, 24))
        binding.apply {
            // One listener class serves the start, stop and control buttons, told apart by the
            // index 0, 1 or 2.
            startButton.setOnClickListener(MirrorClickListener(this@ScreenMirrorFragment, 0))
            switchView.setOnCheckedChangeListener(ModeChangeListener(this@ScreenMirrorFragment))
            stopButton.setOnClickListener(MirrorClickListener(this@ScreenMirrorFragment, 1))
            controlButton.setOnClickListener(MirrorClickListener(this@ScreenMirrorFragment, 2))
            // Hides the keyboard (only under MainActivity), then emits the typed text as a
            // redirect and consumes the action.
            editText.setOnEditorActionListener { v, _, _ ->
                (activity as? MainActivity)?.hideKeyBoard(v)
                emitRedirect(v.text.toString())
                true
            }
        }
        if (ConnectionManager.isDirectAppAvailable()) ThreadHelper.execute(BackgroundTask(this, 18))
        // The ad is shown only when AdManager.instance is set.
        AdManager.instance?.showAd(requireActivity(), null)

        // Analytics
        val analyticsParameters = Bundle()
        // Event names are cut to at most 40 characters. This one is 33, so it passes unchanged.
        RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_screen_mirroring_fragment".substring(0, kotlin.math.min("zz_open_screen_mirroring_fragment".length, 40)), analyticsParameters)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // The mode is chosen only while the service runs and the activity is alive; otherwise
            // ConnectionManager.mode keeps its value. When not connected the mode is WEB, even if
            // direct is supported. When connected with neither direct check true, it is MIRACAST.
            if (activity != null && !requireActivity().isFinishing && AppService.isRunning) {
                ConnectionManager.mode = if (!ConnectionManager.isConnected()) {
                    MirrorMode.WEB
                } else if (ConnectionManager.isDirectSupported() || ConnectionManager.isDirectAppAvailable()) {
                    MirrorMode.DIRECT
                } else MirrorMode.MIRACAST
            }

        } catch (e: Exception) {
            // A failure here is printed and ignored, and the views below still update using
            // whatever mode is current.
            e.printStackTrace()
        }
        updateModeViews()
        logMirrorAnalytics()
    }

    fun updateModeViews() {
        updateTitle()
        binding.overlay.visibility = View.VISIBLE
        when (ConnectionManager.mode) {
            MirrorMode.WEB -> {
                binding.webRadio.isChecked = true
                binding.modeSection.visibility = View.GONE
                binding.webHint.visibility = View.GONE
                // The notice appears only in WEB mode, while mirrorNoticeHidden is unset and a notice is
                // required.
                binding.notice.visibility = if (ConnectionManager.mirrorNoticeHidden || !ConnectionManager.isNoticeRequired()) View.GONE else View.VISIBLE
            }
            MirrorMode.MIRACAST -> {
                binding.miracastRadio.isChecked = true
                binding.modeSection.visibility = View.VISIBLE
                binding.webHint.visibility = View.GONE
                binding.notice.visibility = View.GONE
            }
            MirrorMode.DIRECT -> {
                binding.directRadio.isChecked = true
                binding.modeSection.visibility = View.VISIBLE
                binding.webHint.visibility = View.GONE
                binding.notice.visibility = View.GONE
            }
        }

        // setStreamingState also returns early when there is no context; this guard additionally
        // covers a finishing activity.
        if (activity == null || requireActivity().isFinishing) return

        setStreamingState(AppService.isRunning)
    }

    fun updateTitle() {
        val titleText = when (ConnectionManager.mode) {
            MirrorMode.WEB -> getString(2131952076)
            MirrorMode.MIRACAST -> getString(2131952078)
            MirrorMode.DIRECT -> getString(2131952077)
        }
        // Title strings are parsed as HTML: through CompatUtils from API N, and through the
        // single-argument Html.fromHtml before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.startStreaming.text = CompatUtils.fromHtml(titleText) else binding.startStreaming.text = Html.fromHtml(titleText)
    }

    fun setStreamingState(streaming: Boolean) {
        // Does nothing when the fragment is not attached.
        val context = context ?: return
        binding.startButton.text = context.resources.getText(if (streaming) 2131952079 else 2131952070)
        // The start button stays enabled in both states and only its label changes. While
        // streaming, the mode overlay is disabled and dimmed to half alpha, while the control
        // button and text field are enabled at full alpha. Stopping reverses each of these.
        binding.startButton.isEnabled = true
        binding.overlay.setEnabledTree(!streaming)
        binding.overlay.alpha = if (streaming) 0.5f else 1f
        binding.controlButton.isEnabled = streaming
        binding.controlButton.alpha = if (streaming) 1f else 0.5f
        binding.editText.isEnabled = streaming
        binding.editText.alpha = if (streaming) 1f else 0.5f
        // The web hint shows only while streaming in WEB mode.
        binding.webHint.visibility = if (streaming && ConnectionManager.mode == MirrorMode.WEB) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // The first resume is skipped because onViewCreated has just refreshed. Later resumes
        // refresh the controls and relaunch the service if it is running.
        if (!isFirstOpen && activity != null && !requireActivity().isFinishing) {
            setStreamingState(AppService.isRunning)
            if (AppService.isRunning) ServiceLauncher.launch(requireContext())
        }
        isFirstOpen = false
    }

    fun emitRedirect(domain: String) {
        val message = "http://${AppBridge.getLocalIpAddress()}:"+ resources.getInteger(2131361871)
        val socketHolder = SocketHolder.instance
        // Sends a "redirect" event whose JSON carries the typed text as code and the URL as
        // message. An empty field still emits, with an empty code.
        socketHolder.socket.emit("redirect",
            JSONObject()
                .put("code", domain)
                .put("message", message))

        // Analytics
        val analyticsParameters = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent("zz_socketio_emit".substring(0, kotlin.math.min("zz_socketio_emit".length, 40)), analyticsParameters)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so both onEvent handlers run only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host so that later calls through host become no-ops.
        host = null
    }

    fun openUrlInChrome(url: String) {
        // Tries to open the page in a Chrome custom tab. If starting it throws, for example
        // because Chrome is not installed, the catch opens it again without the package
        // restriction. Exceptions thrown by that second attempt are not caught.
        try {
            val builder = CustomTabsIntent.Builder().build()
            val intent = builder.intent
            intent.`package` = "com.android.chrome"
            intent.data = Uri.parse(url)
            ContextCompat.startActivity(requireContext(), intent, builder.startAnimationBundle)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback: open the URL without restricting it to the Chrome package
            val builder = CustomTabsIntent.Builder().build()
            builder.intent.data = Uri.parse(url)
            ContextCompat.startActivity(requireContext(), builder.intent, builder.startAnimationBundle)
        }
    }

    fun logMirrorAnalytics() {
        // Returns with nothing logged if there is no device or its connectedServiceNames is null.
        val device = ConnectionManager.device ?: return
        val deviceName = device.connectedServiceNames ?: return
        val lowerCaseDeviceName = deviceName.lowercase(Locale.getDefault())

        // The checks are independent, so a name containing both "roku" and "dlna" logs both
        // events.
        if (lowerCaseDeviceName.contains("firetv")) {
            val analyticsParameters = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_mirror_firetv".substring(0, kotlin.math.min("zz_open_mirror_firetv".length, 40)), analyticsParameters)
        }
        if (lowerCaseDeviceName.contains("webos")) {
            val analyticsParameters = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_mirror_lg".substring(0, kotlin.math.min("zz_open_mirror_lg".length, 40)), analyticsParameters)
        }
        if (lowerCaseDeviceName.contains("roku")) {
            val analyticsParameters = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_mirror_roku".substring(0, kotlin.math.min("zz_open_mirror_roku".length, 40)), analyticsParameters)
        }
        if (lowerCaseDeviceName.contains("chromecast")) {
            val analyticsParameters = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_mirror_chromecast".substring(0, kotlin.math.min("zz_open_mirror_chromecast".length, 40)), analyticsParameters)
        }
        if (lowerCaseDeviceName.contains("dlna")) {
            val analyticsParameters = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_mirror_dlna".substring(0, kotlin.math.min("zz_open_mirror_dlna".length, 40)), analyticsParameters)
        }
        // When both names are null there is nothing to check; otherwise friendlyName is used
        // first, falling back to modelName.
        if (device.friendlyName == null && device.modelName == null) return
        val tvName = (device.friendlyName ?: device.modelName).lowercase(Locale.getDefault())
        if (tvName.contains("samsung")) {
            val analyticsParameters = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_mirror_samsung".substring(0, kotlin.math.min("zz_open_mirror_samsung".length, 40)), analyticsParameters)
        }
    }
}
