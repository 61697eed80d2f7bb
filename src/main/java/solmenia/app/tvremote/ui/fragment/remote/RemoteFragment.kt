/*
 * Builds a TV remote screen from one data-bound layout and does all of its wiring in onCreateView.
 * Each panel's pad is sized once after its first layout pass, and then layout-change, touch, click
 * and segment-position listeners are attached, each built from this fragment plus an index. The
 * listener objects receive the fragment itself, so its public @JvmField fields are plain mutable
 * state they can reach. The binding must be inflated before any resize, bind or selection method
 * runs. While started, the fragment takes ConnectionStateEvent on the main thread, refreshes the
 * view model and reapplies the stored segment index.
 */
package solmenia.app.tvremote.ui.fragment.remote

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHost
import unnamed.AppBridge
import unnamed.RemoteButtonClickListener
import unnamed.RemoteKeyAction
import unnamed.ConnectionStateEvent
import unnamed.FragmentRemoteBinding
import unnamed.LgButtonListener
import unnamed.RemoteClickListener
import unnamed.RemoteKeyTouchListener
import unnamed.ConnectionManager
import unnamed.LayoutChangeListener
import unnamed.PanelClickListener
import unnamed.PositionListener
import unnamed.AppPreferences
import unnamed.RemoteKeyListener
import unnamed.PanelKeyAction
import unnamed.RemoteButtonListener
import unnamed.RemoteConnection
import unnamed.PanelKeyListener
import unnamed.RemoteTouchListener
import unnamed.RemoteSwipeHandler
import unnamed.RemoteViewModel
import unnamed.RootTouchListener

/**
 * Holds seven panel layouts in one binding, each with its own buttons, touch area and segment
 * group. Every panel is wired on creation, and the connected TV's brand decides which panel's segment
 * group receives the stored index.
 */
class RemoteFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every resize, bind and selection method reads it, and reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRemoteBinding
    /**
     * ViewModelProvider(this) scopes the view model to the fragment rather than to its view, so
     * the same instance survives view recreation and configuration changes as long as the
     * fragment's ViewModelStore is kept.
     */
    val viewModel: RemoteViewModel by lazy { ViewModelProvider(this)[RemoteViewModel::class.java] }
    @JvmField val timer = Timer()
    @JvmField var dragging = false
    @JvmField var pressed = false
    @JvmField var multiTouch = false
    @JvmField var firstLoad = true
    @JvmField var lastX = 0f
    @JvmField var lastY = 0f
    /**
     * The start point begins as NaN rather than 0. Every comparison with NaN is false, so a test
     * such as startX < x cannot succeed before a real coordinate is stored.
     */
    @JvmField var startX = Float.NaN
    @JvmField var startY = Float.NaN
    @JvmField var scrollOffsetX = 0
    @JvmField var scrollOffsetY = 0
    @JvmField var lastUpdateTime = 0L
    /**
     * Starts true. updateSegmentSelection sets it to false and posts a reset to true 500 ms later.
     */
    @JvmField var restoreSelection = true
    @JvmField var scrollTask: RemoteConnection? = null

    /**
     * Null until onAttach runs; from then on it is the attach context itself, seen as an
     * ActivityHost.
     */
    @JvmField var listener: ActivityHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ActivityHost. Attaching to any other context makes this
        // cast throw ClassCastException before the fragment reaches onCreate.
        listener = context as ActivityHost
    }

    /**
     * Each resize call registers a one-shot doOnLayout action. The freshly inflated views have not
     * been laid out yet, so every action runs on the first layout pass, after this method has
     * returned the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRemoteBinding.inflate(inflater, container, false)
        // This is the first access of the lazy viewModel, so the ViewModel is created or fetched
        // here and handed to the layout's binding expressions.
        binding.viewModel = viewModel
        // Ties data-binding observation to the view lifecycle, so bound LiveData stops updating
        // the views once they are destroyed, even though the view model lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // These calls must follow inflation because each one reaches into binding. Their order
        // among themselves does not matter, since each one touches only its own panel.
        resizeBottomPanel()
        resizeRemotePanel()
        resizeSidePanel()
        resizeTopPanel()
        resizeMainPanel()
        resizeSecondaryPanel()
        resizeExtraPanel()

        // Layout-change listeners are numbered per panel: bottom 0, remote 1, top 2, side 3, main
        // 4, secondary 5, extra 6. Unlike doOnLayout, they stay registered and fire on every later
        // layout of contentArea, not only the first.
        binding.bottomPanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
        binding.remotePanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
        binding.topPanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 2))
        binding.sidePanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 3))
        binding.mainPanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 4))
        binding.secondaryPanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 5))
        binding.extraPanel.contentArea.addOnLayoutChangeListener(LayoutChangeListener(this, 6))

        // Attaches every click, button-touch and segment listener of all seven panels;
        // bindRemoteListeners calls the other three bind methods itself.
        bindRemoteListeners()

        // Swipe handlers are numbered 0..4 over the bottom, secondary, top, extra and side touch
        // areas. The main panel's touch area takes RootTouchListener, which carries no index.
        binding.bottomPanel.touchArea.setOnTouchListener(RemoteSwipeHandler(this, 0))
        binding.secondaryPanel.touchArea.setOnTouchListener(RemoteSwipeHandler(this, 1))
        binding.topPanel.touchArea.setOnTouchListener(RemoteSwipeHandler(this, 2))
        binding.mainPanel.touchArea.setOnTouchListener(RootTouchListener(this))
        binding.extraPanel.touchArea.setOnTouchListener(RemoteSwipeHandler(this, 3))
        binding.sidePanel.touchArea.setOnTouchListener(RemoteSwipeHandler(this, 4))

        // RemoteTouchListener keeps its own numbering, 0 for the bottom panel's swipeArea and 1
        // for the remote panel's gestureArea, independent of the RemoteSwipeHandler indices above.
        binding.bottomPanel.swipeArea.setOnTouchListener(RemoteTouchListener(this, 0))
        binding.remotePanel.gestureArea.setOnTouchListener(RemoteTouchListener(this, 1))

        return binding.root
    }

    /**
     * Runs before onViewStateRestored, which calls updateSegmentSelection again. On creation the
     * stored index is therefore applied twice, the second time after the saved view state has been
     * put back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshTasks()
        updateSegmentSelection()
    }

    /**
     * Each listener class keeps its own index numbering, and within a class every index is bound
     * exactly once across all panels. For example, PanelClickListener gets every value 0..29,
     * split between this panel and the top panel. PanelClickListener 29 and RemoteKeyAction 29
     * here are unrelated. A new binding keeps this rule by taking an unused index of its class.
     */
    fun bindMainListeners() {
        // Panels reuse the same id names, so this keyButton28 is a different view from
        // bottomPanel.keyButton28, which carries RemoteKeyListener 13. The listener class and
        // index depend on the panel, not on the id.
        binding.mainPanel.keyButton28.setOnClickListener(PanelClickListener(this, 1))
        binding.mainPanel.keyButton22.setOnClickListener(PanelClickListener(this, 11))
        binding.mainPanel.keyButton33.setOnClickListener(PanelClickListener(this, 17))
        binding.mainPanel.keyButton35.setOnClickListener(PanelClickListener(this, 29))
        // RemoteClickListener takes 1..8 in this panel. Indices 0, 9 and 15 are on the top panel
        // and 10..14 on the side panel, so each of 0..15 appears once.
        binding.mainPanel.keyButton12.setOnClickListener(RemoteClickListener(this, 5))
        binding.mainPanel.keyButton18.setOnClickListener(RemoteClickListener(this, 6))
        binding.mainPanel.keyButton14.setOnClickListener(RemoteClickListener(this, 7))
        binding.mainPanel.keyButton20.setOnClickListener(RemoteClickListener(this, 8))
        // RemoteKeyAction takes 21..29 here. The top panel holds 18..20, the extra panel 10..17
        // and the remote panel 0..9.
        binding.mainPanel.touchButton6.setOnButtonTouchListener(RemoteKeyAction(this, 29))
        binding.mainPanel.touchButton3.setOnButtonTouchListener(RemoteKeyTouchListener(this, 0))
        binding.mainPanel.touchButton4.setOnButtonTouchListener(RemoteKeyAction(this, 21))
        binding.mainPanel.touchButton5.setOnButtonTouchListener(RemoteKeyAction(this, 22))
        binding.mainPanel.keyButton17.setOnClickListener(PanelClickListener(this, 2))

        binding.mainPanel.keyButton30.setOnClickListener(PanelClickListener(this, 4))
        binding.mainPanel.keyButton21.setOnClickListener(PanelClickListener(this, 5))
        binding.mainPanel.keyButton36.setOnClickListener(PanelClickListener(this, 6))
        binding.mainPanel.keyButton15.setOnClickListener(PanelClickListener(this, 7))
        binding.mainPanel.keyButton27.setOnClickListener(PanelClickListener(this, 8))
        binding.mainPanel.keyButton26.setOnClickListener(PanelClickListener(this, 9))
        binding.mainPanel.keyButton32.setOnClickListener(PanelClickListener(this, 10))
        binding.mainPanel.imageButton1.setOnImageButtonTouchListener(RemoteKeyAction(this, 23))
        binding.mainPanel.imageButton2.setOnImageButtonTouchListener(RemoteKeyAction(this, 24))
        binding.mainPanel.keyButton29.setOnClickListener(PanelClickListener(this, 13))
        binding.mainPanel.keyButton24.setOnClickListener(PanelClickListener(this, 14))

        binding.mainPanel.touchButton7.setOnButtonTouchListener(RemoteKeyAction(this, 25))
        binding.mainPanel.touchButton8.setOnButtonTouchListener(RemoteKeyAction(this, 26))
        binding.mainPanel.touchButton1.setOnButtonTouchListener(RemoteKeyAction(this, 27))
        binding.mainPanel.touchButton2.setOnButtonTouchListener(RemoteKeyAction(this, 28))

        binding.mainPanel.keyButton34.setOnClickListener(PanelClickListener(this, 15))
        binding.mainPanel.keyButton16.setOnClickListener(PanelClickListener(this, 16))

        binding.mainPanel.keyButton1.setOnClickListener(PanelClickListener(this, 18))
        binding.mainPanel.keyButton2.setOnClickListener(PanelClickListener(this, 20))
        binding.mainPanel.keyButton3.setOnClickListener(PanelClickListener(this, 21))
        binding.mainPanel.keyButton4.setOnClickListener(PanelClickListener(this, 22))

        binding.mainPanel.keyButton5.setOnClickListener(PanelClickListener(this, 23))
        binding.mainPanel.keyButton6.setOnClickListener(PanelClickListener(this, 24))
        binding.mainPanel.keyButton7.setOnClickListener(PanelClickListener(this, 25))
        binding.mainPanel.keyButton8.setOnClickListener(PanelClickListener(this, 26))
        binding.mainPanel.keyButton9.setOnClickListener(PanelClickListener(this, 27))
        binding.mainPanel.keyButton10.setOnClickListener(PanelClickListener(this, 28))
        binding.mainPanel.keyButton31.setOnClickListener(RemoteClickListener(this, 1))

        binding.mainPanel.keyButton25.setOnClickListener(RemoteClickListener(this, 2))
        binding.mainPanel.keyButton37.setOnClickListener(RemoteClickListener(this, 3))
        binding.mainPanel.keyButton11.setOnClickListener(RemoteClickListener(this, 4))

        // PositionListener numbering covers the eight segment groups once each: side 0, secondary
        // 1, bottom 2 and 3, remote 4, extra 5, top 6, main 7.
        binding.mainPanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 7))
    }

    /**
     * PanelKeyAction and RemoteKeyListener here share their 0..29 ranges with the
     * bottom, top and side panels.
     */
    fun bindSecondaryListeners() {
        // RemoteButtonListener 27..29 are on this panel. PanelKeyAction takes 8..14 here, and
        // RemoteKeyListener takes 0..5, 7..10 and 12, with 6 and 11 on the top panel.
        binding.secondaryPanel.keyButton11.setOnClickListener(RemoteButtonListener(this, 27))
        binding.secondaryPanel.keyButton8.setOnClickListener(RemoteKeyListener(this, 7))
        binding.secondaryPanel.touchButton2.setOnButtonTouchListener(PanelKeyAction(this, 10))
        binding.secondaryPanel.touchButton3.setOnButtonTouchListener(PanelKeyAction(this, 11))
        binding.secondaryPanel.touchButton4.setOnButtonTouchListener(PanelKeyAction(this, 12))
        binding.secondaryPanel.touchButton1.setOnButtonTouchListener(PanelKeyAction(this, 13))
        binding.secondaryPanel.keyButton10.setOnClickListener(RemoteKeyListener(this, 9))
        binding.secondaryPanel.keyButton1.setOnClickListener(RemoteKeyListener(this, 10))
        binding.secondaryPanel.imageButton2.setOnImageButtonTouchListener(PanelKeyAction(this, 14))
        binding.secondaryPanel.keyButton3.setOnClickListener(RemoteKeyListener(this, 12))
        binding.secondaryPanel.imageButton3.setOnImageButtonTouchListener(PanelKeyAction(this, 8))
        binding.secondaryPanel.imageButton1.setOnImageButtonTouchListener(PanelKeyAction(this, 9))
        binding.secondaryPanel.keyButton7.setOnClickListener(RemoteButtonListener(this, 28))
        binding.secondaryPanel.keyButton5.setOnClickListener(RemoteButtonListener(this, 29))
        binding.secondaryPanel.keyButton13.setOnClickListener(RemoteKeyListener(this, 0))
        binding.secondaryPanel.keyButton12.setOnClickListener(RemoteKeyListener(this, 1))
        binding.secondaryPanel.keyButton2.setOnClickListener(RemoteKeyListener(this, 2))
        binding.secondaryPanel.keyButton4.setOnClickListener(RemoteKeyListener(this, 3))
        binding.secondaryPanel.keyButton6.setOnClickListener(RemoteKeyListener(this, 4))
        binding.secondaryPanel.keyButton14.setOnClickListener(RemoteKeyListener(this, 5))
        binding.secondaryPanel.keyButton9.setOnClickListener(RemoteKeyListener(this, 8))
        binding.secondaryPanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 1))
    }

    /**
     * Wires the extra, bottom, top and remote panels in that order, then calls the three other
     * bind methods for the secondary, side and main panels. Each view gets exactly one listener
     * call in this class, so no call overrides an earlier one, and the order does not change which
     * listener a view ends up with.
     */
    fun bindRemoteListeners() {
        // In this panel, RemoteKeyAction takes 10..17, and RemoteButtonClickListener shares the
        // range 0..29 with the top panel.
        binding.extraPanel.keyButton2.setOnClickListener(LgButtonListener(this, 28))
        // RemoteButtonClickListener takes 1..7 and 9..13 here; 0, 8 and 14..29 are on the top
        // panel.
        binding.extraPanel.keyButton3.setOnClickListener(RemoteButtonClickListener(this, 6))
        binding.extraPanel.keyButton11.setOnClickListener(RemoteButtonClickListener(this, 10))
        binding.extraPanel.keyButton5.setOnClickListener(RemoteButtonClickListener(this, 11))
        binding.extraPanel.touchButton2.setOnButtonTouchListener(RemoteKeyAction(this, 14))
        binding.extraPanel.touchButton3.setOnButtonTouchListener(RemoteKeyAction(this, 15))
        binding.extraPanel.touchButton4.setOnButtonTouchListener(RemoteKeyAction(this, 16))
        binding.extraPanel.touchButton1.setOnButtonTouchListener(RemoteKeyAction(this, 17))
        binding.extraPanel.keyButton12.setOnClickListener(RemoteButtonClickListener(this, 12))
        binding.extraPanel.keyButton6.setOnClickListener(RemoteButtonClickListener(this, 13))
        binding.extraPanel.keyButton4.setOnClickListener(LgButtonListener(this, 29))

        binding.extraPanel.imageButton2.setOnImageButtonTouchListener(RemoteKeyAction(this, 10))
        binding.extraPanel.imageButton1.setOnImageButtonTouchListener(RemoteKeyAction(this, 11))
        binding.extraPanel.keyButton10.setOnClickListener(RemoteButtonClickListener(this, 1))
        binding.extraPanel.keyButton8.setOnClickListener(RemoteButtonClickListener(this, 2))
        binding.extraPanel.touchButton6.setOnButtonTouchListener(RemoteKeyAction(this, 12))
        binding.extraPanel.touchButton5.setOnButtonTouchListener(RemoteKeyAction(this, 13))
        binding.extraPanel.keyButton7.setOnClickListener(RemoteButtonClickListener(this, 3))
        binding.extraPanel.keyButton13.setOnClickListener(RemoteButtonClickListener(this, 4))
        binding.extraPanel.keyButton9.setOnClickListener(RemoteButtonClickListener(this, 5))
        binding.extraPanel.keyButton14.setOnClickListener(RemoteButtonClickListener(this, 7))
        binding.extraPanel.keyButton1.setOnClickListener(RemoteButtonClickListener(this, 9))
        binding.extraPanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 5))

        // RemoteKeyListener takes 13..29 here. PanelKeyListener takes 0..17 here, with
        // the rest of 0..29 in the top and remote panels.
        binding.bottomPanel.keyButton28.setOnClickListener(RemoteKeyListener(this, 13))
        binding.bottomPanel.keyButton22.setOnClickListener(RemoteKeyListener(this, 22))
        binding.bottomPanel.keyButton33.setOnClickListener(RemoteKeyListener(this, 27))
        binding.bottomPanel.keyButton35.setOnClickListener(PanelKeyListener(this, 8))
        binding.bottomPanel.keyButton12.setOnClickListener(PanelKeyListener(this, 14))
        binding.bottomPanel.keyButton18.setOnClickListener(PanelKeyListener(this, 15))
        binding.bottomPanel.keyButton14.setOnClickListener(PanelKeyListener(this, 16))
        binding.bottomPanel.keyButton20.setOnClickListener(PanelKeyListener(this, 17))
        // PanelKeyAction on this panel takes 15, 16, 18..22, 24, 28 and 29. The side, top and
        // secondary panels hold the rest of 0..29.
        binding.bottomPanel.touchButton4.setOnButtonTouchListener(PanelKeyAction(this, 28))
        binding.bottomPanel.touchButton5.setOnButtonTouchListener(PanelKeyAction(this, 29))
        binding.bottomPanel.touchButton6.setOnButtonTouchListener(PanelKeyAction(this, 15))
        binding.bottomPanel.touchButton3.setOnButtonTouchListener(PanelKeyAction(this, 16))
        binding.bottomPanel.keyButton17.setOnClickListener(RemoteKeyListener(this, 14))
        binding.bottomPanel.keyButton30.setOnClickListener(RemoteKeyListener(this, 15))
        binding.bottomPanel.keyButton21.setOnClickListener(RemoteKeyListener(this, 16))
        binding.bottomPanel.keyButton36.setOnClickListener(RemoteKeyListener(this, 17))
        binding.bottomPanel.keyButton15.setOnClickListener(RemoteKeyListener(this, 18))
        binding.bottomPanel.keyButton27.setOnClickListener(RemoteKeyListener(this, 19))
        binding.bottomPanel.keyButton26.setOnClickListener(RemoteKeyListener(this, 20))
        binding.bottomPanel.keyButton32.setOnClickListener(RemoteKeyListener(this, 21))
        binding.bottomPanel.imageButton1.setOnImageButtonTouchListener(PanelKeyAction(this, 18))
        binding.bottomPanel.imageButton2.setOnImageButtonTouchListener(PanelKeyAction(this, 19))
        binding.bottomPanel.keyButton29.setOnClickListener(RemoteKeyListener(this, 23))
        binding.bottomPanel.keyButton24.setOnClickListener(RemoteKeyListener(this, 24))
        binding.bottomPanel.touchButton7.setOnButtonTouchListener(PanelKeyAction(this, 20))
        binding.bottomPanel.touchButton8.setOnButtonTouchListener(PanelKeyAction(this, 21))
        binding.bottomPanel.touchButton1.setOnButtonTouchListener(PanelKeyAction(this, 22))
        binding.bottomPanel.touchButton2.setOnButtonTouchListener(PanelKeyAction(this, 24))
        binding.bottomPanel.keyButton34.setOnClickListener(RemoteKeyListener(this, 25))
        binding.bottomPanel.keyButton16.setOnClickListener(RemoteKeyListener(this, 26))
        binding.bottomPanel.keyButton1.setOnClickListener(RemoteKeyListener(this, 28))
        binding.bottomPanel.keyButton2.setOnClickListener(RemoteKeyListener(this, 29))

        // This block gives PanelKeyListener 0..7 and 9..13. Together with 8 and 14..17 on the
        // buttons above, it makes up this panel's 0..17.
        binding.bottomPanel.keyButton3.setOnClickListener(PanelKeyListener(this, 0))
        binding.bottomPanel.keyButton4.setOnClickListener(PanelKeyListener(this, 1))
        binding.bottomPanel.keyButton5.setOnClickListener(PanelKeyListener(this, 2))
        binding.bottomPanel.keyButton6.setOnClickListener(PanelKeyListener(this, 3))
        binding.bottomPanel.keyButton7.setOnClickListener(PanelKeyListener(this, 4))
        binding.bottomPanel.keyButton8.setOnClickListener(PanelKeyListener(this, 5))
        binding.bottomPanel.keyButton9.setOnClickListener(PanelKeyListener(this, 6))
        binding.bottomPanel.keyButton10.setOnClickListener(PanelKeyListener(this, 7))
        binding.bottomPanel.keyButton23.setOnClickListener(PanelKeyListener(this, 9))
        binding.bottomPanel.keyButton31.setOnClickListener(PanelKeyListener(this, 10))
        binding.bottomPanel.keyButton25.setOnClickListener(PanelKeyListener(this, 11))
        binding.bottomPanel.keyButton37.setOnClickListener(PanelKeyListener(this, 12))
        binding.bottomPanel.keyButton11.setOnClickListener(PanelKeyListener(this, 13))
        // secondSegmentGroup is wired only on the bottom panel. It gets PositionListener 3, and
        // updateSegmentSelection never moves it; it moves only segmentGroup.
        binding.bottomPanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 2))
        binding.bottomPanel.secondSegmentGroup.setOnPositionChangedListener(PositionListener(this, 3))

        // The top panel's buttons use nine listener classes and mostly take the leftover indices
        // of each. Examples are PanelClickListener 0, 3, 12 and 19, RemoteKeyListener 6 and 11,
        // and PanelKeyAction 5, 7, 17, 23, 25, 26 and 27.
        binding.topPanel.keyButton28.setOnClickListener(RemoteButtonListener(this, 0))
        binding.topPanel.keyButton22.setOnClickListener(RemoteButtonListener(this, 18))
        binding.topPanel.keyButton33.setOnClickListener(LgButtonListener(this, 2))
        binding.topPanel.keyButton35.setOnClickListener(RemoteButtonClickListener(this, 20))
        binding.topPanel.keyButton12.setOnClickListener(RemoteButtonClickListener(this, 27))
        binding.topPanel.keyButton18.setOnClickListener(RemoteButtonClickListener(this, 28))

        binding.topPanel.keyButton14.setOnClickListener(RemoteButtonClickListener(this, 29))
        binding.topPanel.keyButton20.setOnClickListener(PanelClickListener(this, 0))
        binding.topPanel.touchButton6.setOnButtonTouchListener(RemoteKeyAction(this, 19))
        binding.topPanel.touchButton3.setOnButtonTouchListener(RemoteKeyAction(this, 20))
        binding.topPanel.touchButton4.setOnButtonTouchListener(PanelKeyAction(this, 27))
        binding.topPanel.touchButton5.setOnButtonTouchListener(RemoteKeyAction(this, 18))
        binding.topPanel.keyButton17.setOnClickListener(RemoteButtonClickListener(this, 26))
        binding.topPanel.keyButton30.setOnClickListener(PanelClickListener(this, 3))
        binding.topPanel.keyButton21.setOnClickListener(PanelClickListener(this, 12))
        binding.topPanel.keyButton36.setOnClickListener(PanelClickListener(this, 19))
        binding.topPanel.keyButton15.setOnClickListener(RemoteClickListener(this, 0))
        binding.topPanel.keyButton27.setOnClickListener(RemoteClickListener(this, 9))
        binding.topPanel.keyButton26.setOnClickListener(RemoteClickListener(this, 15))
        binding.topPanel.keyButton32.setOnClickListener(RemoteButtonListener(this, 7))
        binding.topPanel.imageButton1.setOnImageButtonTouchListener(PanelKeyAction(this, 5))
        binding.topPanel.imageButton2.setOnImageButtonTouchListener(PanelKeyAction(this, 7))
        binding.topPanel.keyButton29.setOnClickListener(RemoteKeyListener(this, 6))
        binding.topPanel.keyButton24.setOnClickListener(RemoteKeyListener(this, 11))
        binding.topPanel.touchButton7.setOnButtonTouchListener(PanelKeyAction(this, 17))
        binding.topPanel.touchButton8.setOnButtonTouchListener(PanelKeyAction(this, 23))
        binding.topPanel.touchButton1.setOnButtonTouchListener(PanelKeyAction(this, 25))
        binding.topPanel.touchButton2.setOnButtonTouchListener(PanelKeyAction(this, 26))
        binding.topPanel.keyButton34.setOnClickListener(PanelKeyListener(this, 18))
        binding.topPanel.keyButton16.setOnClickListener(PanelKeyListener(this, 26))
        binding.topPanel.keyButton1.setOnClickListener(LgButtonListener(this, 12))
        binding.topPanel.keyButton2.setOnClickListener(LgButtonListener(this, 23))

        // From here to keyButton11, this panel's buttons all take RemoteButtonClickListener: 0, 8,
        // 14..19 and 21..25. With 20 and 26..29 above, they fill every index the extra panel
        // leaves open.
        binding.topPanel.keyButton3.setOnClickListener(RemoteButtonClickListener(this, 0))
        binding.topPanel.keyButton4.setOnClickListener(RemoteButtonClickListener(this, 8))
        binding.topPanel.keyButton5.setOnClickListener(RemoteButtonClickListener(this, 14))
        binding.topPanel.keyButton6.setOnClickListener(RemoteButtonClickListener(this, 15))
        binding.topPanel.keyButton7.setOnClickListener(RemoteButtonClickListener(this, 16))
        binding.topPanel.keyButton8.setOnClickListener(RemoteButtonClickListener(this, 17))
        binding.topPanel.keyButton9.setOnClickListener(RemoteButtonClickListener(this, 18))
        binding.topPanel.keyButton10.setOnClickListener(RemoteButtonClickListener(this, 19))
        binding.topPanel.keyButton23.setOnClickListener(RemoteButtonClickListener(this, 21))
        binding.topPanel.keyButton31.setOnClickListener(RemoteButtonClickListener(this, 22))
        binding.topPanel.keyButton25.setOnClickListener(RemoteButtonClickListener(this, 23))
        binding.topPanel.keyButton37.setOnClickListener(RemoteButtonClickListener(this, 24))
        binding.topPanel.keyButton11.setOnClickListener(RemoteButtonClickListener(this, 25))
        binding.topPanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 6))

        // In this panel, RemoteKeyAction takes 0..9 and LgButtonListener takes most of 0..29.
        // The remaining LgButtonListener indices go to the extra and top panels.
        binding.remotePanel.keyButton28.setOnClickListener(PanelKeyListener(this, 19))
        // PanelKeyListener takes 19..25 and 27..29 on this panel; 18 and 26 are on the top panel.
        binding.remotePanel.keyButton22.setOnClickListener(PanelKeyListener(this, 29))
        binding.remotePanel.keyButton33.setOnClickListener(LgButtonListener(this, 5))
        binding.remotePanel.keyButton35.setOnClickListener(LgButtonListener(this, 17))
        binding.remotePanel.keyButton12.setOnClickListener(LgButtonListener(this, 24))
        binding.remotePanel.keyButton18.setOnClickListener(LgButtonListener(this, 25))
        binding.remotePanel.keyButton13.setOnClickListener(LgButtonListener(this, 26))
        binding.remotePanel.keyButton19.setOnClickListener(LgButtonListener(this, 27))
        binding.remotePanel.touchButton6.setOnButtonTouchListener(RemoteKeyAction(this, 8))
        binding.remotePanel.touchButton3.setOnButtonTouchListener(RemoteKeyAction(this, 9))
        binding.remotePanel.touchButton4.setOnButtonTouchListener(RemoteKeyAction(this, 0))
        binding.remotePanel.touchButton5.setOnButtonTouchListener(RemoteKeyAction(this, 1))
        binding.remotePanel.keyButton17.setOnClickListener(PanelKeyListener(this, 20))
        binding.remotePanel.keyButton30.setOnClickListener(PanelKeyListener(this, 21))
        binding.remotePanel.keyButton21.setOnClickListener(PanelKeyListener(this, 22))
        binding.remotePanel.keyButton36.setOnClickListener(PanelKeyListener(this, 23))
        binding.remotePanel.keyButton15.setOnClickListener(PanelKeyListener(this, 24))
        binding.remotePanel.keyButton27.setOnClickListener(PanelKeyListener(this, 25))
        binding.remotePanel.keyButton26.setOnClickListener(PanelKeyListener(this, 27))
        binding.remotePanel.keyButton32.setOnClickListener(PanelKeyListener(this, 28))
        binding.remotePanel.imageButton1.setOnImageButtonTouchListener(RemoteKeyAction(this, 2))
        binding.remotePanel.imageButton2.setOnImageButtonTouchListener(RemoteKeyAction(this, 3))
        binding.remotePanel.keyButton29.setOnClickListener(LgButtonListener(this, 0))
        binding.remotePanel.keyButton24.setOnClickListener(LgButtonListener(this, 1))
        binding.remotePanel.touchButton7.setOnButtonTouchListener(RemoteKeyAction(this, 4))
        binding.remotePanel.touchButton8.setOnButtonTouchListener(RemoteKeyAction(this, 5))
        binding.remotePanel.touchButton1.setOnButtonTouchListener(RemoteKeyAction(this, 6))
        binding.remotePanel.touchButton2.setOnButtonTouchListener(RemoteKeyAction(this, 7))
        binding.remotePanel.keyButton34.setOnClickListener(LgButtonListener(this, 3))
        binding.remotePanel.keyButton16.setOnClickListener(LgButtonListener(this, 4))
        binding.remotePanel.keyButton1.setOnClickListener(LgButtonListener(this, 6))
        binding.remotePanel.keyButton2.setOnClickListener(LgButtonListener(this, 7))
        binding.remotePanel.keyButton3.setOnClickListener(LgButtonListener(this, 8))
        binding.remotePanel.keyButton4.setOnClickListener(LgButtonListener(this, 9))
        binding.remotePanel.keyButton5.setOnClickListener(LgButtonListener(this, 10))
        binding.remotePanel.keyButton6.setOnClickListener(LgButtonListener(this, 11))
        binding.remotePanel.keyButton7.setOnClickListener(LgButtonListener(this, 13))
        binding.remotePanel.keyButton8.setOnClickListener(LgButtonListener(this, 14))
        binding.remotePanel.keyButton9.setOnClickListener(LgButtonListener(this, 15))
        binding.remotePanel.keyButton10.setOnClickListener(LgButtonListener(this, 16))
        binding.remotePanel.keyButton23.setOnClickListener(LgButtonListener(this, 18))
        binding.remotePanel.keyButton31.setOnClickListener(LgButtonListener(this, 19))
        binding.remotePanel.keyButton25.setOnClickListener(LgButtonListener(this, 20))
        binding.remotePanel.keyButton37.setOnClickListener(LgButtonListener(this, 21))
        binding.remotePanel.keyButton11.setOnClickListener(LgButtonListener(this, 22))
        binding.remotePanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 4))

        bindSecondaryListeners()
        bindExtraListeners()
        bindMainListeners()
    }

    /**
     * Wires only the side panel. Most of its buttons take RemoteButtonListener; the rest take
     * RemoteClickListener 10..14, PanelKeyAction 0..4 and 6, and the segment group takes
     * PositionListener 0.
     */
    fun bindExtraListeners() {
        // RemoteButtonListener takes most of 0..29 here. Indices 0, 7 and 18 go to the top panel,
        // and 27..29 go to the secondary panel. RemoteKeyTouchListener takes 1..4 here, and 0 is in the
        // main panel.
        binding.sidePanel.keyButton28.setOnClickListener(RemoteClickListener(this, 10))
        binding.sidePanel.keyButton22.setOnClickListener(RemoteButtonListener(this, 2))
        binding.sidePanel.keyButton33.setOnClickListener(RemoteButtonListener(this, 11))
        binding.sidePanel.keyButton35.setOnClickListener(RemoteButtonListener(this, 22))
        binding.sidePanel.keyButton12.setOnClickListener(RemoteButtonListener(this, 23))
        binding.sidePanel.keyButton18.setOnClickListener(RemoteButtonListener(this, 24))
        binding.sidePanel.keyButton14.setOnClickListener(RemoteButtonListener(this, 25))
        binding.sidePanel.keyButton20.setOnClickListener(RemoteButtonListener(this, 26))
        binding.sidePanel.touchButton6.setOnButtonTouchListener(PanelKeyAction(this, 4))
        binding.sidePanel.touchButton3.setOnButtonTouchListener(PanelKeyAction(this, 6))
        binding.sidePanel.touchButton4.setOnButtonTouchListener(RemoteKeyTouchListener(this, 1))
        binding.sidePanel.touchButton5.setOnButtonTouchListener(RemoteKeyTouchListener(this, 2))
        binding.sidePanel.keyButton17.setOnClickListener(RemoteClickListener(this, 11))
        binding.sidePanel.keyButton27.setOnClickListener(RemoteClickListener(this, 12))
        binding.sidePanel.keyButton26.setOnClickListener(RemoteClickListener(this, 13))
        binding.sidePanel.keyButton32.setOnClickListener(RemoteClickListener(this, 14))
        binding.sidePanel.imageButton1.setOnImageButtonTouchListener(RemoteKeyTouchListener(this, 3))
        binding.sidePanel.imageButton2.setOnImageButtonTouchListener(RemoteKeyTouchListener(this, 4))
        binding.sidePanel.keyButton24.setOnClickListener(RemoteButtonListener(this, 1))
        binding.sidePanel.touchButton7.setOnButtonTouchListener(PanelKeyAction(this, 0))
        binding.sidePanel.touchButton8.setOnButtonTouchListener(PanelKeyAction(this, 1))
        binding.sidePanel.touchButton1.setOnButtonTouchListener(PanelKeyAction(this, 2))
        binding.sidePanel.touchButton2.setOnButtonTouchListener(PanelKeyAction(this, 3))
        binding.sidePanel.keyButton34.setOnClickListener(RemoteButtonListener(this, 3))
        binding.sidePanel.keyButton16.setOnClickListener(RemoteButtonListener(this, 4))
        binding.sidePanel.keyButton1.setOnClickListener(RemoteButtonListener(this, 5))
        binding.sidePanel.keyButton2.setOnClickListener(RemoteButtonListener(this, 6))
        binding.sidePanel.keyButton3.setOnClickListener(RemoteButtonListener(this, 8))
        binding.sidePanel.keyButton4.setOnClickListener(RemoteButtonListener(this, 9))
        binding.sidePanel.keyButton5.setOnClickListener(RemoteButtonListener(this, 10))
        binding.sidePanel.keyButton6.setOnClickListener(RemoteButtonListener(this, 12))
        binding.sidePanel.keyButton7.setOnClickListener(RemoteButtonListener(this, 13))
        binding.sidePanel.keyButton8.setOnClickListener(RemoteButtonListener(this, 14))
        binding.sidePanel.keyButton9.setOnClickListener(RemoteButtonListener(this, 15))
        binding.sidePanel.keyButton10.setOnClickListener(RemoteButtonListener(this, 16))
        binding.sidePanel.keyButton31.setOnClickListener(RemoteButtonListener(this, 17))
        binding.sidePanel.keyButton25.setOnClickListener(RemoteButtonListener(this, 19))
        binding.sidePanel.keyButton37.setOnClickListener(RemoteButtonListener(this, 20))
        binding.sidePanel.keyButton11.setOnClickListener(RemoteButtonListener(this, 21))
        binding.sidePanel.segmentGroup.setOnPositionChangedListener(PositionListener(this, 0))
    }

    /**
     * Sizes the main panel's pad width and its keypad once, from the first measured size of
     * contentArea. Later size changes of contentArea do not run this block again.
     */
    fun resizeMainPanel() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this layout action finally runs.
        binding.mainPanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            val maxWidth = AppBridge.dpToPx(context, 240f).toInt()
            val availableWidth = view.measuredWidth
            val availableHeight = view.measuredHeight
            // The pad width is the smallest of contentArea's width, its height and the cap, so it
            // never exceeds either side of contentArea; only the width is changed here. For
            // example, 720 x 1000 px with a 480 px cap gives 480.
            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            // The cast holds only if padArea carries ConstraintLayout params, which a
            // ConstraintLayout parent gives its children; otherwise it throws ClassCastException.
            val padParams = binding.mainPanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            padParams.width = targetSize
            // Reassigning layoutParams, rather than only mutating the object, calls requestLayout,
            // so the new width takes effect on the next layout pass.
            binding.mainPanel.padArea.layoutParams = padParams

            // The keypad is a grid of three columns and four rows with a margin between cells
            val margin = AppBridge.dpToPx(context, 10f).toInt()
            // This is the height left for four rows of cells once the three gaps between them are
            // taken out.
            val maxHeight = view.measuredHeight - (margin * 3)
            // Cells of side maxHeight / 4 fill that height, and three of them plus the two column
            // gaps give the width. Integer arithmetic truncates: maxHeight 941 gives 941 * 3 / 4 =
            // 705.
            val width = (maxHeight * 3 / 4) + (margin * 2)
            val freeWidth = AppBridge.dpToPx(context, 120f).toInt()
            // freeWidth must stay free beside the keypad, so a width of measuredWidth - freeWidth
            // or more is cut to exactly that value. At equality both branches give the same
            // number.
            val fittedWidth = if (width >= view.measuredWidth - freeWidth) { view.measuredWidth - freeWidth } else { width }
            val maxKeypadWidth = AppBridge.dpToPx(context, 280f).toInt()
            val keypadWidth = minOf(fittedWidth, maxKeypadWidth)
            // Height is derived back from the final width with the inverse ratio, so the cells
            // stay square after any capping. Example with contentArea 720 x 1000 px, margin 20 and
            // freeWidth 240: maxHeight is 940, and width is 705 + 40 = 745, cut to 720 - 240 =
            // 480. With maxKeypadWidth above 480, keypadWidth is 480 and height = 60 + 440 * 4 / 3
            // = 60 + 586 = 646, so each cell is about 146 px wide and tall.
            val height = margin * 3 + ((keypadWidth - (margin * 2)) * 4 / 3)
            val keypadParams = binding.mainPanel.keypadArea.layoutParams as ConstraintLayout.LayoutParams
            keypadParams.width = keypadWidth
            keypadParams.height = height
            binding.mainPanel.keypadArea.layoutParams = keypadParams
        }
    }

    /**
     * Computes the 240 dp cap directly with the standard px = dp * densityDpi / 160. At 480 dpi
     * that is 3.0 * 240 = 720 px, so a 1080 x 900 px contentArea gets a 720 px wide pad and a 600
     * x 900 px one gets 600.
     */
    fun resizeTopPanel() {
        binding.topPanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            // Dividing by 160f keeps the ratio fractional. With 160 as an Int, 420 / 160 would
            // give 2 and lose the 0.625.
            val maxWidth = (context.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
            val availableWidth = view.measuredWidth
            val availableHeight = view.measuredHeight

            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            val params = binding.topPanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            params.width = targetSize
            binding.topPanel.padArea.layoutParams = params
        }
    }

    /**
     * Same computation as resizeTopPanel, applied to the remote panel's pad.
     */
    fun resizeRemotePanel() {
        binding.remotePanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            val maxWidth = (context.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
            val availableWidth = view.measuredWidth
            val availableHeight = view.measuredHeight

            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            val params = binding.remotePanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            params.width = targetSize
            binding.remotePanel.padArea.layoutParams = params
        }
    }

    /**
     * Like resizeTopPanel, except that 70 dp is taken off the width first, so the width limit
     * binds sooner. At 480 dpi the margin is 210 px, and an 800 x 900 px contentArea yields
     * min(590, 900, 720) = 590 px.
     */
    fun resizeExtraPanel() {
        binding.extraPanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            // toInt truncates toward zero, so at 420 dpi 70 dp becomes 2.625 * 70 = 183.75, stored
            // as 183.
            val margin = (context.resources.displayMetrics.densityDpi / 160f * 70f).toInt()
            val maxWidth = (context.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
            val availableWidth = view.measuredWidth - margin
            val availableHeight = view.measuredHeight
            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            val params = binding.extraPanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            params.width = targetSize
            binding.extraPanel.padArea.layoutParams = params
        }
    }

    /**
     * Same computation as resizeTopPanel, applied to the bottom panel's pad.
     */
    fun resizeBottomPanel() {
        binding.bottomPanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            val maxWidth = (context.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
            val availableWidth = view.measuredWidth
            val availableHeight = view.measuredHeight

            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            val params = binding.bottomPanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            params.width = targetSize
            binding.bottomPanel.padArea.layoutParams = params
        }
    }

    /**
     * Same computation as resizeTopPanel, applied to the side panel's pad.
     */
    fun resizeSidePanel() {
        binding.sidePanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            val maxWidth = (context.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
            val availableWidth = view.measuredWidth
            val availableHeight = view.measuredHeight

            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            val params = binding.sidePanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            params.width = targetSize
            binding.sidePanel.padArea.layoutParams = params
        }
    }

    /**
     * Same 70 dp width reduction as resizeExtraPanel, applied to the secondary panel's pad.
     */
    fun resizeSecondaryPanel() {
        binding.secondaryPanel.contentArea.doOnLayout { view ->
            val context = requireContext()
            val margin = (context.resources.displayMetrics.densityDpi / 160f * 70f).toInt()
            val maxWidth = (context.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
            val availableWidth = view.measuredWidth - margin
            val availableHeight = view.measuredHeight

            val targetSize = minOf(availableWidth, availableHeight, maxWidth)
            val params = binding.secondaryPanel.padArea.layoutParams as ConstraintLayout.LayoutParams
            params.width = targetSize
            binding.secondaryPanel.padArea.layoutParams = params
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which updateSegmentSelection needs because it
     * moves views. Events arrive only while the fragment is registered, between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionStateEvent) {
        // The view model is refreshed before the segment position is reapplied, the same order as
        // in onViewCreated.
        viewModel.refreshTasks()
        updateSegmentSelection()
    }

    override fun onStart() {
        super.onStart()
        // onStart comes after onViewCreated, so binding is set by the time onEvent can run.
        // EventBus rejects registering the same subscriber twice, and the paired unregister in
        // onStop keeps that from happening.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs after the framework has put back the views' saved state, so the stored index replaces
     * any segment position restored from that state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        updateSegmentSelection()
    }

    /**
     * Applies the stored segment index to one panel's segment group and keeps restoreSelection
     * false for the 500 ms that follow. It is called from onViewCreated, onViewStateRestored and
     * onEvent.
     */
    fun updateSegmentSelection() {
        // Selection changes made here are restored from preferences, not by the user
        restoreSelection = false
        // Creates the shared preferences object on first use when nothing has set it yet; every
        // branch below reads getSegmentIndex from it.
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        // The first matching variant wins, and only that panel's segment group is moved; the other
        // groups keep their current position. When no variant matches, the extra panel is used,
        // the same as for Roku.
        when {
            // getSegmentIndex takes no argument, so whichever panel matches receives the same
            // single stored index.
            ConnectionManager.isRoku() -> binding.extraPanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            ConnectionManager.isFireTv() -> binding.secondaryPanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            ConnectionManager.isSamsungTv() -> binding.bottomPanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            ConnectionManager.isLgTv() -> binding.remotePanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            ConnectionManager.sonyTv -> binding.topPanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            ConnectionManager.vizioTv -> binding.sidePanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            ConnectionManager.androidTv -> binding.mainPanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
            else -> binding.extraPanel.segmentGroup.setPosition(AppPreferences.instance.getSegmentIndex(), false)
        }

        // Each call posts its own reset on the main looper, and earlier posts stay queued. For
        // calls at 0 ms and 300 ms, the flag returns to true at 500 ms, only 200 ms after the
        // second call.
        Handler(Looper.getMainLooper()).postDelayed({
            restoreSelection = true
        }, 500)
    }

}
