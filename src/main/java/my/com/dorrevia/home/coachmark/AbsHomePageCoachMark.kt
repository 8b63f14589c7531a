/*
 * Base home-page punch-hole coach mark that forwards layout height changes to a subclass-supplied
 * mediator. Each update waits until the view lifecycle is resumed and then goes through the view's
 * queue.
 */
package my.com.dorrevia.home.coachmark

import androidx.lifecycle.lifecycleScope

import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.util.LogUtils

/**
 * Punch-hole dialog for coach marks on the home page.
 */
abstract class AbsHomePageCoachMark(
    layoutResId: Int = my.com.dorrevia.common.R.layout.common_layout_general_punch_hole_coach_mark
) : BasePunchHoleDialog(layoutResId) {
    abstract val mediator: PunchHoleCoachMarkMediator

    override fun getStatusBarColor(): Int {
        return 0xff03326c.toInt()
    }

    /**
     * Kept as one instance so onDestroyView can remove any still-queued post before the view goes
     * away.
     */
    private val layoutChangeAction = Runnable {
        try {
            mediator.onLayoutChanged()
        } catch (e: UninitializedPropertyAccessException) {
            // An uninitialized mediator property is logged rather than crashing the posted
            // callback.
            LogUtils.e(e, true)
        }
    }

    override fun onDestroyView() {
        view?.removeCallbacks(layoutChangeAction)
        super.onDestroyView()
    }

    fun onLayoutHeightChanged() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // defer the layout update through the view's message queue
            view?.post(layoutChangeAction)
        }
    }
}
