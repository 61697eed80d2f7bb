package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import androidx.navigation.fragment.NavHostFragment

import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator

import solmenia.app.tvremote.ui.fragment.apps.AppsFragment
import solmenia.app.tvremote.ui.fragment.audio.AudioViewPagerFragment
import solmenia.app.tvremote.ui.fragment.castcontrol.CastControlFragment
import solmenia.app.tvremote.ui.fragment.casts.CastsFragment
import solmenia.app.tvremote.ui.fragment.gallery.AllMediaFragment
import solmenia.app.tvremote.ui.fragment.gallery.PhotosFragment
import solmenia.app.tvremote.ui.fragment.googledrive.GoogleDriveFragment
import solmenia.app.tvremote.ui.fragment.googlephotos.GooglePhotosFragment
import solmenia.app.tvremote.ui.fragment.imageonline.ImageOnlineFragment
import solmenia.app.tvremote.ui.fragment.iptv.IPTVChannelsFragment
import solmenia.app.tvremote.ui.fragment.iptv.IPTVFragment

import java.io.Closeable
import java.io.IOException
import java.util.ArrayList
import java.util.Objects

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * One function object whose work is picked by kind; receiver is cast to the type that branch
 * expects, so a mismatched receiver and kind throws ClassCastException only when invoked.
 */
class ViewModelSupplier(
    val receiver: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 28 have their own branches; any other value falls to the last branch, which
        // expects a jn3 receiver.
        when (kind) {
            0 -> {
                // ViewModelProvider returns the instance already held in the owner's store for
                // that class, so repeated invokes give the same ViewModel while the owner lives.
                return ViewModelProvider(
                    receiver as HostActivity,
                    NewInstanceFactory()
                ).get(HostViewModel::class.java)
            }

            1 -> {
                val fragment = receiver as DetailFragment
                // The factory, and so the fragment's item, is used only when no DetailViewModel is
                // stored yet; later calls return the stored one.
                return ViewModelProvider(fragment, DetailViewModelFactory(fragment.item)).get(DetailViewModel::class.java)
            }

            2 -> {
                val fragment = receiver as AllMediaFragment
                return ViewModelProvider(
                    fragment,
                    AllMediaViewModelFactory(fragment.folder, fragment.isPhoto)
                ).get(AllMediaViewModel::class.java)
            }

            3 -> {
                return ViewModelProvider(
                    receiver as AppsFragment,
                    NewInstanceFactory()
                ).get(AppsViewModel::class.java)
            }

            4 -> {
                return h35.c0(receiver as Array<Any?>)
            }

            5 -> {
                return ViewModelProvider(
                    receiver as AudioFragment,
                    NewInstanceFactory()
                ).get(AudioViewModel::class.java)
            }

            6 -> {
                return ViewModelProvider(
                    receiver as AudioViewPagerFragment,
                    NewInstanceFactory()
                ).get(AudioViewPagerViewModel::class.java)
            }

            7 -> {
                val fragment = receiver as StoragePermissionFragment
                // Opens the system app-details screen for this app's own package, addressed as
                // "package:" plus the package name.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()))
                fragment.requireContext().startActivity(intent)
                return Unit
            }

            8 -> {
                return ViewModelProvider(
                    receiver as CastControlFragment,
                    NewInstanceFactory()
                ).get(CastControlViewModel::class.java)
            }

            9 -> {
                return ViewModelProvider(
                    receiver as CastsFragment,
                    NewInstanceFactory()
                ).get(CastsViewModel::class.java)
            }

            10 -> {
                // Each invoke returns a new iterator starting from the beginning.
                return (receiver as Iterable<Any?>).iterator()
            }

            11 -> {
                (receiver as o70).reportFullyDrawn()
                return null
            }

            12 -> {
                return CoroutineLiveData.a(receiver as CoroutineLiveData<*>)
            }

            13 -> {
                val fragment = receiver as GoogleDriveFragment
                // Scoped to the activity rather than the fragment, so the ViewModel is shared
                // through the activity's store and outlives this fragment.
                return ViewModelProvider(Objects.requireNonNull(fragment.requireActivity())).get(
                    GoogleDriveViewModel::class.java
                )
            }

            14 -> {
                return ViewModelProvider(
                    receiver as GooglePhotosFragment,
                    NewInstanceFactory()
                ).get(GooglePhotosViewModel::class.java)
            }

            15 -> {
                val supplier = receiver as () -> Any?
                return try {
                    // Only SSLPeerUnverifiedException turns into an empty list; other exceptions
                    // propagate, and a non-List result throws ClassCastException.
                    supplier.invoke() as List<*>
                } catch (_: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            16 -> {
                return receiver as List<*>
            }

            17 -> {
                val connection = receiver as kn1
                try {
                    connection.S.p(2, 0, false)
                } catch (e: IOException) {
                    val errorCode = h01.PROTOCOL_ERROR
                    // The same error code is passed for both arguments.
                    connection.b(errorCode, errorCode, e)
                }
                return Unit
            }

            18 -> {
                return ViewModelProvider(
                    receiver as IPTVChannelsFragment,
                    NewInstanceFactory()
                ).get(IPTVChannelsViewModel::class.java)
            }

            19 -> {
                return ViewModelProvider(
                    receiver as IPTVFragment,
                    NewInstanceFactory()
                ).get(IPTVViewModel::class.java)
            }

            20 -> {
                return ViewModelProvider(
                    receiver as ImageOnlineFragment,
                    NewInstanceFactory()
                ).get(ImageOnlineViewModel::class.java)
            }

            21 -> {
                val viewModel = receiver as LoadingViewModel
                viewModel.loading.setValue(false)
                viewModel.refreshing.setValue(false)
                return Unit
            }

            22 -> {
                val entry = (receiver as gq2).j
                if (entry.i) {
                    // Order matters: entry.i must be set first, otherwise the exception below is
                    // thrown; then a DESTROYED lifecycle is rejected.
                    check(entry.j.currentState != Lifecycle.State.DESTROYED) { "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed." }
                    return ViewModelProvider.create(
                        entry.a,
                        entry.m.value as ViewModelProvider.Factory
                    )
                        .get(hq2::class).a
                }

                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }

            23 -> {
                return wq2(receiver as String, null, null)
            }

            24 -> {
                val fragment = receiver as NavHostFragment
                val context = fragment.getContext()
                // getContext is null before the fragment is attached, so this fails early rather
                // than building a controller without a context.
                check(context != null) { "NavController cannot be created before the fragment is attached" }
                val navController = er2(context)
                val controller = navController.b
                val observer = controller.q
                val navigatorProvider = controller.r
                // Moves the lifecycle observer from the previous owner to this fragment; skipped
                // when it is already the owner, so the observer is never added twice.
                if (fragment != controller.m) {
                    controller.m?.getLifecycle()?.removeObserver(observer)
                    controller.m = fragment
                    fragment.getLifecycle().addObserver(observer)
                }
                val viewModelStore = fragment.getViewModelStore()
                val viewModel = controller.n
                val value = ViewModelProvider.create(
                    viewModelStore,
                    sq2.a
                ).get(rq2::class)
                // The stored model may be replaced only while controller.f is empty; the check
                // enforces that before any graph is set.
                if (viewModel != value) {
                    check(controller.f.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    controller.n = ViewModelProvider.create(
                        viewModelStore,
                        sq2.a
                    ).get(rq2::class)
                }
                navigatorProvider.a(
                    ws0(
                        Objects.requireNonNull(fragment.requireContext()),
                        Objects.requireNonNull(fragment.getChildFragmentManager())
                    )
                )
                var id = fragment.getId()
                // 0 and -1 mean the fragment has no usable id, so a fixed fallback id is used.
                if (id == 0 || id == -1) {
                    id = 2131296892
                }
                navigatorProvider.a(
                    ub1(
                        Objects.requireNonNull(fragment.requireContext()),
                        Objects.requireNonNull(fragment.getChildFragmentManager()),
                        id
                    )
                )
                val savedState =
                    fragment.getSavedStateRegistry().a("android-support-nav:fragment:navControllerState")
                // Saved state exists only when the fragment is recreated; on first creation this
                // whole block is skipped.
                if (savedState != null) {
                    // The class loader is set before nested bundles are read so the app's own
                    // classes in them can be unmarshalled.
                    savedState.setClassLoader(context.getClassLoader())
                    val backStackStates = controller.l
                    controller.d =
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) qi1.D(
                            savedState,
                            "android-support-nav:controller:navigatorState"
                        ) else null
                    controller.e_2 =
                        if (savedState.containsKey("android-support-nav:controller:backStack")) (qi1.C(
                            savedState,
                            "android-support-nav:controller:backStack",
                            Bundle::class
                        ) as List<Bundle>).toTypedArray() else null
                    // Cleared before restoring so stale entries never mix with the saved ones.
                    backStackStates.clear()
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey(
                            "android-support-nav:controller:backStackIds"
                        )
                    ) {
                        val destIds =
                            qi1.y(savedState, "android-support-nav:controller:backStackDestIds")
                        val ids =
                            qi1.F(savedState, "android-support-nav:controller:backStackIds")
                        var index = 0
                        for (destId in destIds) {
                            // destIds and ids are read as parallel arrays: the n-th dest id pairs
                            // with the n-th id, and an empty id is stored as null.
                            controller.k.put(destId, if (ids.get(index) != "") ids.get(index) as String? else null)
                            index++
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        for (key in qi1.F(
                            savedState,
                            "android-support-nav:controller:backStackStates"
                        ) as ArrayList<String>) {
                            // A listed key with no matching states bundle is skipped.
                            if (savedState.containsKey("android-support-nav:controller:backStackStates:$key")) {
                                val states = qi1.C(
                                    savedState,
                                    "android-support-nav:controller:backStackStates:$key",
                                    Bundle::class
                                )
                                val deque = gh(states.size)
                                for (state in states as List<Bundle>) {
                                    deque.addLast(jq2(state))
                                }
                                backStackStates.put(key, deque)
                            }
                        }
                    }
                    val handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Reading with default false and then default true separates a missing key
                    // (null) from a stored false; both end up as false below.
                    val deepLinkHandled: Boolean? =
                        if (!handled && savedState.getBoolean(
                                "android-support-nav:controller:deepLinkHandled",
                                true
                            )
                        ) null else handled
                    navController.e_2 = deepLinkHandled ?: false
                }
                // Registered under the key just read, so the controller state is written back on
                // the next save.
                fragment.getSavedStateRegistry()
                    .c("android-support-nav:fragment:navControllerState", i70(navController, 2))
                val bundle: Bundle? =
                    fragment.getSavedStateRegistry().a("android-support-nav:fragment:graphId")
                if (bundle != null) {
                    // A graph id from saved state wins over the one in the fragment arguments.
                    fragment.c = bundle.getInt("android-support-nav:fragment:graphId")
                }
                fragment.getSavedStateRegistry()
                    .c("android-support-nav:fragment:graphId", i70(fragment, 3))
                val graphId = fragment.c
                val h = navController.h
                // 0 means no graph id; then the arguments are tried, and with no arguments or a
                // zero id no graph is set.
                if (graphId != 0) {
                    controller.q(
                        (h.value as fr2).b(
                            graphId
                        ), null
                    )
                } else {
                    val arguments = fragment.getArguments()
                    val argumentGraphId: Int = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val bundle2 = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        controller.q(
                            (h.value as fr2).b(
                                argumentGraphId
                            ), bundle2
                        )
                    }
                }
                return navController
            }

            25 -> {
                return ViewModelProvider(
                    receiver as PhotosFragment,
                    NewInstanceFactory()
                ).get(PhotosViewModel::class.java)
            }

            26 -> {
                val serializer = receiver as ga3
                return yc0(
                    ir4.e(
                        "kotlinx.serialization.Polymorphic",
                        fa3.k,
                        arrayOf<s04>(),
                        v0(
                            serializer,
                            15
                        )
                    ),
                    serializer.a
                )
            }

            27 -> {
                return ProcessDataManagerImpl.c(receiver as UuidGenerator)
            }

            28 -> {
                k35.b(receiver as kx4)
                return Unit
            }

            else -> {
                k35.b((receiver as jn3).a as Closeable)
                return Unit
            }
        }
    }
}
