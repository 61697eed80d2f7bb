package unnamed

import android.animation.ValueAnimator
import android.app.Activity

/** Colours the status and navigation bars of an activity. */
object SystemBars {
    @JvmStatic fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Fades the status bar from its current colour to color. */
    @JvmStatic fun setAnimatedStatusBarColor(activity: Activity, color: Int) {
        val animator = ValueAnimator.ofArgb(activity.window.statusBarColor, color)
        animator.addUpdateListener { activity.window.statusBarColor = it.animatedValue as Int }
        animator.start()
    }

    @JvmStatic fun setNavigationBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }
}
