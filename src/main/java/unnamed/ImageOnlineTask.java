/*
 * Runs one of two delayed UI steps on an image-list fragment, picked by an integer fixed at
 * construction: action 0 expands the fragment's menu item, and any other value reveals the
 * adapter's footer row.
 */
package unnamed;

import android.view.MenuItem;

import solmenia.app.tvremote.ui.fragment.imageonline.ImageOnlineFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageOnlineTask implements Runnable {
    /**
     * 0 picks the menu branch; every other value, negatives included, falls to the footer branch.
     */
    public final int action;
    public final ImageOnlineFragment fragment;

    public ImageOnlineTask(ImageOnlineFragment imageOnlineFragment, int action) {
        this.action = action;
        this.fragment = imageOnlineFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ImageOnlineFragment imageOnlineFragment = this.fragment;
                MenuItem menuItem = imageOnlineFragment.menuItem;
                // With no menu item set, this branch does nothing.
                if (menuItem != null) {
                    menuItem.expandActionView();
                    return;
                }
                return;
            default:
                ImageOnlineFragment fragment = this.fragment;
                ImageOnlineAdapter imageOnlineAdapter = fragment.imageOnlineAdapter;
                // If the adapter or its item list is unset, this throws
                // UninitializedPropertyAccessException, so the footer branch may run only after
                // both are assigned.
                if (imageOnlineAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageOnlineAdapter");
                    throw null;
                }
                imageOnlineAdapter.footerVisible = true;
                List list = imageOnlineAdapter.items;
                if (list != null) {
                    // The footer goes right after the last item: with 20 items at positions 0 to
                    // 19, the insertion is reported at 20.
                    imageOnlineAdapter.notifyItemInserted(list.size());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
        }
    }
}
