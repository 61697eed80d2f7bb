/*
 * Holds the views of the slideshow layout, found by id once in the constructor, plus a view model
 * reference that callers set and read. bind is empty, so setting the view model changes nothing on
 * screen.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import solmenia.app.tvremote.R;

/** Binding of activity_slide_photo: the pages, the toolbar, the buttons and the banner's place. */
public final class SlidePhotoBinding extends LiveDataBinding {
    public final ViewGroup container;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    public final View btnClose;
    public final View btnRotate;
    public final View btnShare;
    public final View viewBlocker;
    private SlidePhotoViewModel viewModel;

    public SlidePhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup returns null when the layout has no view with that id, and nothing here
        // checks for it.
        container = root.findViewById(R.id.container);
        toolbar = root.findViewById(R.id.toolbar);
        viewPager = root.findViewById(R.id.viewPager);
        btnClose = root.findViewById(R.id.btnClose);
        btnRotate = root.findViewById(R.id.btnRotate);
        btnShare = root.findViewById(R.id.btnShare);
        viewBlocker = root.findViewById(R.id.viewBlocker);
    }

    public SlidePhotoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the reference; no view is observed or refreshed from it.
     */
    public void setViewModel(SlidePhotoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind() {
    }
}
