/*
 * Lists the saved IPTV playlists, read oldest first from the default Realm, and sends taps either
 * to a playlist refresh or to the channels screen. The playlists are detached copies, so the view
 * model's list stays usable after the Realm instance is closed. Touch gestures on rows go to
 * PlaylistTouchCallback, which is given this fragment. While the fragment is started it listens on
 * the EventBus for connection changes, and on resume it queries the TV's active app when
 * connected.
 */
package solmenia.app.tvremote.ui.fragment.iptv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.model.IPTVPlaylist

import io.realm.Realm
import io.realm.Sort

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ConnectionStateEvent
import unnamed.ConnectionManager
import unnamed.FragmentIptvBinding
import unnamed.FragmentMenuProvider
import unnamed.IPTVAdapter
import unnamed.IPTVViewModel
import unnamed.PlaylistTouchCallback
import unnamed.RokuManager

import java.util.ArrayList

import kotlin.math.min

class IPTVFragment : Fragment() {
    private lateinit var binding: FragmentIptvBinding
    val viewModel: IPTVViewModel by lazy {
        ViewModelProvider(this)[IPTVViewModel::class.java]
    }
    lateinit var iptvAdapter: IPTVAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_iptv, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Load the saved playlists, oldest first
        val playlists = ArrayList<IPTVPlaylist>()
        // use closes the Realm when the block ends. copyFromRealm makes unmanaged copies, and only
        // those can still be read after the Realm is closed.
        Realm.getDefaultInstance().use { realm ->
            val results = realm.where(IPTVPlaylist::class.java).sort("created", Sort.ASCENDING).findAll()
            for (playlist in results) {
                playlists.add(realm.copyFromRealm(playlist))
            }
        }
        // This is assigned before the adapter is built, because the adapter is given
        // viewModel.playlists.
        viewModel.playlists = playlists

        val context = getContext()
        if (context != null) {
            // The callback gets the row position, an unused int, the playlist URL and a refresh
            // flag.
            iptvAdapter = IPTVAdapter(viewModel.playlists) { pos: Int, _: Int, url: String?, isRefresh: Boolean ->
                                                                 run {
                                                                     // A refresh takes priority. It re-downloads the
                                                                     // playlist at the given position with the context
                                                                     // captured here, and it does not navigate.
                                                                     if(isRefresh){
                                                                         val item = viewModel.playlists[pos]
                                                                         viewModel.downloadChannelPlaylist(item, context)
                                                                         return@IPTVAdapter
                                                                     }
                                                                     // A null or empty URL still navigates to the
                                                                     // channels screen, but without any arguments.
                                                                     if(url.isNullOrEmpty()){
                                                                         findNavController().navigate(R.id.gotoChannels, null)
                                                                         return@IPTVAdapter
                                                                     }
                                                                     navigateToChannels(viewModel.playlists[pos].title, url)
                                                                     return@IPTVAdapter
                                                                 }
            }
            val layoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = iptvAdapter

            // The callback holds this fragment, so it can reach the adapter and the view model
            // that it exposes publicly.
            val playlistTouchCallback: ItemTouchHelper.Callback = PlaylistTouchCallback(context, this)
            val touchHelper = ItemTouchHelper(playlistTouchCallback)
            touchHelper.attachToRecyclerView(binding.recyclerView)
        }

        // Event names are cut to 40 characters
        val eventName = "zz_open_iptv_fragment"
        val eventBundle = Bundle()
        // This name is 21 characters long, so it is logged in full.
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            eventName.substring(0, min(40, eventName.length)), eventBundle
        )
        return binding.root
    }

    /**
     * The "url" key matches the key that IPTVChannelsFragment reads in onCreate. Either value may
     * be null.
     */
    fun navigateToChannels(title: String?, url: String?){
        val bundle = Bundle().apply {
            putString("title", title)
            putString("url", url)
        }
        findNavController().navigate(R.id.gotoChannels, bundle, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: ConnectionStateEvent) {
        if (ConnectionManager.isConnected()) {
            // The adapter is rebound only after RokuManager's mirror-channel query calls back.
            RokuManager.queryMirrorChannel {
                iptvAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (ConnectionManager.isConnected()) {
            // Ask the TV which app is currently in the foreground
            val socket = RokuManager.session?.socket
            // Sent only when the session and its socket are both non-null.
            socket?.send("{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}")
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so onEvent is called only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost: MenuHost = requireActivity()
        // The add-playlist menu, only while resumed. Other items are left to other handlers.
        menuHost.addMenuProvider(FragmentMenuProvider(this, 3),viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
