/*
 * Runs a one-step coach mark that punches a hole around a single target view and shows a popup
 * with a title, description and call-to-action. onViewCreated builds the mediator from the
 * layout's root and popup, and initFirstTarget then configures it. This order matters, because the
 * lateinit mediator throws if it is read before onViewCreated has run. Pressing the popup's next
 * action dismisses the dialog, so there is no second step.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.coachmark

import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.R
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleTopCoachMarkBinding
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n

class MmpDetailReceiptCoachMarkDialog : BasePunchHoleDialog(R.layout.common_layout_general_punch_hole_top_coach_mark) {
    private lateinit var mediator: PunchHoleCoachMarkMediator
    private val i18n = MmpDetailI18n()

    private val binding by viewBinding(CommonLayoutGeneralPunchHoleTopCoachMarkBinding::bind)

    /**
     * The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps
     * its low 32 bits as the ARGB value.
     */
    override fun getStatusBarColor(): Int {
        return 0xFF03326C.toInt()
    }

    /**
     * Only the first entry of targetViews is highlighted, so an empty list makes first() throw
     * NoSuchElementException. The 20 dp value is converted to pixels before it is passed to the
     * target.
     */
    override fun initFirstTarget() {
        mediator.init(
            arrayOf(
                PunchHoleCoachMarkMediator.Data(
                    CoachMarkPopupView.PopupContent(
                        i18n.coachMarkTitle,
                        i18n.coachMarkDesc,
                        i18n.coachMarkCta
                    ), PunchHoleLayout.Target(targetViews.first(), TngDensityUtil.dp2px(20f))
                )
            ), true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediator = PunchHoleCoachMarkMediator(binding.root, binding.coachMarkPopup)
        binding.coachMarkPopup.setOnNextClickListener {
            dismiss()
        }
    }

}
