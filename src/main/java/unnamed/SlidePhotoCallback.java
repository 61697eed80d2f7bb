/*
 * Function1 callback whose mode picks one of three reactions to a Boolean value for a
 * SlidePhotoActivity. Mode 0 posts a SlideRunnable to the UI thread when the value is true. Mode 1
 * adds or clears FLAG_KEEP_SCREEN_ON on the window. Any other mode, when the value is true and the
 * activity is not finishing, moves the pager and advances the slide show. Each branch returns
 * Unit.INSTANCE, and the value must be a non-null Boolean or the cast or unboxing throws.
 */
package unnamed;

import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import solmenia.app.tvremote.ui.activity.slidephoto.SlidePhotoActivity;

public final class SlidePhotoCallback implements Function1<Object, Unit> {
    public final int mode;

    public final SlidePhotoActivity activity;

    public SlidePhotoCallback(SlidePhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object value) {
        int position;
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SlidePhotoActivity slidePhotoActivity = this.activity;
        Boolean flag = (Boolean) value;
        switch (mode) {
            case 0: {
                position = SlidePhotoActivity.DEFAULT_POSITION;
                if (flag.booleanValue()) {
                    slidePhotoActivity.runOnUiThread(new SlideRunnable(slidePhotoActivity, 0));
                }
                return unit;
            }
            case 1: {
                position = SlidePhotoActivity.DEFAULT_POSITION;
                if (flag.booleanValue()) {
                    slidePhotoActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    slidePhotoActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return unit;
            }
            default: {
                position = SlidePhotoActivity.DEFAULT_POSITION;
                if (flag.booleanValue() && !slidePhotoActivity.isFinishing()) {
                    SlidePhotoBinding slideBinding = slidePhotoActivity.binding;
                    if (slideBinding != null) {
                        // Example: with currentIndex 4 and hasNext true, the pager smooth-scrolls
                        // to item 5; with hasNext false, it wraps to item 0. showNext is called
                        // only after the pager has moved.
                        slideBinding.viewPager.setCurrentItem(slidePhotoActivity.getSlideShow().hasNext() ? slidePhotoActivity.getSlideShow().currentIndex + 1 : 0, true);
                        slidePhotoActivity.getSlideShow().showNext();
                    } else {
                        // Reached when the activity's binding was never set; this throws
                        // UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return unit;
            }
        }
    }
}
