package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.activity.slidephoto.SlidePhotoActivity;
import solmenia.app.tvremote.ui.fragment.gallery.AllMediaFragment;

/**
 * Kind 0: whether the Roku has the screen-mirroring channel (if not, ask which app is active).
 * 1: the storage permission result (true, or the request's map): load the media, else open the
 * app's settings. 2: a tapped item: a photo opens the slideshow at it, a video plays on the TV.
 * 3: the loaded media for the grid.
 */
public final class GalleryCallback implements Function1<Object, Unit> {
    public final AllMediaFragment fragment;
    public final int kind;

    public GalleryCallback(AllMediaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                if (!(Boolean) value) {
                    RokuManager.requestQueryActiveApp();
                }
                break;
            case 1:
                if (Boolean.TRUE.equals(value) || value instanceof Map && ((Map<?, ?>) value).containsValue(true)) {
                    fragment.getViewModel().load();
                } else {
                    new ViewModelSupplier(fragment, 7).invoke();
                }
                break;
            case 2: {
                Media media = (Media) value;
                if (!fragment.isPhoto()) {
                    MediaServer.cast(media.getPath(), media.getMimeType(), media.getName());
                    break;
                }
                List<Media> list = fragment.getViewModel().getMediaList().getValue();
                MainActivity.mediaList.clear();
                for (Media item : list) {
                    MainActivity.mediaList.add(item.getPath());
                }
                fragment.startActivity(new Intent(fragment.requireContext(), SlidePhotoActivity.class).putExtra("position", list.indexOf(media)));
                break;
            }
            default:
                fragment.mediaAdapter.setItems((List<Media>) value);
        }
        return Unit.INSTANCE;
    }
}
