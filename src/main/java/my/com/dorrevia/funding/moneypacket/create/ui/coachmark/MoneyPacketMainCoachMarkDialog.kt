/*
 * Shows a one-step punch-hole coach mark over the first target view. Its wording depends on
 * whether equal packets are enabled in the view model shared with the hosting activity.
 * onViewCreated builds the I18n holder and the mediator, and initFirstTarget reads both. It
 * therefore relies on being called after onViewCreated, or the lateinit fields throw. Pressing the
 * popup's next button reports the dismissal to the view model before closing the dialog.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.coachmark

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import my.com.dorrevia.common.R
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleCoachMarkBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel

internal class MoneyPacketMainCoachMarkDialog :
    BasePunchHoleDialog(R.layout.common_layout_general_punch_hole_coach_mark) {

    /**
     * toInt keeps the bit pattern of the Long literal, giving the signed Int form of the color.
     */
    override fun getStatusBarColor(): Int {
        return 0xff03326C.toInt()
    }

    private val binding by viewBinding(CommonLayoutGeneralPunchHoleCoachMarkBinding::bind)

    private lateinit var mediator: PunchHoleCoachMarkMediator

    private lateinit var i18n: I18n

    private val viewModel: MoneyPacketMainViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isEqualEnabled is read once here, so a later change in the view model does not change
        // the text of an open dialog.
        i18n = I18n(viewModel.isEqualEnabled)
        mediator = PunchHoleCoachMarkMediator(
            binding.root,
            binding.coachMarkPopup
        )
        binding.coachMarkPopup.setOnNextClickListener {
            viewModel.onCoachMarkDismiss()
            dismiss()
        }
    }

    override fun initFirstTarget() {
        val content = CoachMarkPopupView.PopupContent(
            title = i18n.title,
            desc = i18n.desc,
            nextBtn = i18n.gotIt,
        )
        // A single Data entry makes the walkthrough one step. targetViews.first() throws
        // NoSuchElementException when no target views exist. The corner radius is converted from
        // dp to pixels for the screen density.
        mediator.init(
            arrayOf(
                PunchHoleCoachMarkMediator.Data(
                    popupContent = content,
                    target = PunchHoleLayout.Target(
                        view = targetViews.first(),
                        cornerRadius = TngDensityUtil.dp2px(20f)
                    )
                )
            ),
            true
        )
    }

    /**
     * Each getter translates again on every read and picks its key and fallback pair by the flag
     * fixed at construction.
     */
    private class I18n(private val isEqualEnabled: Boolean) {
        val desc: String
            get() = if (isEqualEnabled) {
                translate(
                    "money_packet.main_cta.coach_mark.desc",
                    my.com.dorrevia.funding.R.string.fund_money_packet_landing_coach_mark_desc
                )
            } else {
                translate(
                    "money_packet.coach_mark.random.desc",
                    my.com.dorrevia.funding.R.string.fund_money_packet_landing_coach_mark_desc_no_equal
                )
            }

        val title: String
            get() = if (isEqualEnabled) {
                translate(
                    "money_packet.main_cta.coach_mark.title",
                    my.com.dorrevia.funding.R.string.fund_money_packet_landing_coach_mark_title
                )
            } else {
                translate(
                    "money_packet.coach_mark.random.title",
                    my.com.dorrevia.funding.R.string.fund_money_packet_landing_coach_mark_title_no_equal
                )
            }

        /**
         * The button label is the same whether equal packets are enabled or not.
         */
        val gotIt: String
            get() = MoneyPacketCommonI18n.gotIt
    }

}
