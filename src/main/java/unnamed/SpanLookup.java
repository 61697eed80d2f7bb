package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import solmenia.app.tvremote.ui.fragment.apps.AppsFragment;

/**
 * Column spans of a grid, picked by kind. Kind 0, the apps grid of three columns: section headers
 * (type 0) and ad rows (type 8) take the whole width, an app one column.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object target;
    public final int kind;

    public SpanLookup(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        int type = ((AppsFragment) target).appAdapter.getItemViewType(position);
        return type == 0 || type == 8 ? 3 : 1;
    }
}
