/*
 * Wraps the keyboard screen's layout and exposes its one text field, looked up by id when the
 * binding is built. It observes nothing, so the update hooks are empty and it never has pending
 * bindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solmenia.app.tvremote.R;

/** Binding of the keyboard screen (fragment_keyboard): the field whose text goes to the TV. */
public final class FragmentKeyboardBinding extends ViewDataBinding {
    public final EditText editText;

    public FragmentKeyboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        editText = root.findViewById(R.id.edit_text);
        setRootTag(root);
    }

    /**
     * Goes through DataBindingUtil rather than the constructor, so the returned object is the
     * binding that data binding pairs with fragment_keyboard. attachToParent has the usual
     * LayoutInflater meaning.
     */
    public static FragmentKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_keyboard, parent, attachToParent);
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
