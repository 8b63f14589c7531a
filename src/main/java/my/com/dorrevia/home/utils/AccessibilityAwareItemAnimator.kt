package my.com.dorrevia.home.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom ItemAnimator that is aware of accessibility services.
 * It disables change animations when a touch exploration service (like TalkBack) is active.
 */
class AccessibilityAwareItemAnimator(context: Context) : DefaultItemAnimator() {

    /**
     * Null when the service is unavailable, in which case animateChange falls back to the default
     * animation.
     */
    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        // Check if an accessibility service that explores touch (like TalkBack) is enabled.
        val isTouchExplorationEnabled = accessibilityManager?.isTouchExplorationEnabled ?: false

        // If a service is active, disable the change animation completely.
        if (isTouchExplorationEnabled) {
            // Dispatch the finished callbacks immediately, since no animation is run.
            dispatchChangeFinished(oldHolder, true)
            // newHolder may be null or the same holder reused for the change; each distinct holder
            // gets one finished callback so the animator's bookkeeping stays balanced.
            if (newHolder != null && newHolder !== oldHolder) {
                dispatchChangeFinished(newHolder, false)
            }
            // Returning false tells RecyclerView that no pending animation needs
            // runPendingAnimations.
            return false // Return false as no animation was running.
        }

        // If no accessibility service is active, use the default animation behavior.
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
    }
}
