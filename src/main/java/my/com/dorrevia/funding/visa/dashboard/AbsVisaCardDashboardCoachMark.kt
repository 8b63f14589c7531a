/*
 * Runs a step-by-step coach mark over the dashboard. show() puts the inflated coach mark view into
 * binding.coachMarkContainer, runs the first step, makes the container visible and wires the OK
 * button so that each tap runs the next step. Subclasses supply the step images and the step
 * actions, and index counts the steps already run. endAction hides and empties the container, then
 * calls the completion callback.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import my.com.dorrevia.funding.databinding.FundActivityDashBoardBinding
import my.com.dorrevia.funding.databinding.FundLayoutVisaDashboardItemCoachmarkBinding
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider
import my.com.dorrevia.funding.visa.multilanguage.VisaTutorialProvider

/**
 * 维萨卡 CoachMark 引导的基类
 */
abstract class AbsVisaCardDashboardCoachMark(protected val act: VisaCardDashBoardActivity,
                                             protected val binding: FundActivityDashBoardBinding,
                                             protected val provide: VisaCardDashBoardI18nProvider,
                                             private val onCoachMarkSequenceCompleted: () -> Unit) {
    protected val coachMark: FundLayoutVisaDashboardItemCoachmarkBinding =
        FundLayoutVisaDashboardItemCoachmarkBinding.inflate(act.layoutInflater)
    protected val images by lazy { initImages() }
    /**
     * Lazy, so the abstract initActions runs at the first action() call, after the subclass is
     * fully constructed, and not while this base constructor is running.
     */
    protected val actions by lazy { initActions() }
    protected val coachMarkProvider = VisaTutorialProvider()
    protected var index = 0

    abstract fun initImages(): List<Int>

    abstract fun initActions(): List<() -> Unit>

    protected val endAction = {
        binding.coachMarkContainer.apply {
            visibility = View.INVISIBLE
            removeAllViews()
        }
        onCoachMarkSequenceCompleted()
    }


    protected fun action() {
        // Runs the step at index and then advances it: show() runs step 0, and each OK tap runs
        // the step after that.
        actions[index]()
        index++
    }

    protected fun createDrawable(drawableId: Int): Drawable? {
        return ContextCompat.getDrawable(act, drawableId)
    }

    fun show() {
        coachMark.apply {
            binding.coachMarkContainer.addView(root)
            action()
            binding.coachMarkContainer.visibility = View.VISIBLE
            ftvBtnOk.setOnClickListener { action() }
        }
    }
}
