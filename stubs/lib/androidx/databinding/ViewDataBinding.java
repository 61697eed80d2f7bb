// Stands in for androidx.databinding.ViewDataBinding (data-binding runtime, not served by any registry).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the generated-style binding classes. It maps the views of a layout into an array, keeps
 * the LiveData each local field observes, and runs executeBindings on the main looper after a
 * rebind is requested.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private LifecycleOwner mLifecycleOwner;
    /** Runs the bindings held back while the lifecycle owner was not started. */
    private final DefaultLifecycleObserver mOnStartListener = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            executePendingBindings();
        }
    };

    /** The binding that includes this one; its pass runs this one's bindings. */
    public ViewDataBinding parentBinding;

    /** The app's bindings use no binding adapters, so the component is not kept. */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Marks the bindings of local field localFieldId dirty; returns whether a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** No caller observes a binding's own properties, so there is nobody to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.observe();
            }
        }
    }

    /**
     * Observes liveData for local field localFieldId, dropping what the field observed before.
     * Returns whether the observed LiveData changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.target == liveData) {
                return false;
            }
            listener.target.removeObserver(listener);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (liveData == null) {
            return listener != null;
        }
        listener = new LiveDataListener(localFieldId, liveData);
        mLocalFieldObservers[localFieldId] = listener;
        // observe delivers the current value at once; executeBindings is reading it already.
        mInLiveDataRegisterObserver = true;
        try {
            listener.observe();
        } finally {
            mInLiveDataRegisterObserver = false;
        }
        return true;
    }

    /**
     * Schedules executePendingBindings on the main looper. An included binding asks the binding
     * that includes it; nothing runs while the lifecycle owner is below STARTED.
     */
    public void requestRebind() {
        if (parentBinding != null) {
            parentBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Runs executeBindings now if anything is dirty. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int getColorFromResource(int resourceId, View view) {
        return view.getContext().getColor(resourceId);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * Collects the views of a layout by binding index: views tagged "binding_N", the root tagged
     * "layout/<name>_N", and views whose id viewsWithIds maps to an index. An included layout
     * listed in includes becomes its own binding at its index. Views already bound are skipped.
     */
    protected static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            // Already the root of an included binding.
            return;
        }
        String tagName = tag instanceof String ? (String) tag : "";
        int index = -1;
        int slot = -1;
        if ((isRoot && tagName.startsWith("layout")) || tagName.startsWith("binding_")) {
            index = slot = Integer.parseInt(tagName.substring(tagName.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            String childTag = child.getTag() instanceof String ? (String) child.getTag() : "";
            if (includedNames != null && childTag.startsWith("layout") && childTag.endsWith("_0")) {
                String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                // The same layout may be included several times: take the first entry not yet used.
                for (int k = nextInclude; k < includedNames.length && include < 0; k++) {
                    if (name.equals(includedNames[k])) {
                        include = k;
                    }
                }
            }
            if (include >= 0) {
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(null, child, includes.layoutIds[index][include]);
                nextInclude = include + 1;
            } else {
                mapBindings(child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Included layouts by the binding index of the view holding them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    /** Observes one LiveData for a local field, with the binding's lifecycle owner. */
    private class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void observe() {
            target.removeObserver(this);
            if (mLifecycleOwner != null) {
                target.observe(mLifecycleOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            // fieldId 0 means the whole value changed.
            if (!mInLiveDataRegisterObserver && onFieldChange(localFieldId, 0, target)) {
                requestRebind();
            }
        }
    }
}
