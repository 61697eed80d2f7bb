/*
 * Binds fragment_audio_view_pager by exposing the tab bar, the pager and the device label. bind
 * sets the label from the view model's deviceName LiveData and falls back to the not_connected
 * string when there is no model or no name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import solmenia.app.tvremote.R;

/** Binding of fragment_audio_view_pager: songs, albums and artists tabs, pages and the TV cast to. */
public final class AudioViewPagerBinding extends LiveDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TextView tvDevice;
    private AudioViewPagerViewModel viewModel;

    public AudioViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        tvDevice = root.findViewById(R.id.tvDevice);
    }

    public static AudioViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_audio_view_pager, parent, attachToParent);
    }

    public AudioViewPagerViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AudioViewPagerViewModel viewModel) {
        this.viewModel = viewModel;
        // Invalidating makes the next bind read the new model's name.
        invalidateAll();
    }

    @Override
    protected void bind() {
        MutableLiveData<String> name = viewModel == null ? null : viewModel.getDeviceName();
        // Slot 0 follows the current model's LiveData, with null when there is no model, so later
        // name changes trigger a rebind.
        updateLiveDataRegistration(0, name);
        String device = name == null ? null : name.getValue();
        // A null name, for example before the model's init or while no TV is connected, shows the
        // not_connected string.
        tvDevice.setText(device == null ? getRoot().getContext().getString(R.string.not_connected) : device);
    }
}
