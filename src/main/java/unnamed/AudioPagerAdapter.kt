/*
 * Supplies the music screen's three pages: position 0 is SongsFragment, 1 lists albums and 2 lists
 * artists, the flag being position == 2.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import solmenia.app.tvremote.ui.fragment.audio.SongsFragment

/** The pages of the music screen: songs, albums, artists. */
class AudioPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment =
        if (position == 0) SongsFragment() else AudioFragment().apply { arguments = bundleOf("artists" to (position == 2)) }
}
