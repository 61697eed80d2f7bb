/*
 * Shows a signed-in user's Google Drive folders and files in a list, opens folders or files on
 * tap, and keeps a folder-by-folder back stack that handleBack walks up through.
 * GoogleDriveViewModel holds all the state. The fragment binds it to the layout, observes its
 * LiveData to drive the adapter, the loading dialog, the username and the options menu, and passes
 * sign-in results back to it through one activity-result launcher. While started, the fragment
 * listens on EventBus for connection changes and asks RokuManager for the TV's state. On resume it
 * sends a query-active-app request over the current session socket.
 */
package solmenia.app.tvremote.ui.fragment.googledrive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.SignInButton
import solmenia.app.tvremote.R
import solmenia.app.tvremote.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHost
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.RokuManager
import unnamed.ConnectionManager
import unnamed.ConnectionStateEvent
import unnamed.FragmentGoogleDriveBinding
import unnamed.GoogleDriveAdapter
import unnamed.GoogleDriveViewModel
import unnamed.LoadingDialog
import unnamed.TaskRunnable2

class GoogleDriveFragment : Fragment() {
    /**
     * Scoped to this fragment through ViewModelProvider, so it survives configuration changes; it
     * is first created when onCreateView reads it.
     */
    val viewModel: GoogleDriveViewModel by lazy {
        ViewModelProvider(this)[GoogleDriveViewModel::class.java]
    }
    private lateinit var binding: FragmentGoogleDriveBinding
    private lateinit var googleDriveAdapter: GoogleDriveAdapter
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Registered during construction, since AndroidX only allows registerForActivityResult before
     * the fragment is created; each result goes to the view model unchanged.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onSignInResult(it)
    }

    /**
     * Set in onAttach only when the context implements ActivityHost, and cleared in onDetach.
     */
    @JvmField var activityHost: ActivityHost? = null

    // Called once the fragment is associated with its activity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the cast fails, "?: return" leaves the method before the assignment, so the field
        // keeps its previous value.
        activityHost = context as? ActivityHost ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentGoogleDriveBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.btnSignIn.setSize(SignInButton.SIZE_WIDE)

        // Built once per view; progress is shown against a maximum of 100, and cancelling only
        // raises the view model's cancelLoading flag.
        loadingDialog = LoadingDialog.create(requireContext())
            .setType(1)
            .setMessage(getString(R.string.please_wait_while_music_important))
            .setProgressMax(100)
            .setOnCancelListener {
                viewModel.cancelLoading = true
            }

        if (context != null) {
            // The title is read after openFolder so it names the folder just opened, and it is set
            // only when the host is MainActivity.
            googleDriveAdapter = GoogleDriveAdapter { item ->
                if (item.isFolder) {
                    viewModel.openFolder(item)
                    (activityHost as? MainActivity)?.setToolbarTitle(viewModel.getSelectFolderTitle())
                } else {
                    viewModel.openFile(item)
                }
            }

            val layoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = googleDriveAdapter
        }

        binding.btnSignIn.setOnClickListener {
            viewModel.signIn(requireActivity(), launcher)
        }

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.items.observe(viewLifecycleOwner) {
            googleDriveAdapter.setItems(it)
        }

        viewModel.isSignedIn.observe(viewLifecycleOwner) {
            // Any change in sign-in state asks the activity to rebuild its options menu.
            requireActivity().invalidateMenu()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // A null value counts as not loading and dismisses the dialog.
            if (it == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.downloadProgress.observe(viewLifecycleOwner) {
            loadingDialog.setProgress(it)
        }

        viewModel.googleDriveAccount.observe(viewLifecycleOwner) {
            binding.tvUsername.text = it?.displayName
        }

        // Called after every observer is registered, so values the view model posts during
        // start-up reach the UI.
        viewModel.onViewCreated(requireActivity(), launcher)

        // Event names are limited to 40 characters
        val eventName = "zz_open_google_drive_fragment"
        val params = Bundle()
        // Truncates to 40 characters; this name has 29, so min(40, 29) keeps it whole.
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            eventName.substring(0, minOf(40, eventName.length)), params
        )
        return binding.root
    }

    /**
     * Goes up one folder when the current folder is not the first one opened.
     *
     * @return true if the back press was handled here
     */
    fun handleBack(): Boolean {
        val folderHistory = viewModel.folderHistory
        // With a history of 3 folders, the last one is dropped and folderHistory.last() (the
        // second) is reloaded; with 1 the method returns false so the caller handles back.
        if (folderHistory.size > 1) {
            // Clears the old listing and empty-state flag first so neither shows while the parent
            // folder loads.
            viewModel.items.value = ArrayList()
            viewModel.isFolderEmpty.value = false
            folderHistory.removeAt(folderHistory.size - 1)
            val titleHistory = viewModel.titleHistory
            // Popped together with folderHistory so getSelectFolderTitle returns the parent's
            // title.
            titleHistory.removeAt(titleHistory.size - 1)
            viewModel.loadFolder(folderHistory.last())
            activityHost?.let {
                (it as MainActivity).setToolbarTitle(viewModel.getSelectFolderTitle())
            }
            return true
        }
        return false
    }

    override fun onDetach() {
        super.onDetach()
        activityHost = null
    }

    /**
     * Delivered on the main thread and only between onStart and onStop; if the mirror-channel
     * query reports no state, it falls back to asking for the active app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionStateEvent) {
        if (ConnectionManager.isConnected()) {
            RokuManager.queryMirrorChannel { isStateFetched ->
                if (isStateFetched.not()) {
                    RokuManager.requestQueryActiveApp()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop so the bus holds no reference to a stopped fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        requireView().post(TaskRunnable2(this, 23))
        if (ConnectionManager.isConnected()) {
            // Ask the connected TV which app is in the foreground
            val session = RokuManager.session
            if (session != null) {
                // Sends a query-active-app request with request-id 101 straight over the session
                // socket; nothing is sent when the session or socket is null.
                session.socket?.send(
                    "{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner at RESUMED, so the items are shown only while resumed and are
        // removed when the view is destroyed; every selection returns true, including unmatched
        // ids.
        requireActivity().addMenuProvider(object : MenuProvider {
            // Populate the options menu
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.google_drive, menu)
            }

            // Handle user selection of an item in the options menu
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.item_sign_in -> {
                        viewModel.signIn(requireActivity(), launcher)
                    }
                    R.id.item_sign_out -> {
                        viewModel.signOut()
                    }
                }

                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
