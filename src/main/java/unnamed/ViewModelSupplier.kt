/*
 * Acts as a zero-argument supplier whose behaviour depends on an integer kind. Most kinds cast the
 * receiver to a specific fragment or activity and fetch its ViewModel through ViewModelProvider.
 * Other kinds convert collections, build a NavDeepLink, open the app's settings page, reset
 * loading flags or close a socket. The return type therefore varies by kind, and a receiver of the
 * wrong type makes the cast throw ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import androidx.navigation.NavDeepLink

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

import java.net.Socket
import java.util.Objects

import javax.net.ssl.SSLPeerUnverifiedException

import okhttp3.internal.closeQuietly

class ViewModelSupplier(
    val receiver: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds without a branch of their own fall to the last branch.
        when (kind) {
            0 -> {
                // NewInstanceFactory calls the ViewModel's no-argument constructor, and
                // ViewModelProvider returns the same instance on later calls for the same owner
                // while its store lives.
                return ViewModelProvider(
                    receiver as HostActivity,
                    NewInstanceFactory()
                ).get(HostViewModel::class.java)
            }

            1 -> {
                val fragment = receiver as DetailFragment
                // The factory receives fragment.item but is only used when the ViewModel is first
                // made, so later calls reuse the stored instance and a changed item is not passed
                // again.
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
                // asList wraps the array without copying, so writes to the array show in the list.
                return (receiver as Array<Any?>).asList()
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
                // Opens the system app-details screen for this app's own package, where the user
                // can change its permissions by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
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
                return (receiver as Iterable<Any?>).iterator()
            }

            11 -> {
                (receiver as ComponentActivity).reportFullyDrawn()
                // Unlike the other side-effect kinds, this returns null rather than Unit.
                return null
            }

            13 -> {
                val fragment = receiver as GoogleDriveFragment
                // Scoped to the host activity with its default factory, so every fragment in that
                // activity gets the same GoogleDriveViewModel.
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
                    // Only an SSL peer verification failure yields an empty list. Other exceptions
                    // propagate, and a non-List result throws on the cast.
                    supplier.invoke() as List<*>
                } catch (_: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            16 -> {
                // Only the List type is checked here, not the type of its elements.
                return receiver as List<*>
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
                // Clears both flags, and observers of loading see false before refreshing is
                // cleared.
                viewModel.loading.setValue(false)
                viewModel.refreshing.setValue(false)
                return Unit
            }

            23 -> {
                // The string is used as the deep link's URI pattern.
                return NavDeepLink(receiver as String)
            }

            25 -> {
                return ViewModelProvider(
                    receiver as PhotosFragment,
                    NewInstanceFactory()
                ).get(PhotosViewModel::class.java)
            }

            28 -> {
                (receiver as Socket).closeQuietly()
                return Unit
            }

            else -> {
                // For example, kind 12 or 17 lands here and does nothing.
                return Unit
            }
        }
    }
}
