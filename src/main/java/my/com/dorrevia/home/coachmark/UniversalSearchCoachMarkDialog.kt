/*
 * A non-cancellable home-page dialog that highlights one target view through a rounded punch hole
 * next to a popup. onViewCreated sets the window type, builds the mediator from the bound root and
 * popup, and wires the popup's next button. initFirstTarget then hands the mediator a single step.
 * If the mediator is still uninitialised, or anything else throws, the dialog is dismissed and the
 * error is logged. Pressing next is the only shown path that saves the shown flag.
 */
package my.com.dorrevia.home.coachmark

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.databinding.HomeUniversalSearchPunchHoldCoachMarkBinding

class UniversalSearchCoachMarkDialog(private var dataStorageImpl: CoachMarkSpStore = CoachMarkSpStore()) : AbsHomePageCoachMark(R.layout.home_universal_search_punch_hold_coach_mark) {
    private val i18n = UniversalSearchCoachMarkI18n()
    private val binding by viewBinding<HomeUniversalSearchPunchHoldCoachMarkBinding>(HomeUniversalSearchPunchHoldCoachMarkBinding::bind)
    override lateinit var mediator: PunchHoleCoachMarkMediator

    /**
     * Returns a single-element array holding the given view.
     */
    fun getCoachMarkTargetViews(view: View): Array<View> {
        return arrayOf(view)
    }

    override fun initFirstTarget() {
        try {
            // If the fragment has no view yet, no target is set up and nothing else happens.
            view?.run {
                mediator.init(arrayOf(
                        PunchHoleCoachMarkMediator.Data(
                                CoachMarkPopupView.PopupContent(
                                        title = i18n.title,
                                        desc = i18n.content,
                                        nextBtn = i18n.cta,
                                        imageResId = R.drawable.search_coach_mark_icon
                                ),
                                PunchHoleLayout.Target(
                                        targetViews.first(),
                                        cornerRadius = TngDensityUtil.dp2px(100f)
                                )
                        )
                ), requestLayout = true)
            }
        } catch (e: Exception) {
            // The dialog is closed first, so a failed setup never leaves an empty overlay on
            // screen.
            dismiss()
            LogUtils.e(e, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
			val params = attributes
            // The window type attaches this dialog's window to the application window.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
			setAttributes(params)
        }
        // Back presses and taps outside do not close the dialog, so the next button is the way
        // out.
        isCancelable = false
        val root = binding.root
        mediator = PunchHoleCoachMarkMediator(root, binding.coachMarkPopup)
        binding.coachMarkPopup.setOnNextClickListener {
            // The flag is written before dismissing, so it is stored even if the dismissal happens
            // after the state has been saved.
            dataStorageImpl.saveCoachMarkShowStatus(UNIVERSAL_SEARCH_COACH_MARK_FLAG, true)
            dismissAllowingStateLoss()
        }
    }
}
