package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding for the combined remote screen: a root RelativeLayout in slot 0 and seven included
 * remote bindings in slots 1 to 7. Dirty bit N (N = 0..16) marks observed field N. Bit 18
 * (0x40000) is full invalidation and also binds the constant labels. Every per-field mask includes
 * 0x60000, so bit 17 or bit 18 refreshes all fields.
 */
public final class RemoteCombineLayoutBinding extends FragmentRemoteBinding {
    public static final BindingIncludes INCLUDES;
    public long mDirtyFlags;

    static {
        // The three arrays below are indexed together: include k uses layout name k, binding slot
        // initRes[k] and layout id includes[k]. All three are stored under entry 0 of INCLUDES.
        INCLUDES = new BindingIncludes(5);
        String[] initIncludes = new String[7];
        initIncludes[0] = "remote_combine_layout";
        initIncludes[1] = "remote_combine_layout";
        initIncludes[2] = "remote_combine_layout";
        initIncludes[3] = "remote_combine_layout";
        initIncludes[4] = "remote_combine_layout";
        initIncludes[5] = "remote_firetv_layout";
        initIncludes[6] = "remote_roku_layout";
        // Slots start at 1 because slot 0 is the root layout.
        int[] initRes = new int[7];
        initRes[0] = 1;
        initRes[1] = 2;
        initRes[2] = 3;
        initRes[3] = 4;
        initRes[4] = 5;
        initRes[5] = 6;
        initRes[6] = 7;
        int[] includes = new int[7];
        // The five combined includes share one layout id, and the last two each have their own.
        includes[6] = 2131493073;
        includes[5] = 2131493072;
        includes[4] = 2131493071;
        includes[3] = 2131493071;
        includes[2] = 2131493071;
        includes[1] = 2131493071;
        includes[0] = 2131493071;
        ((String[][]) RemoteCombineLayoutBinding.INCLUDES.layouts)[0] = initIncludes;
        ((int[][]) RemoteCombineLayoutBinding.INCLUDES.indexes)[0] = initRes;
        ((int[][]) RemoteCombineLayoutBinding.INCLUDES.layoutIds)[0] = includes;
    }

    public RemoteCombineLayoutBinding(View view) {
        // 8 is the slot count: the root plus seven includes.
        this(view, DataBindingBase.mapBindings(view, 8, RemoteCombineLayoutBinding.INCLUDES, null));
    }

    // The bindings are mapped once and shared by the super call and the root view lookup.
    private RemoteCombineLayoutBinding(View view, Object[] bindings) {
        // The order of slots here must match the parent constructor's parameter order. A cast
        // fails if an include's layout binds to a different type.
        super(null, view, ((TvRemoteBinding) bindings[4]), ((ToggleItem) bindings[6]), ((TvRemoteBinding) bindings[2]), ((ControlItem) bindings[7]), ((TvRemoteBinding) bindings[1]), ((TvRemoteBinding) bindings[5]), ((TvRemoteBinding) bindings[3]));
        this.mDirtyFlags = -1;
        // Links each include back to this binding. The null checks skip slots that the layout does
        // not fill.
        if (this.guideRemote != null) {
            this.guideRemote.parentBinding = this;
        }
        if (this.fireTvRemote != null) {
            this.fireTvRemote.parentBinding = this;
        }
        if (this.threeDRemote != null) {
            this.threeDRemote.parentBinding = this;
        }
        if (this.rokuRemote != null) {
            this.rokuRemote.parentBinding = this;
        }
        if (this.toolsRemote != null) {
            this.toolsRemote.parentBinding = this;
        }
        if (this.helpRemote != null) {
            this.helpRemote.parentBinding = this;
        }
        if (this.ccRemote != null) {
            this.ccRemote.parentBinding = this;
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            // Only bit 18 is set. Every field mask includes 0x40000, so the first pass binds the
            // constant labels and reads every observed field.
            this.mDirtyFlags = 262144;
        }
        // The includes are invalidated before requestRebind, so the first pass also rebinds each
        // include fully.
        this.toolsRemote.invalidateAll();
        this.threeDRemote.invalidateAll();
        this.ccRemote.invalidateAll();
        this.guideRemote.invalidateAll();
        this.helpRemote.invalidateAll();
        this.fireTvRemote.invalidateAll();
        this.rokuRemote.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        Integer audioIcon = 2131689654;
        Integer firstExtraIcon = 2131689723;
        Integer guideIcon = 2131689711;
        Integer secondExtraIcon = 2131689721;
        Integer menuIcon = 2131689682;
        Integer settingsIcon = 2131689785;
        Integer sourceIcon = 2131689788;
        Integer infoIcon = 2131689714;
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives during this pass sets a fresh
        // bit and is applied on the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InputSourceCycler cycler = this.cycler;
        // Starts as null here because its branch below has no else.
        Boolean threeDRemoteVisible = null;
        Boolean fireTvRemoteVisible;
        Boolean guideRemoteVisible;
        Boolean helpRemoteVisible;
        Boolean ccRemoteVisible;
        Boolean toolsRemoteVisible;
        Boolean channelKeysVisible;
        Boolean topPanelEnabled;
        Boolean buttonsEnabled;
        Boolean rokuRemoteVisible;
        // 0x63adb is the union of the ten field masks below: bits 0, 1, 3, 4, 6, 7, 9, 11, 12 and
        // 13, plus 0x60000.
        if ((0x63adbL & dirtyFlags) != 0) {
            // A null cycler registers null and binds the value as null.
            if ((dirtyFlags & 0x60001L) != 0) {
                MutableLiveData data;
                if (cycler != null) {
                    data = cycler.toolsRemoteVisible;
                } else {
                    data = null;
                }
                // The registration id must equal the bit that onChangeField sets for it: id 0 is
                // bit 1, id 13 is bit 8192 (0x2000).
                this.updateLiveDataRegistration(0, data);
                if (data != null) {
                    toolsRemoteVisible = (Boolean) data.getValue();
                } else {
                    toolsRemoteVisible = null;
                }
            } else {
                toolsRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                MutableLiveData data;
                if (cycler != null) {
                    data = cycler.fireTvRemoteVisible;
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
                if (cycler != null) {
                    data = cycler.guideRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(3, data);
                if (data != null) {
                    guideRemoteVisible = (Boolean) data.getValue();
                } else {
                    guideRemoteVisible = null;
                }
            } else {
                guideRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                MutableLiveData data;
                if (cycler != null) {
                    data = cycler.channelKeysVisible;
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
                if (cycler != null) {
                    data = cycler.ccRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(6, data);
                if (data != null) {
                    ccRemoteVisible = (Boolean) data.getValue();
                } else {
                    ccRemoteVisible = null;
                }
            } else {
                ccRemoteVisible = null;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                MutableLiveData data;
                if (cycler != null) {
                    data = cycler.topPanelEnabled;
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
                if (cycler != null) {
                    data = cycler.buttonsEnabled;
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
                if (cycler != null) {
                    data = cycler.rokuRemoteVisible;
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
                if (cycler != null) {
                    data = cycler.helpRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(12, data);
                if (data != null) {
                    helpRemoteVisible = (Boolean) data.getValue();
                } else {
                    helpRemoteVisible = null;
                }
            } else {
                helpRemoteVisible = null;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                MutableLiveData data;
                if (cycler != null) {
                    data = cycler.threeDRemoteVisible;
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(13, data);
                if (data != null) {
                    threeDRemoteVisible = (Boolean) data.getValue();
                }
            }
        } else {
            channelKeysVisible = null;
            buttonsEnabled = null;
            topPanelEnabled = null;
            fireTvRemoteVisible = null;
            threeDRemoteVisible = null;
            guideRemoteVisible = null;
            rokuRemoteVisible = null;
            toolsRemoteVisible = null;
            helpRemoteVisible = null;
            ccRemoteVisible = null;
        }
        // Setters run only for changed bits. Because every mask carries 0x60000, a full
        // invalidation reapplies all of them.
        if ((dirtyFlags & 0x60008L) != 0) {
            this.guideRemote.setRemoteVisible(guideRemoteVisible);
        }
        // Channel-key visibility goes to five includes; fireTvRemote and rokuRemote are left out.
        if ((dirtyFlags & 0x60010L) != 0) {
            this.guideRemote.setChannelKeysVisible(channelKeysVisible);
            this.threeDRemote.setChannelKeysVisible(channelKeysVisible);
            this.toolsRemote.setChannelKeysVisible(channelKeysVisible);
            this.helpRemote.setChannelKeysVisible(channelKeysVisible);
            this.ccRemote.setChannelKeysVisible(channelKeysVisible);
        }
        // threeDRemote receives buttonsEnabled as its alternate-buttons flag. Its own
        // buttonsEnabled is fixed to false in the constant block below.
        if ((dirtyFlags & 0x60200L) != 0) {
            this.guideRemote.setButtonsEnabled(buttonsEnabled);
            this.fireTvRemote.setButtonsEnabled(buttonsEnabled);
            this.threeDRemote.setAlternateButtonsEnabled(buttonsEnabled);
            this.rokuRemote.setButtonsEnabled(buttonsEnabled);
            this.toolsRemote.setButtonsEnabled(buttonsEnabled);
            this.helpRemote.setButtonsEnabled(buttonsEnabled);
            this.ccRemote.setButtonsEnabled(buttonsEnabled);
        }
        // Constant labels and icons, applied only on full invalidation (bit 18). No field bit
        // covers them, so they change only after an invalidateAll.
        if ((dirtyFlags & 0x40000L) != 0) {
            Boolean no = Boolean.FALSE;
            Boolean yes = Boolean.TRUE;
            this.guideRemote.setAlternateButtonsEnabled(no);
            this.guideRemote.setButton1Text("INFO");
            this.guideRemote.setButton1Icon(infoIcon);
            this.guideRemote.setButton2Text("SETTINGS");
            this.guideRemote.setButton2Icon(settingsIcon);
            this.guideRemote.setBackText("BACK");
            this.guideRemote.setBackDescription("Back");
            this.guideRemote.setKeypadLeftText("");
            this.guideRemote.setKeypadRightText("PRE-CH");
            this.guideRemote.setButton3Text("MENU");
            this.guideRemote.setButton3Icon(menuIcon);
            this.guideRemote.setButton4Text("GUIDE");
            this.guideRemote.setButton4Icon(guideIcon);
            this.guideRemote.setPrimaryKeysVisible(yes);
            this.guideRemote.setSecondaryKeysVisible(no);
            this.guideRemote.setTertiaryKeysVisible(no);
            this.guideRemote.setExtraIcon(firstExtraIcon);
            this.threeDRemote.setButtonsEnabled(no);
            this.threeDRemote.setButton1Text("3D MODE");
            this.threeDRemote.setButton1Icon(2131689519);
            this.threeDRemote.setButton2Text("GUIDE");
            this.threeDRemote.setButton2Icon(guideIcon);
            this.threeDRemote.setBackText("BACK");
            this.threeDRemote.setBackDescription("Back");
            this.threeDRemote.setKeypadLeftText("CH LIST");
            this.threeDRemote.setKeypadRightText("DASH");
            this.threeDRemote.setButton3Text("MENU");
            this.threeDRemote.setButton3Icon(menuIcon);
            this.threeDRemote.setButton4Text("SOURCE");
            this.threeDRemote.setButton4Icon(sourceIcon);
            this.threeDRemote.setPrimaryKeysVisible(yes);
            this.threeDRemote.setSecondaryKeysVisible(yes);
            this.threeDRemote.setTertiaryKeysVisible(no);
            this.threeDRemote.setExtraIcon(secondExtraIcon);
            this.toolsRemote.setAlternateButtonsEnabled(no);
            this.toolsRemote.setButton1Text("TOOLS");
            this.toolsRemote.setButton1Icon(2131689794);
            this.toolsRemote.setButton2Text("INFO");
            this.toolsRemote.setButton2Icon(infoIcon);
            this.toolsRemote.setBackText("RETURN");
            this.toolsRemote.setBackDescription("Return");
            this.toolsRemote.setKeypadLeftText("TTX/MIX");
            this.toolsRemote.setKeypadRightText("PRE-CH");
            this.toolsRemote.setButton3Text("MENU");
            this.toolsRemote.setButton3Icon(menuIcon);
            this.toolsRemote.setButton4Text("SOURCE");
            this.toolsRemote.setButton4Icon(sourceIcon);
            this.toolsRemote.setPrimaryKeysVisible(yes);
            this.toolsRemote.setSecondaryKeysVisible(yes);
            this.toolsRemote.setTertiaryKeysVisible(yes);
            this.toolsRemote.setExtraIcon(secondExtraIcon);
            this.helpRemote.setAlternateButtonsEnabled(no);
            this.helpRemote.setButton1Text("HELP");
            this.helpRemote.setButton1Icon(infoIcon);
            this.helpRemote.setButton2Text("OPTIONS");
            this.helpRemote.setButton2Icon(settingsIcon);
            this.helpRemote.setBackText("BACK");
            this.helpRemote.setBackDescription("Back");
            this.helpRemote.setKeypadLeftText("\u2022");
            this.helpRemote.setKeypadRightText("CC");
            this.helpRemote.setButton3Text("AUDIO");
            this.helpRemote.setButton3Icon(audioIcon);
            this.helpRemote.setButton4Text("INPUT");
            this.helpRemote.setButton4Icon(sourceIcon);
            this.helpRemote.setPrimaryKeysVisible(yes);
            this.helpRemote.setSecondaryKeysVisible(yes);
            this.helpRemote.setTertiaryKeysVisible(no);
            this.helpRemote.setExtraIcon(firstExtraIcon);
            this.ccRemote.setAlternateButtonsEnabled(no);
            this.ccRemote.setButton1Text("INFO");
            this.ccRemote.setButton1Icon(infoIcon);
            this.ccRemote.setButton2Text("SETTINGS");
            this.ccRemote.setButton2Icon(settingsIcon);
            this.ccRemote.setBackText("BACK");
            this.ccRemote.setBackDescription("Back");
            this.ccRemote.setKeypadLeftText("");
            this.ccRemote.setKeypadRightText("PRE-CH");
            this.ccRemote.setButton3Text("CC");
            this.ccRemote.setButton3Icon(audioIcon);
            this.ccRemote.setButton4Text("INPUT");
            this.ccRemote.setButton4Icon(sourceIcon);
            // ccRemote hides all three key rows, unlike the other includes.
            this.ccRemote.setPrimaryKeysVisible(no);
            this.ccRemote.setSecondaryKeysVisible(no);
            this.ccRemote.setTertiaryKeysVisible(no);
            this.ccRemote.setExtraIcon(secondExtraIcon);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            this.guideRemote.setTopPanelEnabled(topPanelEnabled);
            this.threeDRemote.setTopPanelEnabled(topPanelEnabled);
            this.toolsRemote.setTopPanelEnabled(topPanelEnabled);
            this.helpRemote.setTopPanelEnabled(topPanelEnabled);
            this.ccRemote.setTopPanelEnabled(topPanelEnabled);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            this.fireTvRemote.setRemoteVisible(fireTvRemoteVisible);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            this.threeDRemote.setRemoteVisible(threeDRemoteVisible);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            this.rokuRemote.setRemoteVisible(rokuRemoteVisible);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            this.toolsRemote.setRemoteVisible(toolsRemoteVisible);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            this.helpRemote.setRemoteVisible(helpRemoteVisible);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            this.ccRemote.setRemoteVisible(ccRemoteVisible);
        }
        // The includes flush after their inputs are set, so the new values show in this same pass.
        this.toolsRemote.executePendingBindings();
        this.threeDRemote.executePendingBindings();
        this.ccRemote.executePendingBindings();
        this.guideRemote.executePendingBindings();
        this.helpRemote.executePendingBindings();
        this.fireTvRemote.executePendingBindings();
        this.rokuRemote.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
            } else {
                return true;
            }
        }
        if (!this.toolsRemote.hasPendingBindings()) {
            if (!this.threeDRemote.hasPendingBindings()) {
                if (!this.ccRemote.hasPendingBindings()) {
                    if (!this.guideRemote.hasPendingBindings()) {
                        if (!this.helpRemote.hasPendingBindings()) {
                            if (!this.fireTvRemote.hasPendingBindings()) {
                                if (!this.rokuRemote.hasPendingBindings()) {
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
        super.setLifecycleOwner(owner);
        this.toolsRemote.setLifecycleOwner(owner);
        this.threeDRemote.setLifecycleOwner(owner);
        this.ccRemote.setLifecycleOwner(owner);
        this.guideRemote.setLifecycleOwner(owner);
        this.helpRemote.setLifecycleOwner(owner);
        this.fireTvRemote.setLifecycleOwner(owner);
        this.rokuRemote.setLifecycleOwner(owner);
    }

    @Override
    public final boolean onFieldChange(int i, int supportRemoteButton2, Object tvRemoteBinding1) {
        switch (i) {
            case 0:
                return this.onChangeField0(supportRemoteButton2);
            case 1:
                return this.onChangeField1(supportRemoteButton2);
            case 2:
                return this.onChangeField2(supportRemoteButton2);
            case 3:
                return this.onChangeField3(supportRemoteButton2);
            case 4:
                return this.onChangeField4(supportRemoteButton2);
            case 5:
                return this.onChangeField5(supportRemoteButton2);
            case 6:
                return this.onChangeField6(supportRemoteButton2);
            case 7:
                return this.onChangeField7(supportRemoteButton2);
            case 8:
                return this.onChangeField8(supportRemoteButton2);
            case 9:
                return this.onChangeField9(supportRemoteButton2);
            case 10:
                return this.onChangeField10(supportRemoteButton2);
            case 11:
                return this.onChangeField11(supportRemoteButton2);
            case 12:
                return this.onChangeField12(supportRemoteButton2);
            case 13:
                return this.onChangeField13(supportRemoteButton2);
            case 14:
                return this.onChangeField14(supportRemoteButton2);
            case 15:
                return this.onChangeField15(supportRemoteButton2);
            case 16:
                if (supportRemoteButton2 == 0) {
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
     * Each onChangeFieldN sets bit N under the lock. The bit must match its mask in
     * executeBindings: field 12 sets 4096 (0x1000), which 0x61000 tests.
     */
    public final boolean onChangeField0(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField1(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField2(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField3(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField4(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField5(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField6(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 64;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField7(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 128;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField8(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 256;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField9(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 512;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField10(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1024;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField11(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2048;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField12(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4096;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField13(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8192;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField14(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16384;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField15(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32768;
                return true;
            }
        }
        return false;
    }
}
