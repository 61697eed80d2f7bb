/*
 * setViewModel stores the model, marks the binding dirty and schedules a rebind. executeBindings
 * then clears the flags and copies the model's current LiveData values into the title, star and
 * icon. onFieldChange reports no change, so only setViewModel and invalidateAll cause a rebind.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import solmenia.app.tvremote.R;

/**
 * Binding of an app row (item_app): the icon, the title and the favourite star, drawn from an
 * AppItemViewModel. The icon is the TV's picture (base64), else the bundled one, else the TV's
 * picture by URL, else the placeholder colour.
 */
public class ItemAppBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView favoriteView;
    public AppItemViewModel viewModel;
    /**
     * Any nonzero value means a rebind is pending. Every access is guarded by the binding's own
     * lock.
     */
    public long dirtyFlags;

    public ItemAppBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        iconView = root.findViewById(R.id.app_icon);
        titleView = root.findViewById(R.id.app_title);
        favoriteView = root.findViewById(R.id.app_favorite);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_app, parent, false);
    }

    public void setViewModel(AppItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because executeBindings ignores which bit is set; any
            // nonzero value triggers a rebind.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before reading the model, so a setViewModel that arrives
            // during binding marks the binding dirty again and gets its own pass.
            dirtyFlags = 0;
        }
        AppItemViewModel model = viewModel;
        if (model == null) {
            // With no model, the views keep whatever an earlier bind put there.
            return;
        }
        titleView.setText(model.title.getValue());
        Integer favorite = model.favoriteIcon.getValue();
        // A null favourite leaves the star image from the previous bind.
        if (favorite != null) {
            favoriteView.setImageResource(favorite);
        }
        Integer fallback = model.fallbackIcon.getValue();
        // The fallback is a colour resource, turned into a ColorDrawable. It is null when no
        // fallback is set.
        Drawable placeholder = fallback != null ? new ColorDrawable(getColorFromResource(fallback, iconView)) : null;
        String imageBase64 = model.imageBase64.getValue();
        Integer iconRes = model.iconRes.getValue();
        String iconUrl = model.iconUrl.getValue();
        if (imageBase64 != null && !imageBase64.isEmpty()) {
            // Invalid base64 makes decode throw IllegalArgumentException. Bytes that are not an
            // image make decodeByteArray return null, which clears the icon.
            byte[] image = Base64.decode(imageBase64, Base64.DEFAULT);
            iconView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } else if (iconRes != null && iconRes != 0) {
            iconView.setImageResource(iconRes);
        } else if (iconUrl != null && !iconUrl.isEmpty()) {
            // Glide shows the placeholder until the download finishes.
            Glide.with(iconView).load(iconUrl).placeholder(placeholder).into(iconView);
        } else {
            // With no fallback colour this clears the icon.
            iconView.setImageDrawable(placeholder);
        }
    }
}
