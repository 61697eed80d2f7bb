/*
 * Lists the channels of one IPTV playlist, whose address comes in the "url" argument, and opens a
 * tapped channel through the host's FragmentCallbacks. The view model fetches the playlist only
 * when the active network has Wi-Fi, cellular or Ethernet transport. Otherwise a no-connection
 * toast is shown. The channelPlaylist LiveData drives the adapter. Between onStart and onStop the
 * fragment is registered on the default EventBus, so connection-state events reach onEvent. On
 * resume it asks the TV which app is in the foreground, but only when ConnectionManager reports a
 * connection.
 */
package solmenia.app.tvremote.ui.fragment.iptv

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ChannelsAdapter
import unnamed.ConnectionStateEvent
import unnamed.ConnectionManager
import unnamed.AdManager
import unnamed.FragmentCallbacks
import unnamed.FragmentIptvChannelsBinding
import unnamed.IPTVChannelsViewModel
import unnamed.RokuManager

import kotlin.math.min

class IPTVChannelsFragment : Fragment() {
    private lateinit var binding: FragmentIptvChannelsBinding
    private lateinit var channelsAdapter: ChannelsAdapter
    private var callbacks: FragmentCallbacks? = null
    private val viewModel: IPTVChannelsViewModel by lazy {
        ViewModelProvider(this)[IPTVChannelsViewModel::class.java]
    }
    /**
     * Filled in onCreate from the "url" argument. If the arguments or the key are missing, it
     * stays an empty string and is passed to getChannelPlaylist unchanged.
     */
    private var url: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallbacks) {
            callbacks = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_iptv_channels, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val context = getContext()
        if (context != null) {
            // The adapter reports (fileUrl, title), and openMedia receives them in the order
            // (title, fileUrl). Nothing happens if no callbacks are attached.
            channelsAdapter =
                ChannelsAdapter(context) { fileUrl: String?, title: String? ->
                    callbacks?.openMedia(title, fileUrl)
                }
            val layoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = channelsAdapter
        }

        viewModel.channelPlaylist.observe(viewLifecycleOwner) {
            // drop(1) skips the first channel entry. For example, a playlist with 5 entries shows
            // 4 rows. A null channel list gives an empty adapter.
            channelsAdapter.updateList(ArrayList(it.channels?.drop(1) ?: arrayListOf()))
        }

        // The application context is used for the service lookup, so it does not depend on the
        // fragment's own context.
        val connMgr = RemoteApplication.instance.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connMgr.activeNetwork
        if (network != null) {
            val networkCapabilities = connMgr.getNetworkCapabilities(network)
            // The fetch starts if any one of the three transports is present. Null capabilities,
            // or a network with none of them, falls through to the toast.
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET)))) {
                viewModel.getChannelPlaylist(requireActivity(), url)
            }else{
                Toast.makeText(
                    requireContext(), resources.getString(R.string.message_no_connection), Toast.LENGTH_LONG
                ).show()
            }
        }else{
            Toast.makeText(
                requireContext(), resources.getString(R.string.message_no_connection), Toast.LENGTH_LONG
            ).show()
        }

        // The ad is shown even when no fetch was started.
        val adManager = AdManager.instance
        adManager?.showAd(requireActivity(), false, null)

        // Event names are cut to 40 characters
        val eventName = "zz_open_iptv_channels_fragment"
        val eventBundle = Bundle()
        // This name is 30 characters long, so it is logged untruncated.
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            eventName.substring(0, min(40, eventName.length)), eventBundle
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * EventBus delivers this on the main thread, so it is safe to touch the adapter here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: ConnectionStateEvent) {
        // Rows are refreshed only while ConnectionManager reports connected.
        if (ConnectionManager.isConnected()) {
            // The whole list is rebound once RokuManager's mirror-channel query calls back.
            RokuManager.queryMirrorChannel {
                channelsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (ConnectionManager.isConnected()) {
            // Ask the TV which app is currently in the foreground
            val socket = RokuManager.session?.socket
            // The request is sent only when a session and its socket both exist. Otherwise nothing
            // is sent.
            socket?.send("{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}")
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with the unregister in onStop, so events are received only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
