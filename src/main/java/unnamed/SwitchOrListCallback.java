/*
 * Fragment callback that, depending on kind, either reacts to an enabled switch or pushes a new
 * item list into the adapter. Kind 0 stores the flag in the view model and, when the flag is true
 * and no items are loaded yet, starts a load in the view model's scope. Any other kind hands the
 * list to the adapter. Both paths return the unit result.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.List;

public final class SwitchOrListCallback implements ResultCallback {
    public final int kind;
    public final MirrorFragment fragment;

    public SwitchOrListCallback(MirrorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitResult resultUnit = UnitResult.INSTANCE;
        MirrorFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Boolean enabled = (Boolean) obj;
                boolean booleanValue = enabled;
                LazyValue viewModelLazy = fragment.viewModel;
                ((ItemsViewModel) viewModelLazy.getValue()).enabled.setValue(enabled);
                if (!booleanValue) {
                    break;
                } else {
                    ItemsViewModel viewModel = (ItemsViewModel) viewModelLazy.getValue();
                    Context context = fragment.requireContext();
                    viewModel.getClass();
                    LiveData liveData = viewModel.items;
                    // A null or empty items value starts a load; a non-empty list skips it, so
                    // turning the switch on again does not reload items already present.
                    if ((liveData.getValue() != null) && (!((Collection) liveData.getValue()).isEmpty())) {
                        break;
                    } else {
                        SharedBase.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadItemsTask(viewModel, context, null, 0), 3);
                        break;
                    }
                }
            default:
                List list = (List) obj;
                ItemsAdapter adapter = fragment.adapter;
                // An adapter that was never set throws through Checks.throwUninitialized; the
                // throw null line is reached only if that call returns.
                if (adapter == null) {
                    Checks.throwUninitialized("adapter");
                    throw null;
                }
                adapter.setItems(list);
                break;
        }
        return resultUnit;
    }
}
