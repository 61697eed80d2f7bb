/*
 * Data-binding class for a layout that includes seven remote-control panels. The constructor maps
 * the view tree once, points each panel back at this binding and forces a full first bind. A dirty
 * bit mask records what needs refreshing: setViewModel, invalidateAll and the onChangeField
 * handlers set bits in it. executeBindings takes and clears the mask under the lock, rereads the
 * LiveData values whose bits are set and pushes them to the panels. On a full refresh it also
 * writes fixed labels and icons, and it always finishes by running each panel's own pending
 * bindings.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class RemoteCombineLayoutBinding extends FragmentRemoteBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Guarded by this object's lock. Bit n for n from 0 to 16 is set when LiveData field n
     * changes, bit 17 when the view model changes, and bit 18 for a full refresh.
     */
    public long mDirtyFlags;

    static {
        // The three arrays below are indexed together: include k uses layout name layouts[k], binding
        // slot indexes[k] and layout id layoutIds[k]. All three are stored under entry 0 of INCLUDES.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // Five includes share remote_combine_layout; the last two each use a layout of their own.
        String[] layouts = new String[7];
        layouts[0] = "remote_combine_layout";
        layouts[1] = "remote_combine_layout";
        layouts[2] = "remote_combine_layout";
        layouts[3] = "remote_combine_layout";
        layouts[4] = "remote_combine_layout";
        layouts[5] = "remote_firetv_layout";
        layouts[6] = "remote_roku_layout";
        // Include k goes to binding slot k+1, leaving slot 0 for the RelativeLayout.
        int[] indexes = new int[7];
        indexes[0] = 1;
        indexes[1] = 2;
        indexes[2] = 3;
        indexes[3] = 4;
        indexes[4] = 5;
        indexes[5] = 6;
        indexes[6] = 7;
        // Includes 0 to 4 share one id, in line with their shared layout name.
        int[] layoutIds = new int[7];
        layoutIds[6] = 2131493073;
        layoutIds[5] = 2131493072;
        layoutIds[4] = 2131493071;
        layoutIds[3] = 2131493071;
        layoutIds[2] = 2131493071;
        layoutIds[1] = 2131493071;
        layoutIds[0] = 2131493071;
        RemoteCombineLayoutBinding.INCLUDES.layouts[0] = layouts;
        RemoteCombineLayoutBinding.INCLUDES.indexes[0] = indexes;
        RemoteCombineLayoutBinding.INCLUDES.layoutIds[0] = layoutIds;
    }

    public RemoteCombineLayoutBinding(View view) {
        // Eight slots: the RelativeLayout plus the seven includes.
        this(view, ViewDataBinding.mapBindings(view, 8, RemoteCombineLayoutBinding.INCLUDES, null));
    }

    // The bindings are mapped once and shared by the super call and the root view lookup.
    private RemoteCombineLayoutBinding(View view, Object[] bindings) {
        // Slots 1 to 5 come from the shared layout and are cast to TvRemoteBinding. Slots 6 and 7,
        // from the two other layouts, are cast to ToggleItem and ControlItem.
        super(null, view, ((TvRemoteBinding) bindings[4]), ((ToggleItem) bindings[6]), ((TvRemoteBinding) bindings[2]), ((ControlItem) bindings[7]), ((TvRemoteBinding) bindings[1]), ((TvRemoteBinding) bindings[5]), ((TvRemoteBinding) bindings[3]));
        this.mDirtyFlags = -1;
        // Each non-null panel gets this binding as its parentBinding.
        if (this.mainPanel != null) {
            this.mainPanel.parentBinding = this;
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.parentBinding = this;
        }
        if (this.remotePanel != null) {
            this.remotePanel.parentBinding = this;
        }
        if (this.extraPanel != null) {
            this.extraPanel.parentBinding = this;
        }
        if (this.bottomPanel != null) {
            this.bottomPanel.parentBinding = this;
        }
        if (this.topPanel != null) {
            this.topPanel.parentBinding = this;
        }
        if (this.sidePanel != null) {
            this.sidePanel.parentBinding = this;
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        // setRootTag ties this binding to the root view passed in.
        this.setRootTag(view);
        synchronized (this) {
            // 262144 is 0x40000, bit 18, so the first executeBindings reads every LiveData and
            // writes the fixed labels.
            this.mDirtyFlags = 262144;
        }
        // Each panel is invalidated as well, so each also does a full bind before requestRebind
        // schedules this one.
        this.bottomPanel.invalidateAll();
        this.remotePanel.invalidateAll();
        this.sidePanel.invalidateAll();
        this.mainPanel.invalidateAll();
        this.topPanel.invalidateAll();
        this.secondaryPanel.invalidateAll();
        this.extraPanel.invalidateAll();
        this.requestRebind();
    }

    /**
     * Bit 17 marks the view model itself. Every field mask includes it, so a new view model rereads
     * all its fields.
     */
    @Override
    public final void setViewModel(RemoteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps any bits already pending.
            this.mDirtyFlags |= 0x20000L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending bits; this is safe because every field mask includes
            // bit 18, so a full refresh covers all of them.
            this.mDirtyFlags = 0x40000L;
        }
        this.bottomPanel.invalidateAll();
        this.remotePanel.invalidateAll();
        this.sidePanel.invalidateAll();
        this.mainPanel.invalidateAll();
        this.topPanel.invalidateAll();
        this.secondaryPanel.invalidateAll();
        this.extraPanel.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Icon resource ids reused by several panels in the fixed block below.
        Integer audioIcon = 2131689654;
        Integer firstExtraIcon = 2131689723;
        Integer guideIcon = 2131689711;
        Integer secondExtraIcon = 2131689721;
        Integer menuIcon = 2131689682;
        Integer settingsIcon = 2131689785;
        Integer sourceIcon = 2131689788;
        Integer infoIcon = 2131689714;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RemoteViewModel viewModel = this.viewModel;
        // Only this variable starts as null, because its block below has no else branches to
        // assign it.
        Boolean lgRemoteVisible = null;
        Boolean fireTvRemoteVisible;
        Boolean androidTvRemoteVisible;
        Boolean sonyRemoteVisible;
        Boolean vizioRemoteVisible;
        Boolean samsungRemoteVisible;
        Boolean channelKeysVisible;
        Boolean topPanelEnabled;
        Boolean buttonsEnabled;
        Boolean rokuRemoteVisible;
        // 0x63adb is field bits 0, 1, 3, 4, 6, 7, 9, 11, 12 and 13 plus bits 17 and 18. When none
        // is set, every value stays null and no LiveData registration changes.
        if ((0x63adbL & dirtyFlags) != 0) {
            // A null view model registers null and binds the value as null.
            if ((dirtyFlags & 0x60001L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.samsungRemoteVisible;
                } else {
                    data = null;
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0, which sets bit 0. Each block below uses its bit number as
                // its id.
                this.updateLiveDataRegistration(0, data);
                if (data != null) {
                    // A LiveData that holds no value yet also binds as null.
                    samsungRemoteVisible = (Boolean) data.getValue();
                } else {
                    samsungRemoteVisible = null;
                }
            } else {
                samsungRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.fireTvRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(1, data);
                if (data != null) {
                    fireTvRemoteVisible = (Boolean) data.getValue();
                } else {
                    fireTvRemoteVisible = null;
                }
            } else {
                fireTvRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.androidTvRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(3, data);
                if (data != null) {
                    androidTvRemoteVisible = (Boolean) data.getValue();
                } else {
                    androidTvRemoteVisible = null;
                }
            } else {
                androidTvRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.channelKeysVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(4, data);
                if (data != null) {
                    channelKeysVisible = (Boolean) data.getValue();
                } else {
                    channelKeysVisible = null;
                }
            } else {
                channelKeysVisible = null;
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.vizioRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(6, data);
                if (data != null) {
                    vizioRemoteVisible = (Boolean) data.getValue();
                } else {
                    vizioRemoteVisible = null;
                }
            } else {
                vizioRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.topPanelEnabled;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(7, data);
                if (data != null) {
                    topPanelEnabled = (Boolean) data.getValue();
                } else {
                    topPanelEnabled = null;
                }
            } else {
                topPanelEnabled = null;
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.buttonsEnabled;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(9, data);
                if (data != null) {
                    buttonsEnabled = (Boolean) data.getValue();
                } else {
                    buttonsEnabled = null;
                }
            } else {
                buttonsEnabled = null;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.rokuRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(11, data);
                if (data != null) {
                    rokuRemoteVisible = (Boolean) data.getValue();
                } else {
                    rokuRemoteVisible = null;
                }
            } else {
                rokuRemoteVisible = null;
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.sonyRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(12, data);
                if (data != null) {
                    sonyRemoteVisible = (Boolean) data.getValue();
                } else {
                    sonyRemoteVisible = null;
                }
            } else {
                sonyRemoteVisible = null;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                MutableLiveData data;
                if (viewModel != null) {
                    data = viewModel.lgRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(13, data);
                if (data != null) {
                    lgRemoteVisible = (Boolean) data.getValue();
                }
            }
        } else {
            channelKeysVisible = null;
            buttonsEnabled = null;
            topPanelEnabled = null;
            fireTvRemoteVisible = null;
            lgRemoteVisible = null;
            androidTvRemoteVisible = null;
            rokuRemoteVisible = null;
            samsungRemoteVisible = null;
            sonyRemoteVisible = null;
            vizioRemoteVisible = null;
        }
        // Each setter runs only when its own bit, bit 17 or bit 18 is set, so a pass does not push
        // values that did not change.
        if ((dirtyFlags & 0x60008L) != 0) {
            this.mainPanel.setRemoteVisible(androidTvRemoteVisible);
        }
        // Channel-key visibility goes to five includes; secondaryPanel and extraPanel are left out.
        if ((dirtyFlags & 0x60010L) != 0) {
            this.mainPanel.setChannelKeysVisible(channelKeysVisible);
            this.remotePanel.setChannelKeysVisible(channelKeysVisible);
            this.bottomPanel.setChannelKeysVisible(channelKeysVisible);
            this.topPanel.setChannelKeysVisible(channelKeysVisible);
            this.sidePanel.setChannelKeysVisible(channelKeysVisible);
        }
        // remotePanel receives buttonsEnabled as its alternate-buttons flag. Its own
        // buttonsEnabled is fixed to false in the constant block below.
        if ((dirtyFlags & 0x60200L) != 0) {
            this.mainPanel.setButtonsEnabled(buttonsEnabled);
            this.secondaryPanel.setButtonsEnabled(buttonsEnabled);
            this.remotePanel.setAlternateButtonsEnabled(buttonsEnabled);
            this.extraPanel.setButtonsEnabled(buttonsEnabled);
            this.bottomPanel.setButtonsEnabled(buttonsEnabled);
            this.topPanel.setButtonsEnabled(buttonsEnabled);
            this.sidePanel.setButtonsEnabled(buttonsEnabled);
        }
        // Bit 18 only: the fixed texts, icons and key-row flags are written on a full refresh,
        // never on a field or view-model change.
        if ((dirtyFlags & 0x40000L) != 0) {
            Boolean no = Boolean.FALSE;
            Boolean yes = Boolean.TRUE;
            this.mainPanel.setAlternateButtonsEnabled(no);
            this.mainPanel.setButton1Text("INFO");
            this.mainPanel.setButton1Icon(infoIcon);
            this.mainPanel.setButton2Text("SETTINGS");
            this.mainPanel.setButton2Icon(settingsIcon);
            this.mainPanel.setBackText("BACK");
            this.mainPanel.setBackDescription("Back");
            this.mainPanel.setKeypadLeftText("");
            this.mainPanel.setKeypadRightText("PRE-CH");
            this.mainPanel.setButton3Text("MENU");
            this.mainPanel.setButton3Icon(menuIcon);
            this.mainPanel.setButton4Text("GUIDE");
            this.mainPanel.setButton4Icon(guideIcon);
            this.mainPanel.setPrimaryKeysVisible(yes);
            this.mainPanel.setSecondaryKeysVisible(no);
            this.mainPanel.setTertiaryKeysVisible(no);
            this.mainPanel.setExtraIcon(firstExtraIcon);
            this.remotePanel.setButtonsEnabled(no);
            this.remotePanel.setButton1Text("3D MODE");
            this.remotePanel.setButton1Icon(2131689519);
            this.remotePanel.setButton2Text("GUIDE");
            this.remotePanel.setButton2Icon(guideIcon);
            this.remotePanel.setBackText("BACK");
            this.remotePanel.setBackDescription("Back");
            this.remotePanel.setKeypadLeftText("CH LIST");
            this.remotePanel.setKeypadRightText("DASH");
            this.remotePanel.setButton3Text("MENU");
            this.remotePanel.setButton3Icon(menuIcon);
            this.remotePanel.setButton4Text("SOURCE");
            this.remotePanel.setButton4Icon(sourceIcon);
            this.remotePanel.setPrimaryKeysVisible(yes);
            this.remotePanel.setSecondaryKeysVisible(yes);
            this.remotePanel.setTertiaryKeysVisible(no);
            this.remotePanel.setExtraIcon(secondExtraIcon);
            this.bottomPanel.setAlternateButtonsEnabled(no);
            this.bottomPanel.setButton1Text("TOOLS");
            this.bottomPanel.setButton1Icon(2131689794);
            this.bottomPanel.setButton2Text("INFO");
            this.bottomPanel.setButton2Icon(infoIcon);
            this.bottomPanel.setBackText("RETURN");
            this.bottomPanel.setBackDescription("Return");
            this.bottomPanel.setKeypadLeftText("TTX/MIX");
            this.bottomPanel.setKeypadRightText("PRE-CH");
            this.bottomPanel.setButton3Text("MENU");
            this.bottomPanel.setButton3Icon(menuIcon);
            this.bottomPanel.setButton4Text("SOURCE");
            this.bottomPanel.setButton4Icon(sourceIcon);
            this.bottomPanel.setPrimaryKeysVisible(yes);
            this.bottomPanel.setSecondaryKeysVisible(yes);
            this.bottomPanel.setTertiaryKeysVisible(yes);
            this.bottomPanel.setExtraIcon(secondExtraIcon);
            this.topPanel.setAlternateButtonsEnabled(no);
            this.topPanel.setButton1Text("HELP");
            this.topPanel.setButton1Icon(infoIcon);
            this.topPanel.setButton2Text("OPTIONS");
            this.topPanel.setButton2Icon(settingsIcon);
            this.topPanel.setBackText("BACK");
            this.topPanel.setBackDescription("Back");
            this.topPanel.setKeypadLeftText("\u2022");
            this.topPanel.setKeypadRightText("CC");
            this.topPanel.setButton3Text("AUDIO");
            this.topPanel.setButton3Icon(audioIcon);
            this.topPanel.setButton4Text("INPUT");
            this.topPanel.setButton4Icon(sourceIcon);
            this.topPanel.setPrimaryKeysVisible(yes);
            this.topPanel.setSecondaryKeysVisible(yes);
            this.topPanel.setTertiaryKeysVisible(no);
            this.topPanel.setExtraIcon(firstExtraIcon);
            this.sidePanel.setAlternateButtonsEnabled(no);
            this.sidePanel.setButton1Text("INFO");
            this.sidePanel.setButton1Icon(infoIcon);
            this.sidePanel.setButton2Text("SETTINGS");
            this.sidePanel.setButton2Icon(settingsIcon);
            this.sidePanel.setBackText("BACK");
            this.sidePanel.setBackDescription("Back");
            this.sidePanel.setKeypadLeftText("");
            this.sidePanel.setKeypadRightText("PRE-CH");
            this.sidePanel.setButton3Text("CC");
            this.sidePanel.setButton3Icon(audioIcon);
            this.sidePanel.setButton4Text("INPUT");
            this.sidePanel.setButton4Icon(sourceIcon);
            // sidePanel hides all three key rows, unlike the other includes.
            this.sidePanel.setPrimaryKeysVisible(no);
            this.sidePanel.setSecondaryKeysVisible(no);
            this.sidePanel.setTertiaryKeysVisible(no);
            this.sidePanel.setExtraIcon(secondExtraIcon);
        }
        // Like the channel keys, the top-panel flag goes to five panels and skips secondaryPanel
        // and extraPanel.
        if ((dirtyFlags & 0x60080L) != 0) {
            this.mainPanel.setTopPanelEnabled(topPanelEnabled);
            this.remotePanel.setTopPanelEnabled(topPanelEnabled);
            this.bottomPanel.setTopPanelEnabled(topPanelEnabled);
            this.topPanel.setTopPanelEnabled(topPanelEnabled);
            this.sidePanel.setTopPanelEnabled(topPanelEnabled);
        }
        // Counting the mainPanel call above, seven visibility values each drive one panel's
        // setRemoteVisible, with no panel getting two.
        if ((dirtyFlags & 0x60002L) != 0) {
            this.secondaryPanel.setRemoteVisible(fireTvRemoteVisible);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            this.remotePanel.setRemoteVisible(lgRemoteVisible);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            this.extraPanel.setRemoteVisible(rokuRemoteVisible);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            this.bottomPanel.setRemoteVisible(samsungRemoteVisible);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            this.topPanel.setRemoteVisible(sonyRemoteVisible);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            this.sidePanel.setRemoteVisible(vizioRemoteVisible);
        }
        // Children run after every setter above so they bind the values just pushed. They run even
        // on a pass that found no dirty bits.
        this.bottomPanel.executePendingBindings();
        this.remotePanel.executePendingBindings();
        this.sidePanel.executePendingBindings();
        this.mainPanel.executePendingBindings();
        this.topPanel.executePendingBindings();
        this.secondaryPanel.executePendingBindings();
        this.extraPanel.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
            } else {
                return true;
            }
        }
        if (!this.bottomPanel.hasPendingBindings()) {
            if (!this.remotePanel.hasPendingBindings()) {
                if (!this.sidePanel.hasPendingBindings()) {
                    if (!this.mainPanel.hasPendingBindings()) {
                        if (!this.topPanel.hasPendingBindings()) {
                            if (!this.secondaryPanel.hasPendingBindings()) {
                                if (!this.extraPanel.hasPendingBindings()) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Every panel gets the same owner, so the LiveData each observes follows this binding's
        // lifecycle.
        super.setLifecycleOwner(owner);
        this.bottomPanel.setLifecycleOwner(owner);
        this.remotePanel.setLifecycleOwner(owner);
        this.sidePanel.setLifecycleOwner(owner);
        this.mainPanel.setLifecycleOwner(owner);
        this.topPanel.setLifecycleOwner(owner);
        this.secondaryPanel.setLifecycleOwner(owner);
        this.extraPanel.setLifecycleOwner(owner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int property, Object object) {
        // Dispatches a LiveData change to its handler. Each handler sets bit localFieldId only for
        // property 0 and reports whether it did; ids outside 0 to 16 return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeField0(property);
            case 1:
                return this.onChangeField1(property);
            case 2:
                return this.onChangeField2(property);
            case 3:
                return this.onChangeField3(property);
            case 4:
                return this.onChangeField4(property);
            case 5:
                return this.onChangeField5(property);
            case 6:
                return this.onChangeField6(property);
            case 7:
                return this.onChangeField7(property);
            case 8:
                return this.onChangeField8(property);
            case 9:
                return this.onChangeField9(property);
            case 10:
                return this.onChangeField10(property);
            case 11:
                return this.onChangeField11(property);
            case 12:
                return this.onChangeField12(property);
            case 13:
                return this.onChangeField13(property);
            case 14:
                return this.onChangeField14(property);
            case 15:
                return this.onChangeField15(property);
            case 16:
                // Field 16 is handled inline: property 0 sets bit 16, value 65536.
                if (property == 0) {
                    synchronized (this) {
                        this.mDirtyFlags = this.mDirtyFlags | 65536;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Only property 0 sets bit 0 (value 1) and returns true; any other property leaves the mask
     * alone and returns false.
     */
    public final boolean onChangeField0(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 (value 2), under the same property-0 rule.
     */
    public final boolean onChangeField1(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 (value 4), under the same property-0 rule.
     */
    public final boolean onChangeField2(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 3 (value 8), under the same property-0 rule.
     */
    public final boolean onChangeField3(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 (value 16), under the same property-0 rule.
     */
    public final boolean onChangeField4(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 5 (value 32), under the same property-0 rule.
     */
    public final boolean onChangeField5(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6 (value 64), under the same property-0 rule.
     */
    public final boolean onChangeField6(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 64;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 7 (value 128), under the same property-0 rule.
     */
    public final boolean onChangeField7(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 (value 256), under the same property-0 rule.
     */
    public final boolean onChangeField8(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 256;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 9 (value 512), under the same property-0 rule.
     */
    public final boolean onChangeField9(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 512;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 10 (value 1024), under the same property-0 rule.
     */
    public final boolean onChangeField10(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1024;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 11 (value 2048), under the same property-0 rule.
     */
    public final boolean onChangeField11(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2048;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 12 (value 4096), under the same property-0 rule.
     */
    public final boolean onChangeField12(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4096;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 13 (value 8192), under the same property-0 rule.
     */
    public final boolean onChangeField13(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8192;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 14 (value 16384), under the same property-0 rule.
     */
    public final boolean onChangeField14(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16384;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 15 (value 32768), under the same property-0 rule.
     */
    public final boolean onChangeField15(int property) {
        if (property == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32768;
                return true;
            }
        }
        return false;
    }
}
