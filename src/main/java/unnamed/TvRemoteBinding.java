/*
 * Binds a layout of buttons, labels, images, touch pads and segmented groups to twenty-one boxed
 * properties. The constructor takes its views from the array that ViewDataBinding.mapBindings
 * builds from the root view, clears the tags of the views in slots 0 to 28, and ends with
 * invalidateAll. Each setter stores its value, sets one dirty bit in pendingFlags under the
 * object's lock, calls notifyPropertyChanged and requests a rebind. executeBindings then takes and
 * clears the flags in one locked step and pushes only the changed values into views through the
 * ViewBindings and TextBindings helpers. The 0x200000 bit set by invalidateAll is part of every
 * mask, so it forces every update, and it alone applies the fixed backgrounds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import solmenia.app.tvremote.widget.ButtonTouch;
import solmenia.app.tvremote.widget.ImageButtonTouch;
import solmenia.app.tvremote.widget.RemoteButton;
import solmenia.app.tvremote.widget.RemoteImageButton;
import solmenia.app.tvremote.widget.TouchPadView;

public final class TvRemoteBinding extends ViewDataBinding {

    /**
     * Handed to mapBindings: each value is the slot in the returned 81-entry array where the view
     * found under that key is stored. Only slots 29 to 80 are listed; the constructor also reads
     * slots 0 to 28 and clears the tag of each view it takes from them.
     */
    public static final SparseIntArray VIEW_INDEXES;
    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(2131296717, 29);
        VIEW_INDEXES.put(2131296427, 30);
        VIEW_INDEXES.put(2131296448, 31);
        VIEW_INDEXES.put(2131297023, 32);
        VIEW_INDEXES.put(2131296696, 33);
        VIEW_INDEXES.put(2131296707, 34);
        VIEW_INDEXES.put(2131296705, 35);
        VIEW_INDEXES.put(2131296691, 36);
        VIEW_INDEXES.put(2131296420, 37);
        VIEW_INDEXES.put(2131296692, 38);
        VIEW_INDEXES.put(2131296404, 39);
        VIEW_INDEXES.put(2131296419, 40);
        VIEW_INDEXES.put(2131296392, 41);
        VIEW_INDEXES.put(2131296393, 42);
        VIEW_INDEXES.put(2131296394, 43);
        VIEW_INDEXES.put(2131296395, 44);
        VIEW_INDEXES.put(2131296396, 45);
        VIEW_INDEXES.put(2131296397, 46);
        VIEW_INDEXES.put(2131296398, 47);
        VIEW_INDEXES.put(2131296399, 48);
        VIEW_INDEXES.put(2131296400, 49);
        VIEW_INDEXES.put(2131296391, 50);
        VIEW_INDEXES.put(2131296464, 51);
        VIEW_INDEXES.put(2131296466, 52);
        VIEW_INDEXES.put(2131296403, 53);
        VIEW_INDEXES.put(2131296418, 54);
        VIEW_INDEXES.put(2131296417, 55);
        VIEW_INDEXES.put(2131296470, 56);
        VIEW_INDEXES.put(2131296416, 57);
        VIEW_INDEXES.put(2131296434, 58);
        VIEW_INDEXES.put(2131296456, 59);
        VIEW_INDEXES.put(2131296689, 60);
        VIEW_INDEXES.put(2131296703, 61);
        VIEW_INDEXES.put(2131296446, 62);
        VIEW_INDEXES.put(2131296444, 63);
        VIEW_INDEXES.put(2131296463, 64);
        VIEW_INDEXES.put(2131296704, 65);
        VIEW_INDEXES.put(2131296424, 66);
        VIEW_INDEXES.put(2131296455, 67);
        VIEW_INDEXES.put(2131296452, 68);
        VIEW_INDEXES.put(2131296475, 69);
        VIEW_INDEXES.put(2131297131, 70);
        VIEW_INDEXES.put(2131296474, 71);
        VIEW_INDEXES.put(2131296465, 72);
        VIEW_INDEXES.put(2131296440, 73);
        VIEW_INDEXES.put(2131296407, 74);
        VIEW_INDEXES.put(2131296410, 75);
        VIEW_INDEXES.put(2131297112, 76);
        VIEW_INDEXES.put(2131296409, 77);
        VIEW_INDEXES.put(2131296686, 78);
        VIEW_INDEXES.put(2131296441, 79);
        VIEW_INDEXES.put(2131296477, 80);
    }

    /**
     * Each view field is final and set once in the constructor; if the view in a slot is not of
     * the cast type, construction fails with ClassCastException.
     */
    public final RemoteButton keyButton1;
    public final RemoteButton keyButton2;
    public final RemoteButton keyButton3;
    public final RemoteButton keyButton4;
    public final RemoteButton keyButton5;
    public final RemoteButton keyButton6;
    public final RemoteButton keyButton7;
    public final RemoteButton keyButton8;
    public final RemoteButton keyButton9;
    public final RemoteButton keyButton10;

    public final RemoteImageButton keyButton24;
    public final RemoteButton keyButton11;
    public final RemoteButton keyButton13;
    public final RemoteButton keyButton31;
    public final RemoteButton keyButton36;
    public final RemoteButton keyButton14;
    public final ButtonTouch touchButton1;
    public final ButtonTouch touchButton2;
    public final ButtonTouch touchButton3;
    public final RemoteButton keyButton16;
    public final RemoteButton keyButton17;
    public final RemoteButton keyButton18;
    public final RemoteButton keyButton19;
    public final ImageButtonTouch imageButton1;

    public final RemoteButton keyButton21;
    public final RemoteImageButton keyButton20;
    public final ButtonTouch touchButton4;
    public final RemoteButton keyButton23;

    public final RemoteButton keyButton22;
    public final RemoteImageButton keyButton25;
    public final RemoteImageButton keyButton26;
    public final RemoteImageButton keyButton27;
    public final RemoteImageButton keyButton28;
    public final RemoteImageButton keyButton29;

    public final RemoteButton keyButton15;
    public final ImageButtonTouch imageButton2;
    public final ButtonTouch touchButton5;
    public final RemoteButton keyButton12;

    public final RemoteImageButton keyButton32;
    public final RemoteButton keyButton33;
    public final RemoteButton keyButton34;
    public final RemoteButton keyButton35;

    public final ButtonTouch touchButton6;
    public final ButtonTouch touchButton7;
    public final ButtonTouch touchButton8;
    public final RemoteButton keyButton30;
    public final RemoteImageButton keyButton37;

    public final ConstraintLayout topPanelLayout;
    public final ConstraintLayout bottomPanelLayout;
    public final ConstraintLayout keypadArea;
    public final LinearLayout footerLayout;
    public final RelativeLayout contentArea;
    public final RelativeLayout padArea;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout dialogLayout;

    public final SegmentedButtonGroup secondSegmentGroup;
    public final SegmentedButtonGroup segmentGroup;

    /**
     * All three pads get the same background colours, and only on a full rebind.
     */
    public final TouchPadView touchArea;
    public final TouchPadView swipeArea;
    public final TouchPadView gestureArea;

    /**
     * Dirty bits, read and written only while holding this object's lock. Bits 0 through 20 each
     * belong to one setter (setAlternateButtonsEnabled sets 0x1, setTertiaryKeysVisible sets 0x100000). 0x200000
     * means rebind everything.
     */
    public long pendingFlags;

    /**
     * Like the panels above, these views come from slots 0 to 28, and each one is read and has its
     * tag cleared in consecutive lines of the constructor.
     */
    public final ConstraintLayout statusPanel;
    public final TextView titleLabel;
    public final ImageView icon1;

    public final TextView subtitleLabel;
    public final ImageView icon2;

    public final TextView timeLabel;

    public final TextView infoLabel;
    public final ImageView icon3;

    public final TextView hintLabel;
    public final ImageView icon4;

    public final ImageView icon5;

    public final ConstraintLayout extraPanel;

    /**
     * The array has 81 slots, 0 to 80, matching the highest index used, keyButton37's slot 80; a
     * slot that mapBindings does not fill stays null, and for fields that get setTag below a null
     * slot would throw NullPointerException.
     */
    public TvRemoteBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 81, null, VIEW_INDEXES));
    }

    // The views are mapped before the base constructor runs.
    private TvRemoteBinding(View view, Object[] bindings) {
        // Passes no DataBindingComponent and zero observed local fields, which matches
        // onFieldChange handling no field id.
        super(null, view, 0);

        // Slot numbers do not follow field order (keyButton1 is slot 50, keyButton2 is slot
        // 41), so any change to VIEW_INDEXES must be mirrored in these reads.
        this.keyButton1 = (RemoteButton) bindings[50];
        this.keyButton2 = (RemoteButton) bindings[41];
        this.keyButton3 = (RemoteButton) bindings[42];
        this.keyButton4 = (RemoteButton) bindings[43];
        this.keyButton5 = (RemoteButton) bindings[44];
        this.keyButton6 = (RemoteButton) bindings[45];
        this.keyButton7 = (RemoteButton) bindings[46];
        this.keyButton8 = (RemoteButton) bindings[47];
        this.keyButton9 = (RemoteButton) bindings[48];
        this.keyButton10 = (RemoteButton) bindings[49];
        this.keyButton24 = (RemoteImageButton) bindings[28];
        this.keyButton11 = (RemoteButton) bindings[53];
        this.keyButton13 = (RemoteButton) bindings[39];
        this.keyButton31 = (RemoteButton) bindings[6];
        this.keyButton36 = (RemoteButton) bindings[13];
        this.keyButton14 = (RemoteButton) bindings[74];
        this.touchButton1 = (ButtonTouch) bindings[77];
        this.touchButton2 = (ButtonTouch) bindings[75];
        this.touchButton3 = (ButtonTouch) bindings[57];
        this.keyButton16 = (RemoteButton) bindings[55];
        this.keyButton17 = (RemoteButton) bindings[54];
        this.keyButton18 = (RemoteButton) bindings[40];
        this.keyButton19 = (RemoteButton) bindings[37];
        this.imageButton1 = (ImageButtonTouch) bindings[66];

        this.keyButton21 = (RemoteButton) bindings[11];
        this.keyButton20 = (RemoteImageButton) bindings[30];
        this.touchButton4 = (ButtonTouch) bindings[58];
        this.keyButton23 = (RemoteButton) bindings[15];

        this.keyButton22 = (RemoteButton) bindings[73];
        this.keyButton25 = (RemoteImageButton) bindings[79];
        this.keyButton26 = (RemoteImageButton) bindings[63];
        this.keyButton27 = (RemoteImageButton) bindings[62];
        this.keyButton28 = (RemoteImageButton) bindings[31];
        this.keyButton29 = (RemoteImageButton) bindings[68];

        this.keyButton15 = (RemoteButton) bindings[10];
        this.imageButton2 = (ImageButtonTouch) bindings[67];
        this.touchButton5 = (ButtonTouch) bindings[59];
        this.keyButton12 = (RemoteButton) bindings[16];

        this.keyButton32 = (RemoteImageButton) bindings[64];
        this.keyButton33 = (RemoteButton) bindings[51];
        this.keyButton34 = (RemoteButton) bindings[72];
        this.keyButton35 = (RemoteButton) bindings[52];

        this.touchButton6 = (ButtonTouch) bindings[56];
        this.touchButton7 = (ButtonTouch) bindings[71];
        this.touchButton8 = (ButtonTouch) bindings[69];
        this.keyButton30 = (RemoteButton) bindings[12];
        this.keyButton37 = (RemoteImageButton) bindings[80];

        this.topPanelLayout = (ConstraintLayout) bindings[23];
        this.bottomPanelLayout = (ConstraintLayout) bindings[17];
        this.keypadArea = (ConstraintLayout) bindings[33];
        this.footerLayout = (LinearLayout) bindings[14];
        this.contentArea = (RelativeLayout) bindings[35];
        this.padArea = (RelativeLayout) bindings[34];
        this.overlayLayout = (RelativeLayout) bindings[7];
        this.dialogLayout = (RelativeLayout) bindings[1];

        this.secondSegmentGroup = (SegmentedButtonGroup) bindings[5];
        this.segmentGroup = (SegmentedButtonGroup) bindings[32];

        this.touchArea = (TouchPadView) bindings[3];
        this.swipeArea = (TouchPadView) bindings[2];
        this.gestureArea = (TouchPadView) bindings[8];

        // All 64 bits stay set only until invalidateAll, at the end of this constructor, replaces
        // the value with 0x200000.
        this.pendingFlags = -1L;

        // Every view read from slots 0 to 28 gets exactly one setTag(null) call here or below;
        // views from slots 29 to 80 keep whatever tag they have.
        this.keyButton24.setTag(null);
        this.keyButton31.setTag(null);
        this.keyButton36.setTag(null);

        this.keyButton21.setTag(null);
        this.keyButton23.setTag(null);

        this.keyButton15.setTag(null);

        this.keyButton12.setTag(null);

        this.keyButton30.setTag(null);

        this.topPanelLayout.setTag(null);
        this.bottomPanelLayout.setTag(null);

        this.footerLayout.setTag(null);

        this.overlayLayout.setTag(null);

        this.dialogLayout.setTag(null);

        this.statusPanel = (ConstraintLayout) bindings[0];
        this.statusPanel.setTag(null);

        this.titleLabel = (TextView) bindings[18];
        this.titleLabel.setTag(null);

        this.icon1 = (ImageView) bindings[19];
        this.icon1.setTag(null);

        this.subtitleLabel = (TextView) bindings[20];
        this.subtitleLabel.setTag(null);

        this.icon2 = (ImageView) bindings[21];
        this.icon2.setTag(null);

        this.timeLabel = (TextView) bindings[22];
        this.timeLabel.setTag(null);

        this.infoLabel = (TextView) bindings[24];
        this.infoLabel.setTag(null);

        this.icon3 = (ImageView) bindings[25];
        this.icon3.setTag(null);

        this.hintLabel = (TextView) bindings[26];
        this.hintLabel.setTag(null);

        this.icon4 = (ImageView) bindings[27];
        this.icon4.setTag(null);

        this.icon5 = (ImageView) bindings[4];
        this.icon5.setTag(null);

        this.extraPanel = (ConstraintLayout) bindings[9];
        this.extraPanel.setTag(null);

        this.secondSegmentGroup.setTag(null);

        this.touchArea.setTag(null);
        this.swipeArea.setTag(null);
        this.gestureArea.setTag(null);

        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(view);

        // Runs last, so every view field is assigned before requestRebind can lead to
        // executeBindings using them.
        this.invalidateAll();
    }

    /**
     * Applies dirty values to the views. Each test masks the flags with one property bit plus
     * 0x200000, so a view updates when its value changed or after invalidateAll. For example,
     * 0x200001 covers alternateButtonsEnabled and 0x300000 covers tertiaryKeysVisible.
     */
    @Override
    public final void executeBindings() {
        // Reading and clearing the flags in one locked block means a setter that runs during this
        // pass sets a bit that survives into the next pass instead of being wiped.
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // Property fields are read without the lock. A setter writes its field before it sets its
        // bit, so a change that races with this pass is never lost; at worst it is applied now and
        // once more on the next pass.
        Boolean alternateButtonsEnabled = this.alternateButtonsEnabled;
        Integer extraIcon = this.extraIcon;
        Boolean topPanelEnabled = this.topPanelEnabled;
        String button1Text = this.button1Text;
        String button2Text = this.button2Text;
        String backDescription = this.backDescription;
        String button3Text = this.button3Text;
        Integer button2Icon = this.button2Icon;
        Integer button3Icon = this.button3Icon;
        String button4Text = this.button4Text;
        Boolean channelKeysVisible = this.channelKeysVisible;
        String keypadLeftText = this.keypadLeftText;
        Boolean remoteVisible = this.remoteVisible;
        String keypadRightText = this.keypadRightText;
        Boolean buttonsEnabled = this.buttonsEnabled;
        Boolean secondaryKeysVisible = this.secondaryKeysVisible;
        String backText = this.backText;
        Integer button4Icon = this.button4Icon;
        Boolean primaryKeysVisible = this.primaryKeysVisible;
        Integer button1Icon = this.button1Icon;
        Boolean tertiaryKeysVisible = this.tertiaryKeysVisible;

        // Each ...Gone flag is true only when its property is dirty and its
        // value unboxes to false. That result is what bindFlag receives, so a dirty true value
        // passes false.
        boolean alternateButtonsGone = ((flags & 2097153L) != 0) && !ViewDataBinding.safeUnbox(alternateButtonsEnabled);
        // safeUnbox maps null to false, so setting a property to null makes its Gone flag true
        // just as false does. Example: after setTopPanelEnabled(null) the flags hold 0x4, the mask
        // 0x200004 hits, and topPanelGone is true.
        boolean topPanelGone = ((flags & 2097156L) != 0) && !ViewDataBinding.safeUnbox(topPanelEnabled);
        boolean channelKeysGone = ((flags & 2098176L) != 0) && !ViewDataBinding.safeUnbox(channelKeysVisible);
        boolean remoteGone = ((flags & 2101248L) != 0) && !ViewDataBinding.safeUnbox(remoteVisible);
        boolean buttonsGone = ((flags & 2113536L) != 0) && !ViewDataBinding.safeUnbox(buttonsEnabled);

        // Visibility for the record button. It is View.VISIBLE when secondaryKeysVisible unboxes to
        // true, otherwise View.INVISIBLE, which hides the button but keeps its space in the
        // layout.
        int secondaryKeysVisibleTemp = 0;
        boolean secondaryKeysVisibleHasNewValue = (flags & 2129920L) != 0;
        if (secondaryKeysVisibleHasNewValue) {
            // A null secondaryKeysVisible unboxes to false and so gives View.INVISIBLE.
            boolean secondaryKeysVisibleTemp1 = ViewDataBinding.safeUnbox(secondaryKeysVisible);
            if ((flags & 2129920L) != 0) {
                flags |= secondaryKeysVisibleTemp1 ? 8388608L : 4194304L;
            }

            secondaryKeysVisibleTemp = (secondaryKeysVisibleTemp1 ? View.VISIBLE : View.INVISIBLE);
        }

        // Masks 0x210000 and 0x220000 test backText and button4Icon; both results are reused by
        // the if statements further down.
        boolean backTextHasNewValue = ((flags & 2162688L) != 0);
        boolean button4IconHasNewValue = ((flags & 2228224L) != 0);
        // Example: flags 0x40000 from setPrimaryKeysVisible(false) meet the mask 0x240000,
        // safeUnbox gives false and primaryKeysGone becomes true; with flags 0x1 only, the &&
        // stops before unboxing and it stays false.
        boolean primaryKeysGone = ((flags & 2359296L) != 0) && !ViewDataBinding.safeUnbox(primaryKeysVisible);
        // 0x280000 tests button1Icon, reused when icon1 is bound.
        boolean button1IconHasNewValue = ((flags & 2621440L) != 0);
        // 0x300000 tests tertiaryKeysVisible, whose bit 0x100000 is the highest per-property bit.
        boolean tertiaryKeysGone = ((flags & 3145728L) != 0) && !ViewDataBinding.safeUnbox(tertiaryKeysVisible);

        // extraIcon (bit 0x2) is passed to keyButton24 even when it is null.
        if ((flags & 2097154L) != 0) {
            ViewBindings.bindImage(this.keyButton24, extraIcon, null, null);
        }

        // keypadRightText (bit 0x2000) feeds the text of keyButton31.
        if ((flags & 2105344L) != 0) {
            TextBindings.bindText(this.keyButton31, keypadRightText);
        }

        // A single primaryKeysVisible value drives all four buttons, so they always change together.
        if ((flags & 2359296L) != 0) {
            ViewBindings.bindFlag(this.keyButton36, primaryKeysGone);
            ViewBindings.bindFlag(this.keyButton21, primaryKeysGone);
            ViewBindings.bindFlag(this.keyButton15, primaryKeysGone);
            ViewBindings.bindFlag(this.keyButton30, primaryKeysGone);
        }

        // Only the 0x200000 bit gates this block and no setter sets it, so the backgrounds of the
        // four buttons and three pads are applied on the first pass after construction and after
        // each later invalidateAll, never on ordinary property changes.
        if ((flags & 2097152L) != 0) {
            RemoteButton okView = this.keyButton36;
            // Colours are looked up from resources on each full rebind rather than kept in fields.
            int okColor = ViewDataBinding.getColorFromResource(2131099763, okView);
            ViewBindings.bindBackground(okView, okColor, 8.0f, 0, 0.0f);

            RemoteButton sourceView = this.keyButton21;
            int sourceColor = ViewDataBinding.getColorFromResource(2131099688, sourceView);
            ViewBindings.bindBackground(sourceView, sourceColor, 8.0f, 0, 0.0f);

            RemoteButton powerView = this.keyButton15;
            int powerColor = ViewDataBinding.getColorFromResource(2131099648, powerView);
            ViewBindings.bindBackground(powerView, powerColor, 8.0f, 0, 0.0f);

            RemoteButton menuExtraView = this.keyButton30;
            int menuExtraColor = ViewDataBinding.getColorFromResource(2131099726, menuExtraView);
            ViewBindings.bindBackground(menuExtraView, menuExtraColor, 8.0f, 0, 0.0f);

            TouchPadView primaryPad = this.touchArea;
            int primaryColor1 = ViewDataBinding.getColorFromResource(2131099707, primaryPad);
            // Each pad uses the same pair of colour resources and the same 12.0f and 3.0f values,
            // so all three get identical backgrounds; the second colour is resolved against the
            // same view as the first.
            int primaryColor2 = ViewDataBinding.getColorFromResource(2131099712, this.touchArea);
            ViewBindings.bindBackground(primaryPad, primaryColor1, 12.0f, primaryColor2, 3.0f);

            TouchPadView secondaryPad = this.swipeArea;
            int secondaryColor1 = ViewDataBinding.getColorFromResource(2131099707, secondaryPad);
            int secondaryColor2 = ViewDataBinding.getColorFromResource(2131099712, this.swipeArea);
            ViewBindings.bindBackground(secondaryPad, secondaryColor1, 12.0f, secondaryColor2, 3.0f);

            TouchPadView tertiaryPad = this.gestureArea;
            int tertiaryColor1 = ViewDataBinding.getColorFromResource(2131099707, tertiaryPad);
            int tertiaryColor2 = ViewDataBinding.getColorFromResource(2131099712, this.gestureArea);
            ViewBindings.bindBackground(tertiaryPad, tertiaryColor1, 12.0f, tertiaryColor2, 3.0f);
        }

        // keypadLeftText (bit 0x800) sets the text of keyButton23, whose visibility is set
        // separately just below from secondaryKeysVisible.
        if ((flags & 2099200L) != 0) {
            TextBindings.bindText(this.keyButton23, keypadLeftText);
        }

        // Uses the same mask, 0x208000, that gated the visibility computation above, so
        // secondaryKeysVisibleTemp is always set when this runs.
        if (secondaryKeysVisibleHasNewValue) {
            this.keyButton23.setVisibility(secondaryKeysVisibleTemp);
        }

        // backText (bit 0x10000) feeds the text of keyButton12.
        if (backTextHasNewValue) {
            TextBindings.bindText(this.keyButton12, backText);
        }

        // The top and bottom panels both follow channelKeysVisible.
        if ((flags & 2098176L) != 0) {
            ViewBindings.bindFlag(this.topPanelLayout, channelKeysGone);
            ViewBindings.bindFlag(this.bottomPanelLayout, channelKeysGone);
        }

        // footerLayout and extraPanel both follow topPanelEnabled.
        if ((flags & 2097156L) != 0) {
            ViewBindings.bindFlag(this.footerLayout, topPanelGone);
            ViewBindings.bindFlag(this.extraPanel, topPanelGone);
        }

        // buttonsEnabled (bit 0x4000) controls overlayLayout alone.
        if ((flags & 2113536L) != 0) {
            ViewBindings.bindFlag(this.overlayLayout, buttonsGone);
        }

        // alternateButtonsEnabled (bit 0x1) controls dialogLayout alone.
        if ((flags & 2097153L) != 0) {
            ViewBindings.bindFlag(this.dialogLayout, alternateButtonsGone);
        }

        // remoteVisible (bit 0x1000) controls statusPanel, the view from slot 0.
        if ((flags & 2101248L) != 0) {
            ViewBindings.bindFlag(this.statusPanel, remoteGone);
        }

        // The four text and icon pairs each have their own bits: button1 uses 0x8 and 0x80000,
        // button2 0x10 and 0x80, button3 0x40 and 0x100, button4 0x200 and 0x20000, so a text
        // change never rebinds its icon and the reverse.
        if ((flags & 2097160L) != 0) {
            TextView label = this.titleLabel;
            TextBindings.bindText(label, button1Text);
        }

        // Reuses the 0x280000 test computed above.
        if (button1IconHasNewValue) {
            ImageView image = this.icon1;
            ViewBindings.bindImage(image, button1Icon, null, null);
        }

        if ((flags & 2097168L) != 0) {
            TextView label = this.subtitleLabel;
            TextBindings.bindText(label, button2Text);
        }

        if ((flags & 2097280L) != 0) {
            ImageView image = this.icon2;
            ViewBindings.bindImage(image, button2Icon, null, null);
        }

        // backDescription (bit 0x20) is shown as the text of timeLabel.
        if ((flags & 2097184L) != 0) {
            TextView label = this.timeLabel;
            TextBindings.bindText(label, backDescription);
        }

        if ((flags & 2097216L) != 0) {
            TextView label = this.infoLabel;
            TextBindings.bindText(label, button3Text);
        }

        if ((flags & 2097408L) != 0) {
            ImageView image = this.icon3;
            ViewBindings.bindImage(image, button3Icon, null, null);
        }

        if ((flags & 2097664L) != 0) {
            TextView label = this.hintLabel;
            TextBindings.bindText(label, button4Text);
        }

        // Reuses the 0x220000 test computed above.
        if (button4IconHasNewValue) {
            ImageView image = this.icon4;
            ViewBindings.bindImage(image, button4Icon, null, null);
        }

        // icon5 and secondSegmentGroup both follow tertiaryKeysVisible.
        if ((flags & 3145728L) != 0) {
            ImageView image = this.icon5;
            ViewBindings.bindFlag(image, tertiaryKeysGone);

            SegmentedButtonGroup group = this.secondSegmentGroup;
            ViewBindings.bindFlag(group, tertiaryKeysGone);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts, including the 0x200000 full-rebind bit, so this stays true from a
        // setter call or invalidateAll until executeBindings clears the flags.
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, since the base constructor got 0, so every change
        // notification is reported as unhandled.
        switch (localFieldId) {
            default: return false;
        }
    }

    /**
     * Overwrites rather than ORs the flags; dropping pending property bits loses nothing because
     * 0x200000 is part of every mask in executeBindings, so every view update and the fixed
     * backgrounds all run on the next pass.
     */
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2097152L;
        }
        requestRebind();
    }

    /**
     * Bit 0x400; channelKeysVisible drives both topPanelLayout and bottomPanelLayout. Every setter
     * keeps the same order, store the field, set the bit under the lock, notify, then request a
     * rebind, so executeBindings finds this value or a later one once it sees the bit.
     */
    public final void setChannelKeysVisible(Boolean channelKeysVisible) {
        this.channelKeysVisible = channelKeysVisible;
        synchronized (this) {
            pendingFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Bit 0x40000; one change rebinds keyButton36, keyButton21, keyButton15 and keyButton30
     * together.
     */
    public final void setPrimaryKeysVisible(Boolean primaryKeysVisible) {
        this.primaryKeysVisible = primaryKeysVisible;
        synchronized (this) {
            pendingFlags |= 0x40000L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Bit 0x4; affects footerLayout and extraPanel.
     */
    public final void setTopPanelEnabled(Boolean topPanelEnabled) {
        this.topPanelEnabled = topPanelEnabled;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    /**
     * Bit 0x8000; the only property whose value becomes a direct setVisibility call, on
     * keyButton23, instead of going through bindFlag.
     */
    public final void setSecondaryKeysVisible(Boolean secondaryKeysVisible) {
        this.secondaryKeysVisible = secondaryKeysVisible;
        synchronized (this) {
            pendingFlags |= 0x8000L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Bit 0x100000, the highest per-property bit; affects icon5 and secondSegmentGroup.
     */
    public final void setTertiaryKeysVisible(Boolean tertiaryKeysVisible) {
        this.tertiaryKeysVisible = tertiaryKeysVisible;
        synchronized (this) {
            pendingFlags |= 0x100000L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * Bit 0x4000, for overlayLayout. The id given to notifyPropertyChanged follows its own
     * numbering, separate from the dirty bit.
     */
    public final void setButtonsEnabled(Boolean buttonsEnabled) {
        this.buttonsEnabled = buttonsEnabled;
        synchronized (this) {
            pendingFlags |= 0x4000L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Bit 0x1, for dialogLayout.
     */
    public final void setAlternateButtonsEnabled(Boolean alternateButtonsEnabled) {
        this.alternateButtonsEnabled = alternateButtonsEnabled;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Bit 0x1000, for statusPanel.
     */
    public final void setRemoteVisible(Boolean remoteVisible) {
        this.remoteVisible = remoteVisible;
        synchronized (this) {
            pendingFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Bit 0x20000; the value, null included, goes as is to bindImage for icon4.
     */
    public final void setButton4Icon(Integer button4Icon) {
        this.button4Icon = button4Icon;
        synchronized (this) {
            pendingFlags |= 0x20000L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    /**
     * Bit 0x2; image for keyButton24.
     */
    public final void setExtraIcon(Integer extraIcon) {
        this.extraIcon = extraIcon;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * Bit 0x80000; image for icon1.
     */
    public final void setButton1Icon(Integer button1Icon) {
        this.button1Icon = button1Icon;
        synchronized (this) {
            pendingFlags |= 0x80000L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Bit 0x100; image for icon3.
     */
    public final void setButton3Icon(Integer button3Icon) {
        this.button3Icon = button3Icon;
        synchronized (this) {
            pendingFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /**
     * Bit 0x80; image for icon2.
     */
    public final void setButton2Icon(Integer button2Icon) {
        this.button2Icon = button2Icon;
        synchronized (this) {
            pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    /**
     * Bit 0x20; text for timeLabel.
     */
    public final void setBackDescription(String backDescription) {
        this.backDescription = backDescription;
        synchronized (this) {
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Bit 0x2000; text for keyButton31.
     */
    public final void setKeypadRightText(String keypadRightText) {
        this.keypadRightText = keypadRightText;
        synchronized (this) {
            pendingFlags |= 0x2000L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    /**
     * Bit 0x200; text for hintLabel.
     */
    public final void setButton4Text(String button4Text) {
        this.button4Text = button4Text;
        synchronized (this) {
            pendingFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Bit 0x800; text for keyButton23.
     */
    public final void setKeypadLeftText(String keypadLeftText) {
        this.keypadLeftText = keypadLeftText;
        synchronized (this) {
            pendingFlags |= 0x800L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    /**
     * Bit 0x10000; text for keyButton12.
     */
    public final void setBackText(String backText) {
        this.backText = backText;
        synchronized (this) {
            pendingFlags |= 0x10000L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    /**
     * Bit 0x8; text for titleLabel.
     */
    public final void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Bit 0x40; text for infoLabel.
     */
    public final void setButton3Text(String button3Text) {
        this.button3Text = button3Text;
        synchronized (this) {
            pendingFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    /**
     * Bit 0x10; text for subtitleLabel.
     */
    public final void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
        synchronized (this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * Property values written by the setters and read by executeBindings without the lock; all are
     * boxed, so null is allowed, and for the Booleans safeUnbox treats it as false.
     */
    public Boolean alternateButtonsEnabled;
    public Integer extraIcon;
    public Boolean topPanelEnabled;
    public String button1Text;
    public String button2Text;
    public String backDescription;
    public String button3Text;
    public Integer button2Icon;
    public Integer button3Icon;
    public String button4Text;
    public Boolean channelKeysVisible;
    public String keypadLeftText;
    public Boolean remoteVisible;
    public String keypadRightText;
    public Boolean buttonsEnabled;
    public Boolean secondaryKeysVisible;
    public String backText;
    public Integer button4Icon;
    public Boolean primaryKeysVisible;
    public Integer button1Icon;
    public Boolean tertiaryKeysVisible;
}
