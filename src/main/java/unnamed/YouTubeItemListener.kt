package unnamed

import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import solmenia.app.tvremote.model.ImageItem
import solmenia.app.tvremote.ui.fragment.youtube.YouTubeFragment

/**
 * Kind 0 shows the videos found so far; kind 1 plays the tapped video on the connected TV, in its
 * YouTube app where the TV has a launcher, else by URL through its media player. With no TV
 * connected the device list opens.
 */
class YouTubeItemListener(val fragment: YouTubeFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.youtubeAdapter.itemsManager.setItems(value as List<ImageItem>, true)
                fragment.endlessScrollListener?.setLoading(false)
                fragment.endlessScrollListener?.setEndList(fragment.viewModel.nextPageToken == null)
            }
            else -> {
                val video = fragment.youtubeAdapter.getItem(value as Int) ?: return
                val device = ConnectionManager.device
                if (device == null || !ConnectionManager.isConnected()) {
                    fragment.host?.openDeviceList()
                    return
                }
                val launcher = device.getCapability(Launcher::class.java)
                if (launcher != null) {
                    launcher.launchYouTube(video.id, null)
                    return
                }
                val media = MediaInfo.Builder("https://www.youtube.com/watch?v=" + video.id, "video/mp4")
                    .setTitle(video.title).setIcon(video.thumbnail).build()
                device.getCapability(MediaPlayer::class.java)?.playMedia(media, false, object : MediaPlayer.LaunchListener {
                    override fun onSuccess(result: MediaPlayer.MediaLaunchObject) {
                        ConnectionManager.mediaControl = result.mediaControl
                    }

                    override fun onError(error: ServiceCommandError) {
                    }
                })
            }
        }
    }
}
