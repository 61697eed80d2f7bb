package unnamed;

import solmenia.app.tvremote.ui.activity.slidephoto.SlidePhotoActivity;

/** Kind 1: shows the photo the slideshow opens at on the TV. */
public final class SlidePhotoRunnable implements Runnable {
    public final SlidePhotoActivity activity;
    public final int kind;

    public SlidePhotoRunnable(SlidePhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.getSlideShow().show(activity.getSlideShow().getPosition());
    }
}
