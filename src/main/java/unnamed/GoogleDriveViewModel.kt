/*
 * Keeps the Drive session in LiveData. Signing in builds a Drive client whose requests carry an
 * OAuth token, resets the folder stacks and cache, and posts TaskRunnable2 to the main looper.
 * Opening a folder pushes it onto folderHistory and titleHistory, then lists it through
 * SuspendTaskRunner unless folderCache already holds it. Opening a file downloads it to the cache
 * directory with progress posted, then hands it to MediaServer.cast. signOut drops the client and
 * clears all of this state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import java.io.File
import java.io.IOException

/**
 * Google Drive (DriveViewModel, DriveBrowser): the account signed in with Google Sign-In, the
 * folders opened from the root (folderHistory and titleHistory, one entry a level) and the open
 * folder's items, through the Drive v3 client at the address in the system property
 * tvremote.drive.url. An opened file is downloaded, then played or shown on the TV.
 */
class GoogleDriveViewModel : ViewModel() {
    val items = MutableLiveData<List<DriveItem>>()
    val isFolderEmpty = MutableLiveData(false)
    val isSignedIn = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val downloadProgress = MutableLiveData(0)
    val googleDriveAccount = MutableLiveData<GoogleSignInAccount?>()
    /** The account the info dialog names, and whether the account menu shows. */
    @JvmField val dialogMessage = MutableLiveData<String>()
    @JvmField val menuVisible = MutableLiveData(false)
    val folderHistory = ArrayList<String>()
    val titleHistory = ArrayList<String>()
    val folderCache = HashMap<String, ArrayList<DriveItem>>()
    /**
     * Volatile because download reads it on an IO thread while the main thread may raise it. It is
     * checked before each buffer read.
     */
    @Volatile var cancelLoading = false
    private var drive: Drive? = null

    private fun client(context: Context) = GoogleSignIn.getClient(context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(Scope(DriveScopes.DRIVE_READONLY)).build())

    /** The account signed in before is taken up again, without asking. */
    fun onViewCreated(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        // Skipped once a client exists, so returning to the screen does not reset the open folder
        // stack, which signedIn clears.
        if (drive == null) GoogleSignIn.getLastSignedInAccount(activity)?.let { signedIn(it) }
    }

    fun signIn(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(client(activity).signInIntent)
    }

    fun onSignInResult(result: ActivityResult) {
        try {
            signedIn(GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java))
        } catch (e: ApiException) {
            Toast.makeText(RemoteApplication.instance, R.string.sign_in_failed, Toast.LENGTH_SHORT).show()
        }
    }

    /** Requests carry the account's token; the root folder opens. */
    private fun signedIn(account: GoogleSignInAccount) {
        val context = RemoteApplication.instance
        // The request initializer runs for every request and sets the bearer token fetched from
        // GoogleAuthUtil at that moment. account.account is required to be non-null here.
        drive = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance()) { request ->
            request.headers.authorization = "Bearer " + GoogleAuthUtil.getToken(context, account.account!!, "oauth2:" + DriveScopes.DRIVE_READONLY)
        }.setRootUrl(System.getProperty("tvremote.drive.url", Drive.DEFAULT_ROOT_URL))
            .setApplicationName(context.getString(R.string.app_name)).build()
        googleDriveAccount.value = account
        dialogMessage.value = account.email
        menuVisible.value = true
        isSignedIn.value = true
        folderHistory.clear()
        titleHistory.clear()
        folderCache.clear()
        Handler(Looper.getMainLooper()).post(TaskRunnable2(this, 24))
    }

    fun signOut() {
        client(RemoteApplication.instance).signOut()
        drive = null
        googleDriveAccount.value = null
        menuVisible.value = false
        isSignedIn.value = false
        folderHistory.clear()
        titleHistory.clear()
        folderCache.clear()
        items.value = ArrayList()
        isFolderEmpty.value = false
    }

    fun openFolder(item: DriveItem) = openFolder(item.id, item.name)

    fun openFolder(folderId: String) = openFolder(folderId, RemoteApplication.instance.getString(R.string.google_drive))

    private fun openFolder(folderId: String, title: String) {
        // Pushed before loading, so the tops of both stacks name the folder being shown. Opening
        // the root and then a folder named Photos gives titleHistory [drive label, Photos], and
        // the title reads Photos.
        folderHistory.add(folderId)
        titleHistory.add(title)
        items.value = ArrayList()
        isFolderEmpty.value = false
        loadFolder(folderId)
    }

    fun getSelectFolderTitle(): String = titleHistory.lastOrNull() ?: RemoteApplication.instance.getString(R.string.google_drive)

    /** A folder listed before shows again from folderCache. */
    fun loadFolder(folderId: String) {
        val cached = folderCache[folderId]
        if (cached != null) {
            // A cache hit returns at once. It works even without a client, because it is checked
            // before drive.
            items.value = cached
            isFolderEmpty.value = cached.isEmpty()
            return
        }
        val drive = drive ?: return
        // SuspendTaskRunner receives the client captured above, so a sign-out during the load does
        // not swap it mid-request.
        viewModelScope.launch { SuspendTaskRunner(this@GoogleDriveViewModel, folderId, drive, 7).invoke(this) }
    }

    /** Lists a folder (on an IO thread); a failed listing is told and shows as empty. */
    fun loadFiles(drive: Drive, folderId: String): ArrayList<DriveItem> {
        val list = ArrayList<DriveItem>()
        try {
            // Asks only for the folder's direct children that are not trashed, folders first and
            // then by name. Only one page of up to 1000 entries is read.
            drive.files().list().setQ("'$folderId' in parents and trashed = false").setOrderBy("folder,name")
                .setFields("files(id,name,mimeType,size)").setPageSize(1000).execute()
                .files.mapTo(list) { DriveItem(it.id, it.name, it.mimeType, it.getSize() ?: 0) }
        } catch (e: IOException) {
            failed(e)
        }
        return list
    }

    /** Downloads the file with its progress shown, then plays or shows it on the TV. */
    fun openFile(item: DriveItem) {
        val drive = drive ?: return
        // Reset before starting; otherwise a cancel raised for an earlier download would stop this
        // one at once.
        cancelLoading = false
        downloadProgress.value = 0
        isLoading.value = true
        viewModelScope.launch {
            // The blocking download runs on the IO pool. The coroutine resumes on viewModelScope's
            // main dispatcher, where isLoading can be set directly.
            val file = withContext(Dispatchers.IO) { download(drive, item) }
            isLoading.value = false
            if (file != null) MediaServer.cast(file.path, item.mimeType, item.name)
        }
    }

    /** The downloaded file, or null when it failed or cancelLoading was raised. */
    private fun download(drive: Drive, item: DriveItem): File? {
        // Stored under a folder named by the file id, so two files with the same name do not
        // overwrite each other. Downloading the same file again writes over it.
        val file = File(RemoteApplication.instance.cacheDir, "drive/" + item.id + "/" + item.name)
        file.parentFile!!.mkdirs()
        try {
            drive.files().get(item.id).executeMediaAsInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    // Checked before each read, so a cancel takes effect within one 8 KB buffer.
                    // The loop then ends and the method returns null.
                    while (!cancelLoading) {
                        val read = input.read(buffer)
                        if (read < 0) return file
                        output.write(buffer, 0, read)
                        done += read
                        // Percent of the size Drive reported, posted because this runs off the
                        // main thread. Reading 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                        // 12,000,000 = 25. A size of 0 posts nothing, so progress stays at 0.
                        if (item.size > 0) downloadProgress.postValue((done * 100 / item.size).toInt())
                    }
                }
            }
        } catch (e: IOException) {
            failed(e)
        }
        return null
    }

    private fun failed(e: IOException) {
        // Posted to the main looper because failures are reported from IO threads, where a Toast
        // cannot be shown directly.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(RemoteApplication.instance, RemoteApplication.instance.getString(R.string.google_request_failed, e.message), Toast.LENGTH_SHORT).show()
        }
    }
}
