package unnamed

import android.provider.MediaStore
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.fragment.gallery.AllMediaFragment

/** The pages of the photo or video screen: all of them first, then one page a MediaStore folder (bucket). */
class PhotosPagerAdapter(fragment: Fragment, private val isPhoto: Boolean) : FragmentStateAdapter(fragment) {
    /** Bucket id and name of each page; the first page's empty id stands for all folders. */
    val folders = ArrayList<Pair<String, String>>()

    init {
        folders.add("" to fragment.getString(R.string.all))
        val uri = if (isPhoto) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Before the storage permission is granted only the first page is there.
        runCatching {
            RemoteApplication.instance.contentResolver.query(uri, arrayOf("bucket_id", "bucket_display_name"), null, null, "bucket_display_name")?.use {
                while (it.moveToNext()) {
                    val folder = it.getString(0) to (it.getString(1) ?: "")
                    if (folder !in folders) folders.add(folder)
                }
            }
        }
    }

    override fun getItemCount() = folders.size

    override fun createFragment(position: Int): Fragment =
        AllMediaFragment().also { it.arguments = bundleOf("is_photo" to isPhoto, "bucket_id" to folders[position].first) }
}
