package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import solmenia.app.tvremote.widget.ButtonTouch;
import solmenia.app.tvremote.widget.ImageButtonTouch;
import solmenia.app.tvremote.widget.RemoteButton;
import solmenia.app.tvremote.widget.RemoteImageButton;
import solmenia.app.tvremote.widget.TouchPadView;

/**
 * Data binding for the remote-control layout. It holds the views, a set of observable values, and
 * a bit mask of the values changed since the last bind. Each setter marks one bit, and
 * executeBindings pushes only the marked values into the views.
 */
public final class TvRemoteBinding extends BaseViewHolder {

    /**
     * Maps a view id to its slot in the array built by mapBindings. Slots 29 to 80 are filled this
     * way; slots 0 to 28 have no entry here.
     */
    public static final SparseIntArray VIEW_INDEXES;
    static {
        // Every key must be unique, because a second put for the same id keeps only the last slot.
        // The highest slot, 80, must stay below the array size of 81 passed in the constructor.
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

    public final RemoteButton numberButton1;
    public final RemoteButton numberButton2;
    public final RemoteButton numberButton3;
    public final RemoteButton numberButton4;
    public final RemoteButton numberButton5;
    public final RemoteButton numberButton6;
    public final RemoteButton numberButton7;
    public final RemoteButton numberButton8;
    public final RemoteButton numberButton9;
    public final RemoteButton numberButton0;

    public final RemoteImageButton muteButton;
    public final RemoteButton backButton;
    public final RemoteButton homeButton;
    public final RemoteButton menuButton;
    public final RemoteButton okButton;
    public final RemoteButton infoButton;
    public final ButtonTouch upTouchButton;
    public final ButtonTouch downTouchButton;
    public final ButtonTouch leftTouchButton;
    public final RemoteButton rightTouchButton;
    public final RemoteButton volumeUpButton;
    public final RemoteButton volumeDownButton;
    public final RemoteButton channelUpButton;
    public final ImageButtonTouch channelDownTouchButton;

    public final RemoteButton sourceButton;
    public final RemoteImageButton settingsButton;
    public final ButtonTouch centerTouchButton;
    public final RemoteButton recordButton;

    public final RemoteButton guideButton;
    public final RemoteImageButton playButton;
    public final RemoteImageButton pauseButton;
    public final RemoteImageButton stopButton;
    public final RemoteImageButton rewindButton;
    public final RemoteImageButton forwardButton;

    public final RemoteButton powerButton;
    public final ImageButtonTouch inputTouchButton;
    public final ButtonTouch optionsTouchButton;
    public final RemoteButton subtitleButton;

    public final RemoteImageButton pipButton;
    public final RemoteButton exitButton;
    public final RemoteButton settingsTouchButton;
    public final RemoteButton homeTouchButton;

    public final ButtonTouch upperTouchButton;
    public final ButtonTouch lowerTouchButton;
    public final ButtonTouch extraTouchButton;
    public final RemoteButton menuExtraButton;
    public final RemoteImageButton helpButton;

    public final ConstraintLayout topPanelLayout;
    public final ConstraintLayout bottomPanelLayout;
    public final ConstraintLayout keypadLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout sideLayout;
    public final RelativeLayout touchLayout;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout dialogLayout;

    public final SegmentedButtonGroup segmentGroup;
    public final SegmentedButtonGroup modeGroup;

    public final TouchPadView primaryTouchPad;
    public final TouchPadView secondaryTouchPad;
    public final TouchPadView tertiaryTouchPad;

    /**
     * Dirty bits, read and written only while holding this object's lock. Bits 0 through 20 each
     * belong to one setter (setDialogEnabled sets 0x1, setGroupEnabled sets 0x100000). 0x200000
     * means rebind everything.
     */
    public long pendingFlags;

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
     * The bindings array has 81 slots, one for each index 0 to 80 read in the constructor below.
     */
    public TvRemoteBinding(View view) {
        this(view, BaseViewHolder.mapBindings(view, 81, null, VIEW_INDEXES));
    }

    // The views are mapped before the base constructor runs.
    private TvRemoteBinding(View view, Object[] os) {
        // Each cast must match the view type inflated for that slot, or a ClassCastException is
        // thrown here.
        super(null, view, 0);

        // Slot numbers do not follow field order (numberButton1 is slot 50, numberButton2 is slot
        // 41), so any change to VIEW_INDEXES must be mirrored in these reads.
        this.numberButton1 = (RemoteButton) os[50];
        this.numberButton2 = (RemoteButton) os[41];
        this.numberButton3 = (RemoteButton) os[42];
        this.numberButton4 = (RemoteButton) os[43];
        this.numberButton5 = (RemoteButton) os[44];
        this.numberButton6 = (RemoteButton) os[45];
        this.numberButton7 = (RemoteButton) os[46];
        this.numberButton8 = (RemoteButton) os[47];
        this.numberButton9 = (RemoteButton) os[48];
        this.numberButton0 = (RemoteButton) os[49];
        this.muteButton = (RemoteImageButton) os[28];
        this.backButton = (RemoteButton) os[53];
        this.homeButton = (RemoteButton) os[39];
        this.menuButton = (RemoteButton) os[6];
        this.okButton = (RemoteButton) os[13];
        this.infoButton = (RemoteButton) os[74];
        this.upTouchButton = (ButtonTouch) os[77];
        this.downTouchButton = (ButtonTouch) os[75];
        this.leftTouchButton = (ButtonTouch) os[57];
        this.rightTouchButton = (RemoteButton) os[55];
        this.volumeUpButton = (RemoteButton) os[54];
        this.volumeDownButton = (RemoteButton) os[40];
        this.channelUpButton = (RemoteButton) os[37];
        this.channelDownTouchButton = (ImageButtonTouch) os[66];

        this.sourceButton = (RemoteButton) os[11];
        this.settingsButton = (RemoteImageButton) os[30];
        this.centerTouchButton = (ButtonTouch) os[58];
        this.recordButton = (RemoteButton) os[15];

        this.guideButton = (RemoteButton) os[73];
        this.playButton = (RemoteImageButton) os[79];
        this.pauseButton = (RemoteImageButton) os[63];
        this.stopButton = (RemoteImageButton) os[62];
        this.rewindButton = (RemoteImageButton) os[31];
        this.forwardButton = (RemoteImageButton) os[68];

        this.powerButton = (RemoteButton) os[10];
        this.inputTouchButton = (ImageButtonTouch) os[67];
        this.optionsTouchButton = (ButtonTouch) os[59];
        this.subtitleButton = (RemoteButton) os[16];

        this.pipButton = (RemoteImageButton) os[64];
        this.exitButton = (RemoteButton) os[51];
        this.settingsTouchButton = (RemoteButton) os[72];
        this.homeTouchButton = (RemoteButton) os[52];

        this.upperTouchButton = (ButtonTouch) os[56];
        this.lowerTouchButton = (ButtonTouch) os[71];
        this.extraTouchButton = (ButtonTouch) os[69];
        this.menuExtraButton = (RemoteButton) os[12];
        this.helpButton = (RemoteImageButton) os[80];

        this.topPanelLayout = (ConstraintLayout) os[23];
        this.bottomPanelLayout = (ConstraintLayout) os[17];
        this.keypadLayout = (ConstraintLayout) os[33];
        this.footerLayout = (LinearLayout) os[14];
        this.sideLayout = (RelativeLayout) os[35];
        this.touchLayout = (RelativeLayout) os[34];
        this.overlayLayout = (RelativeLayout) os[7];
        this.dialogLayout = (RelativeLayout) os[1];

        this.segmentGroup = (SegmentedButtonGroup) os[5];
        this.modeGroup = (SegmentedButtonGroup) os[32];

        this.primaryTouchPad = (TouchPadView) os[3];
        this.secondaryTouchPad = (TouchPadView) os[2];
        this.tertiaryTouchPad = (TouchPadView) os[8];

        // Everything counts as dirty until invalidateAll below narrows this to the single
        // full-rebind bit.
        this.pendingFlags = -1L;

        // Every view taken from slots 0 to 28 has its tag cleared once captured. Those are the
        // views not found through VIEW_INDEXES; views from slots 29 to 80 keep their tags.
        this.muteButton.setTag(null);
        this.menuButton.setTag(null);
        this.okButton.setTag(null);

        this.sourceButton.setTag(null);
        this.recordButton.setTag(null);

        this.powerButton.setTag(null);

        this.subtitleButton.setTag(null);

        this.menuExtraButton.setTag(null);

        this.topPanelLayout.setTag(null);
        this.bottomPanelLayout.setTag(null);

        this.footerLayout.setTag(null);

        this.overlayLayout.setTag(null);

        this.dialogLayout.setTag(null);

        // These views are captured after the rest, but still before invalidateAll, so every field
        // is assigned before the first rebind is requested.
        this.statusPanel = (ConstraintLayout) os[0];
        this.statusPanel.setTag(null);

        this.titleLabel = (TextView) os[18];
        this.titleLabel.setTag(null);

        this.icon1 = (ImageView) os[19];
        this.icon1.setTag(null);

        this.subtitleLabel = (TextView) os[20];
        this.subtitleLabel.setTag(null);

        this.icon2 = (ImageView) os[21];
        this.icon2.setTag(null);

        this.timeLabel = (TextView) os[22];
        this.timeLabel.setTag(null);

        this.infoLabel = (TextView) os[24];
        this.infoLabel.setTag(null);

        this.icon3 = (ImageView) os[25];
        this.icon3.setTag(null);

        this.hintLabel = (TextView) os[26];
        this.hintLabel.setTag(null);

        this.icon4 = (ImageView) os[27];
        this.icon4.setTag(null);

        this.icon5 = (ImageView) os[4];
        this.icon5.setTag(null);

        this.extraPanel = (ConstraintLayout) os[9];
        this.extraPanel.setTag(null);

        this.segmentGroup.setTag(null);

        this.primaryTouchPad.setTag(null);
        this.secondaryTouchPad.setTag(null);
        this.tertiaryTouchPad.setTag(null);

        setRootTag(view);

        // Runs last so the full-rebind request follows the assignment of every view field.
        this.invalidateAll();
    }

    /**
     * Applies dirty values to the views. Each test masks the flags with one property bit plus
     * 0x200000, so a view updates when its value changed or after invalidateAll. For example,
     * 0x200001 covers dialogEnabled and 0x300000 covers groupEnabled.
     */
    @Override
    public final void executeBindings() {
        long flags;
        // Take and clear the dirty bits under the lock. A setter that runs after this marks its
        // bit again, and the next pass picks it up instead of losing it.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // The values are read after the lock is released. Each setter stores its field before
        // setting its bit, so a pass that saw the bit also sees the value.
        Boolean dialogEnabled = this.dialogEnabled;
        Integer muteImageId = this.muteImageId;
        Boolean footerVisible = this.footerVisible;
        String titleText = this.titleText;
        String subtitleText = this.subtitleText;
        String timeText = this.timeText;
        String infoText = this.infoText;
        Integer icon2Id = this.icon2Id;
        Integer icon3Id = this.icon3Id;
        String hintText = this.hintText;
        Boolean topPanelsEnabled = this.topPanelsEnabled;
        String recordText = this.recordText;
        Boolean panelYVisible = this.panelYVisible;
        String menuText = this.menuText;
        Boolean overlayEnabled = this.overlayEnabled;
        Boolean recordVisible = this.recordVisible;
        String subtitleButtonText = this.subtitleButtonText;
        Integer icon4Id = this.icon4Id;
        Boolean buttonsEnabled = this.buttonsEnabled;
        Integer icon1Id = this.icon1Id;
        Boolean groupEnabled = this.groupEnabled;

        // Despite the names, each ...HasValue flag is true only when its property is dirty and its
        // value unboxes to false. That result is what bindFlag receives, so a dirty true value
        // passes false.
        boolean dialogEnabledHasValue = ((flags & 2097153L) != 0) && !BaseViewHolder.safeUnbox(dialogEnabled);
        boolean footerVisibleHasValue = ((flags & 2097156L) != 0) && !BaseViewHolder.safeUnbox(footerVisible);
        boolean topPanelsEnabledHasValue = ((flags & 2098176L) != 0) && !BaseViewHolder.safeUnbox(topPanelsEnabled);
        boolean panelYVisibleHasValue = ((flags & 2101248L) != 0) && !BaseViewHolder.safeUnbox(panelYVisible);
        boolean overlayEnabledHasValue = ((flags & 2113536L) != 0) && !BaseViewHolder.safeUnbox(overlayEnabled);

        // Visibility for the record button. It is 0 (View.VISIBLE) when recordVisible unboxes to
        // true, otherwise 4 (View.INVISIBLE), which hides the button but keeps its space in the
        // layout.
        int recordVisibleTemp = 0;
        boolean recordVisibleHasValue = (flags & 2129920L) != 0;
        if (recordVisibleHasValue) {
            boolean recordVisibleTemp1 = BaseViewHolder.safeUnbox(recordVisible);
            if ((flags & 2129920L) != 0) {
                flags |= recordVisibleTemp1 ? 8388608L : 4194304L;
            }

            recordVisibleTemp = (recordVisibleTemp1 ? 0 : 4);
        }

        boolean subtitleButtonTextHasValue = ((flags & 2162688L) != 0);
        boolean icon4IdHasValue = ((flags & 2228224L) != 0);
        boolean buttonsEnabledHasValue = ((flags & 2359296L) != 0) && !BaseViewHolder.safeUnbox(buttonsEnabled);
        boolean icon1IdHasValue = ((flags & 2621440L) != 0);
        boolean groupEnabledHasValue = ((flags & 3145728L) != 0) && !BaseViewHolder.safeUnbox(groupEnabled);

        if ((flags & 2097154L) != 0) {
            ViewBindings.bindImage(this.muteButton, muteImageId, null, null);
        }

        if ((flags & 2105344L) != 0) {
            TextBindings.bindText(this.menuButton, menuText);
        }

        // A single buttonsEnabled value drives all four buttons, so they always change together.
        if ((flags & 2359296L) != 0) {
            ViewBindings.bindFlag(this.okButton, buttonsEnabledHasValue);
            ViewBindings.bindFlag(this.sourceButton, buttonsEnabledHasValue);
            ViewBindings.bindFlag(this.powerButton, buttonsEnabledHasValue);
            ViewBindings.bindFlag(this.menuExtraButton, buttonsEnabledHasValue);
        }

        // Only the full-rebind bit selects this block, and no setter sets that bit. These
        // backgrounds are therefore applied on the first bind and on each invalidateAll, never on
        // a single property change.
        if ((flags & 2097152L) != 0) {
            RemoteButton okView = this.okButton;
            // The four buttons all pass 8.0f with no second color. The three touch pads share the
            // same two color resources with 12.0f and 3.0f, so a style change must be repeated for
            // each.
            int okColor = BaseViewHolder.getColorFromResource(2131099763, okView);
            ViewBindings.bindBackground(okView, okColor, 8.0f, 0, 0.0f);

            RemoteButton sourceView = this.sourceButton;
            int sourceColor = BaseViewHolder.getColorFromResource(2131099688, sourceView);
            ViewBindings.bindBackground(sourceView, sourceColor, 8.0f, 0, 0.0f);

            RemoteButton powerView = this.powerButton;
            int powerColor = BaseViewHolder.getColorFromResource(2131099648, powerView);
            ViewBindings.bindBackground(powerView, powerColor, 8.0f, 0, 0.0f);

            RemoteButton menuExtraView = this.menuExtraButton;
            int menuExtraColor = BaseViewHolder.getColorFromResource(2131099726, menuExtraView);
            ViewBindings.bindBackground(menuExtraView, menuExtraColor, 8.0f, 0, 0.0f);

            TouchPadView primaryPad = this.primaryTouchPad;
            int primaryColor1 = BaseViewHolder.getColorFromResource(2131099707, primaryPad);
            int primaryColor2 = BaseViewHolder.getColorFromResource(2131099712, this.primaryTouchPad);
            ViewBindings.bindBackground(primaryPad, primaryColor1, 12.0f, primaryColor2, 3.0f);

            TouchPadView secondaryPad = this.secondaryTouchPad;
            int secondaryColor1 = BaseViewHolder.getColorFromResource(2131099707, secondaryPad);
            int secondaryColor2 = BaseViewHolder.getColorFromResource(2131099712, this.secondaryTouchPad);
            ViewBindings.bindBackground(secondaryPad, secondaryColor1, 12.0f, secondaryColor2, 3.0f);

            TouchPadView tertiaryPad = this.tertiaryTouchPad;
            int tertiaryColor1 = BaseViewHolder.getColorFromResource(2131099707, tertiaryPad);
            int tertiaryColor2 = BaseViewHolder.getColorFromResource(2131099712, this.tertiaryTouchPad);
            ViewBindings.bindBackground(tertiaryPad, tertiaryColor1, 12.0f, tertiaryColor2, 3.0f);
        }

        if ((flags & 2099200L) != 0) {
            TextBindings.bindText(this.recordButton, recordText);
        }

        // Uses the same mask, 0x208000, that gated the visibility computation above, so
        // recordVisibleTemp is always set when this runs.
        if (recordVisibleHasValue) {
            this.recordButton.setVisibility(recordVisibleTemp);
        }

        if (subtitleButtonTextHasValue) {
            TextBindings.bindText(this.subtitleButton, subtitleButtonText);
        }

        // The top and bottom panels both follow topPanelsEnabled.
        if ((flags & 2098176L) != 0) {
            ViewBindings.bindFlag(this.topPanelLayout, topPanelsEnabledHasValue);
            ViewBindings.bindFlag(this.bottomPanelLayout, topPanelsEnabledHasValue);
        }

        // footerLayout and extraPanel both follow footerVisible.
        if ((flags & 2097156L) != 0) {
            ViewBindings.bindFlag(this.footerLayout, footerVisibleHasValue);
            ViewBindings.bindFlag(this.extraPanel, footerVisibleHasValue);
        }

        if ((flags & 2113536L) != 0) {
            ViewBindings.bindFlag(this.overlayLayout, overlayEnabledHasValue);
        }

        if ((flags & 2097153L) != 0) {
            ViewBindings.bindFlag(this.dialogLayout, dialogEnabledHasValue);
        }

        if ((flags & 2101248L) != 0) {
            ViewBindings.bindFlag(this.statusPanel, panelYVisibleHasValue);
        }

        if ((flags & 2097160L) != 0) {
            TextView label = this.titleLabel;
            TextBindings.bindText(label, titleText);
        }

        if (icon1IdHasValue) {
            ImageView image = this.icon1;
            ViewBindings.bindImage(image, icon1Id, null, null);
        }

        if ((flags & 2097168L) != 0) {
            TextView label = this.subtitleLabel;
            TextBindings.bindText(label, subtitleText);
        }

        if ((flags & 2097280L) != 0) {
            ImageView image = this.icon2;
            ViewBindings.bindImage(image, icon2Id, null, null);
        }

        if ((flags & 2097184L) != 0) {
            TextView label = this.timeLabel;
            TextBindings.bindText(label, timeText);
        }

        if ((flags & 2097216L) != 0) {
            TextView label = this.infoLabel;
            TextBindings.bindText(label, infoText);
        }

        if ((flags & 2097408L) != 0) {
            ImageView image = this.icon3;
            ViewBindings.bindImage(image, icon3Id, null, null);
        }

        if ((flags & 2097664L) != 0) {
            TextView label = this.hintLabel;
            TextBindings.bindText(label, hintText);
        }

        if (icon4IdHasValue) {
            ImageView image = this.icon4;
            ViewBindings.bindImage(image, icon4Id, null, null);
        }

        // icon5 and segmentGroup both follow groupEnabled.
        if ((flags & 3145728L) != 0) {
            ImageView image = this.icon5;
            ViewBindings.bindFlag(image, groupEnabledHasValue);

            SegmentedButtonGroup group = this.segmentGroup;
            ViewBindings.bindFlag(group, groupEnabledHasValue);
        }
    }

    /**
     * True while any dirty bit is set, including the full-rebind bit set during construction.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    /**
     * This binding observes no fields, so every change notification is reported as unhandled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int ventralField, Object object) {
        switch (localFieldId) {
            default: return false;
        }
    }

    /**
     * Replaces the dirty bits instead of adding to them. The full-rebind bit alone is enough,
     * since every mask in executeBindings includes it.
     */
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2097152L;
        }
        requestRebind();
    }

    /**
     * Each setter stores the value, marks its own bit, notifies its property id, then requests a
     * rebind. Storing the same value again still triggers a rebind.
     */
    public final void setTopPanelsEnabled(Boolean topPanelsEnabled) {
        this.topPanelsEnabled = topPanelsEnabled;
        synchronized (this) {
            pendingFlags |= 0x400L;
        }
        // Each setter passes its own property id; no two setters share one.
        notifyPropertyChanged(2);
        requestRebind();
    }

    public final void setButtonsEnabled(Boolean buttonsEnabled) {
        this.buttonsEnabled = buttonsEnabled;
        synchronized (this) {
            pendingFlags |= 0x40000L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final void setFooterVisible(Boolean footerVisible) {
        this.footerVisible = footerVisible;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    public final void setRecordVisible(Boolean recordVisible) {
        this.recordVisible = recordVisible;
        synchronized (this) {
            pendingFlags |= 0x8000L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final void setGroupEnabled(Boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
        synchronized (this) {
            pendingFlags |= 0x100000L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public final void setOverlayEnabled(Boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
        synchronized (this) {
            pendingFlags |= 0x4000L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    public final void setDialogEnabled(Boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    public final void setPanelYVisible(Boolean panelYVisible) {
        this.panelYVisible = panelYVisible;
        synchronized (this) {
            pendingFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public final void setIcon4Id(Integer icon4Id) {
        this.icon4Id = icon4Id;
        synchronized (this) {
            pendingFlags |= 0x20000L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    public final void setMuteImageId(Integer muteImageId) {
        this.muteImageId = muteImageId;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    public final void setIcon1Id(Integer icon1Id) {
        this.icon1Id = icon1Id;
        synchronized (this) {
            pendingFlags |= 0x80000L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    public final void setIcon3Id(Integer icon3Id) {
        this.icon3Id = icon3Id;
        synchronized (this) {
            pendingFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    public final void setIcon2Id(Integer icon2Id) {
        this.icon2Id = icon2Id;
        synchronized (this) {
            pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    public final void setTimeText(String timeText) {
        this.timeText = timeText;
        synchronized (this) {
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    public final void setMenuText(String menuText) {
        this.menuText = menuText;
        synchronized (this) {
            pendingFlags |= 0x2000L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
        synchronized (this) {
            pendingFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    public final void setRecordText(String recordText) {
        this.recordText = recordText;
        synchronized (this) {
            pendingFlags |= 0x800L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    public final void setSubtitleButtonText(String subtitleButtonText) {
        this.subtitleButtonText = subtitleButtonText;
        synchronized (this) {
            pendingFlags |= 0x10000L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    public final void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    public final void setInfoText(String infoText) {
        this.infoText = infoText;
        synchronized (this) {
            pendingFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    public final void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    public Boolean dialogEnabled;
    public Integer muteImageId;
    public Boolean footerVisible;
    public String titleText;
    public String subtitleText;
    public String timeText;
    public String infoText;
    public Integer icon2Id;
    public Integer icon3Id;
    public String hintText;
    public Boolean topPanelsEnabled;
    public String recordText;
    public Boolean panelYVisible;
    public String menuText;
    public Boolean overlayEnabled;
    public Boolean recordVisible;
    public String subtitleButtonText;
    public Integer icon4Id;
    public Boolean buttonsEnabled;
    public Integer icon1Id;
    public Boolean groupEnabled;
}
