package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import solmenia.app.tvremote.ui.fragment.audio.SongsFragment;

/**
 * Kind 0: the storage permission result (true, or the request's map): load the songs of the
 * fragment's album or artist, else open the app's settings. 1: whether the Roku has the
 * screen-mirroring channel (if not, ask which app is active). 2: the loaded songs for the list.
 * 3: a tapped song, played on the TV.
 */
public final class SongsCallback implements Function1<Object, Unit> {
    public final SongsFragment fragment;
    public final int kind;

    public SongsCallback(SongsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value) || value instanceof Map && ((Map<?, ?>) value).containsValue(true)) {
                    fragment.getViewModel().load(fragment.albumId, fragment.artistId);
                } else {
                    new ViewModelSupplier(fragment, 7).invoke();
                }
                break;
            case 1:
                if (!(Boolean) value) {
                    RokuManager.requestQueryActiveApp();
                }
                break;
            case 2:
                fragment.songAdapter.setItems((List<Song>) value);
                break;
            default: {
                Song song = (Song) value;
                MediaServer.cast(song.getPath(), song.getMimeType(), song.getTitle());
            }
        }
        return Unit.INSTANCE;
    }
}
