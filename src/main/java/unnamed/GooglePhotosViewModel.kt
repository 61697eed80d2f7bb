/*
 * Authorizes read access to the user's Google Photos with the Identity API, keeps the returned
 * access token, and pages through the library with a Retrofit service. Each page is published as a
 * GooglePhotosState for the grid. Authorization either completes directly or hands an intent to
 * the launcher, whose result returns through onAuthorizationResult. Both routes end in authorized,
 * which loads the first page. Each item's MIME type is remembered so that a tapped photo can be
 * shown on the connected TV.
 */
package unnamed

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import solmenia.app.tvremote.R
import solmenia.app.tvremote.api.GooglePhotosService
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.model.ImageItem

/**
 * Google Photos: the account authorized for reading the user's photos (Identity authorization,
 * which asks the user to sign in and consent when needed) and its photos a page at a time,
 * through the Photos Library API at the address in the system property tvremote.photos.url.
 */
class GooglePhotosViewModel : ViewModel() {
    val googlePhotosState = MutableLiveData<GooglePhotosState>()
    val googleAccountSelected = MutableLiveData<GoogleSignInAccount?>()
    /** The account the info dialog names, and whether the account menu shows. */
    @JvmField val dialogMessage = MutableLiveData<String>()
    @JvmField val menuVisible = MutableLiveData(false)
    /**
     * Access token from the last authorization. While it is null, load only posts an empty page.
     */
    private var token: String? = null
    /**
     * Null before the first page and after the last one. load(false) ignores it, while load(true)
     * treats null as no more pages.
     */
    private var nextPageToken: String? = null
    /**
     * Maps item id to MIME type. It is filled from every page and never cleared, so showOnTv can
     * label photos from earlier pages.
     */
    private val mimeTypes = HashMap<String, String>()
    private val service = Retrofit.Builder()
        .baseUrl(System.getProperty("tvremote.photos.url", "https://photoslibrary.googleapis.com/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(GooglePhotosService::class.java)

    /** An account signed in before is authorized again; the user is asked only if needed. */
    fun onViewCreated(activity: FragmentActivity, authLauncher: ActivityResultLauncher<IntentSenderRequest>, signInLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // Runs only when no token is held and some account signed in earlier, so a first visit
        // does not prompt the user.
        if (token == null && GoogleSignIn.getLastSignedInAccount(activity) != null) authorize(activity, authLauncher)
    }

    fun signIn(activity: FragmentActivity, launcher: ActivityResultLauncher<IntentSenderRequest>) = authorize(activity, launcher)

    private fun authorize(activity: FragmentActivity, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val request = AuthorizationRequest.builder().setRequestedScopes(listOf(Scope(PHOTOS_SCOPE))).build()
        Identity.getAuthorizationClient(activity).authorize(request)
            .addOnSuccessListener { result ->
                if (result.hasResolution()) {
                    launcher.launch(IntentSenderRequest.Builder(result.pendingIntent!!).build())
                } else {
                    authorized(result)
                }
            }
            .addOnFailureListener { failed() }
    }

    /**
     * Sign-in and authorization share one result path, since signIn also goes through authorize.
     */
    fun onSignInResult(result: ActivityResult) = onAuthorizationResult(result)

    fun onAuthorizationResult(result: ActivityResult) {
        try {
            authorized(Identity.getAuthorizationClient(RemoteApplication.instance).getAuthorizationResultFromIntent(result.data))
        } catch (e: ApiException) {
            failed()
        }
    }

    private fun authorized(result: AuthorizationResult) {
        token = result.accessToken
        // The account may be null; then dialogMessage is set to null and the menu still shows.
        val account = result.toGoogleSignInAccount()
        googleAccountSelected.value = account
        dialogMessage.value = account?.email
        menuVisible.value = true
        // Reset so that the new account starts at its first page.
        nextPageToken = null
        load(false)
    }

    fun signOut() {
        GoogleSignIn.getClient(RemoteApplication.instance, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        token = null
        googleAccountSelected.value = null
        menuVisible.value = false
        googlePhotosState.value = GooglePhotosState.Loaded(emptyList(), false)
    }

    /** The next page; past the last one an empty page ends the grid. */
    fun loadMore() = load(true)

    private fun load(addMore: Boolean) {
        val token = token
        val pageToken = nextPageToken
        // An empty page is posted when there is no token, or when more is asked for but no page is
        // left. With addMore true it adds nothing to the grid; with false it empties the grid.
        if (token == null || addMore && pageToken == null) {
            googlePhotosState.value = GooglePhotosState.Loaded(emptyList(), addMore)
            return
        }
        viewModelScope.launch {
            val photos = try {
                // Requests 30 items a page; a null pageToken asks for the first page.
                val page = service.listMediaItems("Bearer $token", 30, pageToken)
                nextPageToken = page.nextPageToken
                page.mediaItems.orEmpty().forEach { mimeTypes[it.id] = it.mimeType }
                page.photos
            } catch (e: Exception) {
                // After a failure no further page is requested, because the next loadMore finds no
                // page token and posts an empty page.
                nextPageToken = null
                val app = RemoteApplication.instance
                Toast.makeText(app, app.getString(R.string.google_request_failed, e.message), Toast.LENGTH_SHORT).show()
                emptyList()
            }
            googlePhotosState.value = GooglePhotosState.Loaded(photos, addMore)
        }
    }

    /** Shows a tapped photo on the connected TV, which fetches it from Google Photos. */
    fun showOnTv(item: ImageItem?) {
        // Uses the item's first detail image URL; an item without one is ignored.
        val url = item?.detailImage?.firstOrNull() ?: return
        val player = ConnectionManager.device?.getCapability(MediaPlayer::class.java)
        if (player == null) {
            Toast.makeText(RemoteApplication.instance, R.string.not_connected, Toast.LENGTH_SHORT).show()
            return
        }
        // The TV fetches the URL itself. The MIME type recorded at load time is used, falling back
        // to image/jpeg for an id never seen.
        player.displayImage(MediaInfo.Builder(url, mimeTypes[item.id] ?: "image/jpeg").setTitle(item.title).build(), null)
    }

    /** The user refused, or the account could not be had. */
    private fun failed() {
        Toast.makeText(RemoteApplication.instance, R.string.sign_in_failed, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val PHOTOS_SCOPE = "https://www.googleapis.com/auth/photoslibrary.readonly"
    }
}
