package unnamed;

import solmenia.app.tvremote.ui.activity.slidephoto.SlidePhotoActivity;

/** Kind 0: after a purchase the slideshow's banner follows the new state. */
public final class SlideRunnable implements Runnable {
    public final SlidePhotoActivity activity;
    public final int kind;

    public SlideRunnable(SlidePhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.updateBanner();
    }
}
