/*
 * Shows a two-step coach mark over one highlighted view, using the shared punch-hole dialog
 * layout. onViewCreated builds the mediator from the layout root and the popup. When the mediator
 * reports a step change, the arrow slides to match that step. Each press of the popup's next
 * button advances the mediator and passes the Boolean result of next() to onNextClickListener.
 * initFirstTarget reads the lateinit mediator, so it must run after onViewCreated has assigned it,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.coachmark

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import my.com.dorrevia.common.R
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleCoachMarkBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.R as FundingR

class MoneyPacketTabCoachMarkDialog :
    BasePunchHoleDialog(R.layout.common_layout_general_punch_hole_coach_mark) {

    private val binding: CommonLayoutGeneralPunchHoleCoachMarkBinding by viewBinding(
        CommonLayoutGeneralPunchHoleCoachMarkBinding::bind
    )

    /**
     * Its getters call translate again on every read, so the popup text is fetched fresh each time
     * a step is built.
     */
    private val i18n = I18n()

    /**
     * This is assigned in onViewCreated and is read by both initFirstTarget and the next-button
     * click handler.
     */
    private lateinit var mediator: PunchHoleCoachMarkMediator

    /**
     * This receives whatever mediator.next() returns. If it is null, a click still advances the
     * mediator but nothing is notified.
     */
    var onNextClickListener: ((Boolean) -> Unit)? = null

    private fun updateArrowPosition(position: Int) {

        // Position 0 puts the arrow about a quarter of the way across (0.25), and position 1 puts
        // it about three quarters across (0.76). Only the two steps set up in initFirstTarget are
        // mapped; any other position throws.
        val horizontalBias = when (position) {
            0 -> 0.25f
            1 -> 0.76f
            else -> throw IllegalArgumentException("position $position is not supported")
        }
        // The bias is changed on the arrow's existing ConstraintLayout params rather than by
        // replacing them, so its other constraints stay as they are.
        binding.ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.horizontalBias = horizontalBias
        }
    }

    @ColorInt
    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(
            requireContext(),
            R.color.tngd_005ABE
        )
    }

    override fun initFirstTarget() {
        // Both steps highlight targetViews.first(), and only the text changes between them.
        // first() throws NoSuchElementException if targetViews is empty. The last step uses the
        // "got it" label instead of "next".
        mediator.init(
            arrayOf(
                PunchHoleCoachMarkMediator.Data(
                    target = PunchHoleLayout.Target(targetViews.first()),
                    popupContent = CoachMarkPopupView.PopupContent(
                        i18n.randomTitle,
                        i18n.randomDesc,
                        i18n.next
                    )
                ),
                PunchHoleCoachMarkMediator.Data(
                    target = PunchHoleLayout.Target(targetViews.first()),
                    popupContent = CoachMarkPopupView.PopupContent(
                        i18n.equalTitle,
                        i18n.equalDesc,
                        i18n.gotIt
                    )
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated, so the view binding is ready when the root and the
        // popup are handed to the mediator.
        mediator = PunchHoleCoachMarkMediator(
            punchHoleLayout = binding.root,
            coachMarkPopupView = binding.coachMarkPopup,
            onPositionChangedListener = object : PunchHoleCoachMarkMediator.OnPositionChangedListener {
                override fun onPositionChanged(position: Int) = updateArrowPosition(position)
            }
        )

        // The mediator is advanced even when no listener is set, because next() is called before
        // the null-safe invoke.
        binding.coachMarkPopup.setOnNextClickListener {
            onNextClickListener?.invoke(mediator.next())
        }
    }

    private class I18n {
        val randomTitle: String
            get() = translate(
                key = "money_packet.coach_mark.random_tab.title",
                default = FundingR.string.fund_money_packet_tab_random_coach_mark_title
            )

        val randomDesc: String
            get() = translate(
                key = "money_packet.coach_mark.random_tab.desc",
                default = FundingR.string.fund_money_packet_tab_random_coach_mark_desc
            )

        val equalTitle: String
            get() = translate(
                key = "money_packet.coach_mark.equal.title",
                default = FundingR.string.fund_money_packet_tab_equal_coach_mark_title
            )

        val equalDesc: String
            get() = translate(
                key = "money_packet.coach_mark.equal.desc",
                default = FundingR.string.fund_money_packet_tab_equal_coach_mark_desc
            )

        /**
         * Unlike the other labels, this one comes from the shared MoneyPacketCommonI18n instead of
         * its own key.
         */
        val gotIt: String
            get() = MoneyPacketCommonI18n.gotIt

        val next: String
            get() = translate(
                key = "guide.next.title",
                default = FundingR.string.fund_next
            )
    }
}
