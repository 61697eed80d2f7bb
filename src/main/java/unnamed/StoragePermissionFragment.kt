/*
 * Requests a set of runtime permissions and passes the resulting map of permission to granted flag
 * to storagePermissionCallback.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

open class StoragePermissionFragment : Fragment() {

    lateinit var storagePermissionCallback: (Any) -> Unit
    var pendingPermissions: Array<String>? = null
    val TAG = "BaseFragment"
    /**
     * Registered in a field initializer so that registration happens before the fragment is
     * created, which the activity-result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // storagePermissionCallback must be assigned before launching, or this access
        // throws.
        storagePermissionCallback.invoke(it)
    }

    fun launchPermissionRequest(permissions: Array<String>) {
        pendingPermissions = permissions
        permissionLauncher.launch(permissions)
    }
}
