/*
 * Turns touches near a list's edges into automatic scrolling. On down and move events, onTouch
 * asks computeVelocity for a signed velocity on each axis, based on how deep the touch sits in an
 * edge band, and stores both in mState. When canScrollFurther finds room in the vertical
 * direction, it starts the shared ScrollRunnable. Up and cancel go to advanceScroll, which records
 * a ramp-down point in mState. onTouch returns false on every path, so the touch still reaches
 * other handlers.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public boolean mAnimationRequested;

    /**
     * The tuning arrays are indexed by axis, 0 for x and 1 for y, matching dAxis in
     * computeVelocity.
     */
    public final float[] mAcceleration;

    public boolean mActiveDown;
    /**
     * Cleared on each down and set after each start, so within a gesture only the first start can
     * wait for mDelay.
     */
    public boolean mAnimating;

    public final float[] mEdgeMax;
    public final int mEdgeType;
    public boolean mEnabled;
    public final float[] mMaxVelocity;
    public final float[] mMinVelocity;
    public final float[] mRelativeEdge;

    /**
     * mTarget and mList are the same object: mTarget supplies the available size and hosts the
     * posted runnable, mList the item and child positions.
     */
    public final ScrollableList mTarget;

    public final AccelerateInterpolator mInterpolator;
    public final ScrollableList mList;
    public final int mDelay;
    public final ScrollState mState;
    public ScrollRunnable scrollRunnable;

    /**
     * Blocks a second start while set, and with edge type 1 keeps a touch outside the view at full
     * edge strength.
     */
    public boolean mScrolling;

    public AutoScroller(ScrollableList target) {
        ScrollState state = new ScrollState();
        state.startTime = Long.MIN_VALUE;
        state.stopTime = -1L;
        state.deltaTime = 0L;
        this.mState = state;
        this.mInterpolator = new AccelerateInterpolator();
        this.mRelativeEdge = new float[]{0.0f, 0.0f};
        this.mEdgeMax = new float[]{3.40282347E+38f, 3.40282347E+38f};
        this.mAcceleration = new float[]{0.0f, 0.0f};
        this.mMinVelocity = new float[]{0.0f, 0.0f};
        this.mMaxVelocity = new float[]{3.40282347E+38f, 3.40282347E+38f};
        this.mTarget = target;
        // Velocity limits scale with density: 1575 and 315 times density, each rounded to whole
        // pixels and divided by 1000, so density 2 gives 3.15 and 0.63.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float maxVelocity = ((int) ((1575.0f * density) + 0.5f)) / 1000.0f;
        this.mMaxVelocity[0] = maxVelocity;
        this.mMaxVelocity[1] = maxVelocity;
        float minVelocity = ((int) ((density * 315.0f) + 0.5f)) / 1000.0f;
        this.mMinVelocity[0] = minVelocity;
        this.mMinVelocity[1] = minVelocity;
        this.mEdgeType = 1;
        // With no cap, the edge band stays 20% of the view's size on each axis.
        this.mEdgeMax[0] = Float.MAX_VALUE;
        this.mEdgeMax[1] = Float.MAX_VALUE;
        this.mRelativeEdge[0] = 0.2f;
        this.mRelativeEdge[1] = 0.2f;
        this.mAcceleration[0] = 0.001f;
        this.mAcceleration[1] = 0.001f;
        this.mDelay = TAP_TIMEOUT;
        this.mState.rampUpDuration = 500;
        this.mState.rampDownDuration = 500;
        this.mList = target;
    }

    public static float constrain(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * dCoord is the touch coordinate, cur the listener view's size and available the target's size
     * on the axis. The near-edge depth is subtracted from the far-edge depth, the interpolator
     * shapes the result, and that is scaled by acceleration times available and then clamped in
     * magnitude. With cur 1000 the band is 200, so dCoord 50 gives f3 -0.75, shaped to -0.5625;
     * available 2000 gives delta 2, so the result is -1.125.
     */
    public final float computeVelocity(float dCoord, float cur, float available, int dAxis) {
        float edgeSize = constrain(this.mRelativeEdge[dAxis] * cur, 0.0f, this.mEdgeMax[dAxis]);
        float inside = computeEdgeOffset(dCoord, edgeSize);
        float f3 = computeEdgeOffset(cur - dCoord, edgeSize) - inside;
        AccelerateInterpolator t = this.mInterpolator;
        float relativeDelta;
        if (f3 < 0.0f) {
            relativeDelta = -t.getInterpolation(-f3);
            relativeDelta = constrain(relativeDelta, -1f, 1f);
        } else if (!(f3 > 0.0f)) {
            relativeDelta = 0.0f;
        } else {
            relativeDelta = t.getInterpolation(f3);
            relativeDelta = constrain(relativeDelta, -1f, 1f);
        }
        // Outside both bands the velocity is 0, not minVelocity.
        if (relativeDelta == 0.0f) {
            return 0.0f;
        }
        float acceleration = this.mAcceleration[dAxis];
        float minVelocity = this.mMinVelocity[dAxis];
        float maxVelocity = this.mMaxVelocity[dAxis];
        float delta = acceleration * available;
        return relativeDelta > 0.0f ? constrain(relativeDelta * delta, minVelocity, maxVelocity) : -constrain(-relativeDelta * delta, minVelocity, maxVelocity);
    }

    /**
     * Depth of f into a band of width edgeSize, from 1 at the edge down to 0 at the band's inner
     * side. For example, f 50 with edgeSize 200 gives 0.75.
     */
    public final float computeEdgeOffset(float f, float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }

        int edgeType = this.mEdgeType;
        if (edgeType != 0 && edgeType != 1) {
            if (edgeType == 2 && f < 0.0f) {
                return f / (-edgeSize);
            }
            return 0.0f;
        }

        if (f < edgeSize) {
            // A negative f, meaning outside the view, gives 1 only for type 1 while mScrolling is
            // set; otherwise it gives 0.
            return f >= 0.0f ? 1.0f - (f / edgeSize) : (!this.mScrolling || this.mEdgeType != 1) ? 0.0f : 1.0f;
        }
        return 0.0f;
    }

    /**
     * The time since startTime is clamped to 0..rampDownDuration and kept as effectiveRampDown.
     * With startTime 1000 and duration 500, now 1300 gives 300 and now 2000 gives 500.
     */
    public final void advanceScroll() {
        int rampDown = 0;
        // While mAnimationRequested is set, only mScrolling is cleared and no stop point is
        // recorded.
        if (this.mAnimationRequested) {
            this.mScrolling = false;
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        ScrollState scrollState = this.mState;
        int elapsed = (int) (currentTime - scrollState.startTime);
        int rampDownDuration = scrollState.rampDownDuration;
        if (elapsed > rampDownDuration) {
            rampDown = rampDownDuration;
        } else if (elapsed >= 0) {
            rampDown = elapsed;
        }
        scrollState.effectiveRampDown = rampDown;
        scrollState.stopValue = scrollState.getValueAt(currentTime);
        scrollState.stopTime = currentTime;
    }

    /**
     * Checks only the vertical axis. A zero velocityY gives 0/0, which is NaN and casts to 0, so
     * the result is false; an empty list also gives false. Downward, the result is true while
     * items lie past the last visible child or the last child extends below the list. Upward, it
     * is true while the first visible position is above 0 or the first child starts above the top.
     */
    public final boolean canScrollFurther() {
        ScrollState scrollState = this.mState;
        float velocityY = scrollState.targetVelocityY;
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(scrollState.targetVelocityX);
        if (direction != 0) {
            ScrollableList list = this.mList;
            int itemCount = list.getCount();
            if (itemCount != 0) {
                int childCount = list.getChildCount();
                int firstVisiblePosition = list.getFirstVisiblePosition();
                if (direction > 0
                        ? firstVisiblePosition + childCount < itemCount
                        || list.getChildAt(childCount - 1).getBottom() > list.getHeight()
                        : direction < 0 && (firstVisiblePosition > 0 || list.getChildAt(0).getTop() < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override  // android.view.View$OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // MotionEvent codes: 0 down, 1 up, 2 move, 3 cancel.
        int action = event.getActionMasked();
        if (this.mEnabled) {
            switch (action) {
                case 0:
                    this.mActiveDown = true;
                    // Down resets mAnimating, then computes velocities exactly as a move does.
                    this.mAnimating = false;
                    // fall through
                case 2:
                    float xVel = this.computeVelocity(event.getX(), v.getWidth(), this.mTarget.getWidth(), 0);
                    float yVel = this.computeVelocity(event.getY(), v.getHeight(), this.mTarget.getHeight(), 1);
                    ScrollState scrollState = this.mState;
                    scrollState.targetVelocityX = xVel;
                    scrollState.targetVelocityY = yVel;
                    if (!this.mScrolling && this.canScrollFurther()) {
                        // The runnable is created once and reused for every later start.
                        if (this.scrollRunnable == null) {
                            this.scrollRunnable = new ScrollRunnable(this, 2);
                        }
                        this.mScrolling = true;
                        this.mAnimationRequested = true;
                        // The first start of a gesture is posted after the tap timeout; later
                        // starts, or a zero delay, run synchronously here.
                        if (!this.mAnimating && this.mDelay > 0) {
                            long mDelay = this.mDelay;
                            ScrollRunnable scrollRunnable = this.scrollRunnable;
                            View mTarget = this.mTarget;
                            WeakHashMap weakHashMap = ViewUtils.animatorMap;
                            mTarget.postOnAnimationDelayed(scrollRunnable, mDelay);
                        } else {
                            this.scrollRunnable.run();
                        }
                        this.mAnimating = true;
                    }
                    break;
                case 1:
                case 3:
                    this.advanceScroll();
                    break;
                default:
                    break;
            }
        }

        return false;
    }
}
