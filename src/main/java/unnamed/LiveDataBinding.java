package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the media screens' bindings: any change of the view model or of a LiveData it binds
 * runs bind() again, which reads every bound value.
 */
public abstract class LiveDataBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected LiveDataBinding(DataBindingComponent bindingComponent, View root, int liveDataCount) {
        super(bindingComponent, root, liveDataCount);
        setRootTag(root);
    }

    protected abstract void bind();

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
    }
}
