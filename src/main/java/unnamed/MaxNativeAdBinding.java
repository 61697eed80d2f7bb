/*
 * Holds a native ad row's TemplateView and binds no data.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

import solmenia.app.tvremote.R;

/** Binding of a native ad row (layout 2131493064). */
public final class MaxNativeAdBinding extends ViewDataBinding {
    public final TemplateView templateView;

    public MaxNativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // It tracks zero observable fields, so onFieldChange always returns false and no binding
        // is ever pending.
        super(bindingComponent, root, 0);
        // The view is looked up by id rather than through mapBindings, and it is null if the
        // layout lacks that id.
        templateView = root.findViewById(R.id.template_view);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
