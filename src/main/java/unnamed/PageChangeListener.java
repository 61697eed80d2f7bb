package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import solmenia.app.tvremote.ui.activity.slidephoto.SlidePhotoActivity;

/**
 * Page changes of the media pagers: kind 4 (slideshow) shows the selected photo on the TV; the
 * photo, video (3, 5) and music (0) pagers need nothing on a page change.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 4) {
            ((SlidePhotoActivity) target).getSlideShow().show(position);
        }
    }
}
