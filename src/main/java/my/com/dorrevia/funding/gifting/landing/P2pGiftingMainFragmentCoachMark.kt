/*
 * Shows a two-step punch-hole coach mark over the P2P gifting landing screen. onViewCreated builds
 * the mediator on the dialog's root and popup, with a custom arrow placement. initFirstTarget then
 * hands it two steps: the first target view with its popup below, and the second with its popup
 * above. Each Next click is reported to the tracker, then advances the mediator; after the last
 * step the shared activity view model is told and the dialog closes. mediator is lateinit, so
 * initFirstTarget throws unless onViewCreated has already assigned it.
 */
package my.com.dorrevia.funding.gifting.landing

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.R
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PopupDirection
import my.com.dorrevia.common.coachmark.PopupDirectionHelper
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleCoachMarkBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class P2pGiftingMainFragmentCoachMark : BasePunchHoleDialog(R.layout.common_layout_general_punch_hole_coach_mark) {

    /**
     * Each Triple holds title, message and button label, in the order PopupContent takes them; the
     * last step's button reads got it rather than next.
     */
    class I18n {
        val first = Triple(
            translate(
                "gift.coachmark.send.title",
                my.com.dorrevia.funding.R.string.fund_gift_coach_mark_send_title
            ),
            translate(
                "gift.coachmark.send.message",
                my.com.dorrevia.funding.R.string.fund_gift_coach_mark_send_msg
            ),
            translate(
                "guide.next.title",
                my.com.dorrevia.funding.R.string.fund_next
            )
        )

        val second = Triple(
            translate(
                "gift.coachmark.my_gifts.title",
                my.com.dorrevia.funding.R.string.fund_gift_coach_mark_my_gifts_title
            ),
            translate(
                "gift.coachmark.my_gifts.message",
                my.com.dorrevia.funding.R.string.fund_gift_coach_mark_my_gifts_msg
            ),
            translate(
                "guide.got_it.title",
                my.com.dorrevia.funding.R.string.fund_got_it
            )
        )
    }

    /**
     * The hex literal is a Long because its high bit is set, so toInt keeps the ARGB bits; the FF
     * alpha makes the colour opaque.
     */
    override fun getStatusBarColor() = 0xFF03326C.toInt()

    private val binding by viewBinding(CommonLayoutGeneralPunchHoleCoachMarkBinding::bind)
    private lateinit var mediator: PunchHoleCoachMarkMediator
    private val viewModel by activityViewModels<P2pGiftingMainViewModel>()
    private val tracker = P2pGiftingLandingCoachMarkTracker(this)
    private val i18n: I18n = I18n()

    override fun initFirstTarget() {
        // Needs at least two target views: first() throws on an empty list and [1] throws on a
        // list of one. Only the first target passes the extra dp2px(8f) value.
        mediator.init(arrayOf(
            PunchHoleCoachMarkMediator.Data(
                popupContent = CoachMarkPopupView.PopupContent(
                    i18n.first.first,
                    i18n.first.second,
                    i18n.first.third
                ),
                target = PunchHoleLayout.Target(targetViews.first(), TngDensityUtil.dp2px(8f)),
                direction = PopupDirection.BOTTOM
            ),
            PunchHoleCoachMarkMediator.Data(
                popupContent = CoachMarkPopupView.PopupContent(
                    i18n.second.first,
                    i18n.second.second,
                    i18n.second.third
                ),
                target = PunchHoleLayout.Target(targetViews[1]),
                direction = PopupDirection.TOP
            )
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediator = PunchHoleCoachMarkMediator(
            binding.root,
            binding.coachMarkPopup,
            object : PopupDirectionHelper(binding.coachMarkPopup, binding.ivArrow) {
                override fun updateArrowPosition(
                    layoutParams: ConstraintLayout.LayoutParams,
                    direction: Int
                ) {
                    // Only direction 1 is adjusted; for any other value the layout params are left
                    // as they came in.
                    if (direction == 1) {
                        // Pin the arrow to the right edge with a fixed end margin
                        layoutParams.rightToRight = 0
                        // In ConstraintLayout, 0 is the parent id and -1 clears the constraint, so
                        // the arrow is tied to the parent's right edge and no longer sits below
                        // another view.
                        layoutParams.topToBottom = -1
                        // Keeps the left, top and bottom margins and replaces only the end margin
                        // with 38dp.
                        layoutParams.setMargins(
                            layoutParams.leftMargin,
                            layoutParams.topMargin,
                            TngDensityUtil.dp2px(38),
                            layoutParams.bottomMargin
                        )
                    }
                }
            }
        )
        binding.coachMarkPopup.setOnNextClickListener {
            // The position is read before next() advances it, so the tracker records the step
            // whose button was tapped.
            tracker.onStepClick(mediator.currentPosition)
            // A false result means no step is left; for example, a tap on step two of two finishes
            // and dismisses.
            if (!mediator.next()) {
                viewModel.onCoachMarkFinished()
                dismiss()
            }
        }
    }
}
