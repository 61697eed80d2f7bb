/*
 * Callback run when a page of images loads or fails, updating the view model's images, empty and
 * loading LiveData. On success it replaces or extends the list, then requests another page while
 * the list holds fewer than 25 images and the last page was not empty. On failure it clears the
 * loading flag, marks the list empty only for a first load, and prints the stack trace.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import solmenia.app.tvremote.model.GGImageList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ImageListCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 for a loaded page, 1 for a failure. The two constructors
     * differ only in parameter order and in the kind they set.
     */
    public final int kind;
    public final boolean refresh;
    public final ImageOnlineViewModel viewModel;

    // 0 — Stores a loaded page of images, appending it when refresh is set.
    // 1 — Handles a failed load.
    public ImageListCallback(boolean refresh, ImageOnlineViewModel viewModel) {
        kind = 0;
        this.refresh = refresh;
        this.viewModel = viewModel;
    }

    public ImageListCallback(ImageOnlineViewModel viewModel, boolean refresh) {
        kind = 1;
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        ImageOnlineViewModel viewModel = this.viewModel;
        boolean refresh = this.refresh;
        switch (kind) {
            case 0: {
                GGImageList imageList = (GGImageList) p0;
                MutableLiveData itemsLiveData = viewModel.images;
                if (refresh) {
                    // Appending needs an existing list: getClass throws a NullPointerException if
                    // images holds no value yet.
                    Object value = itemsLiveData.getValue();
                    value.getClass();
                    Collection current = (Collection) value;
                    List result = new ArrayList(current);
                    CollectionsKt.addAll(result, imageList.getItems());
                    itemsLiveData.setValue(result);
                } else {
                    itemsLiveData.setValue(imageList.getItems());
                    viewModel.empty.setValue(imageList.getItems().isEmpty());
                }

                // Example: 10 images already held plus a page of 8 gives 18, which is below 25, so
                // another page is requested with refresh true. An empty page stops the chain.
                if (!imageList.getItems().isEmpty()) {
                    int size;
                    if (itemsLiveData.getValue() != null) {
                        Object value = itemsLiveData.getValue();
                        value.getClass();
                        size = ((List) value).size();
                    } else {
                        size = 0;
                    }
                    if (size < 25) {
                        viewModel.loadImages(viewModel.getKeyword(), true);
                    }
                }
                viewModel.loading.setValue(false);
                return unit;
            }

            default: {
                Throwable error = (Throwable) p0;
                viewModel.loading.setValue(false);
                // A failed follow-up page keeps the items already shown instead of marking the
                // list empty.
                if (!refresh) {
                    viewModel.empty.setValue(true);
                }
                error.printStackTrace();
                return unit;
            }
        }
    }
}
