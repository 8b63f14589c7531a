/*
 * Runs a two-step coach mark that cuts a rounded hole around each target view in turn, first the
 * card details and then the lock card, with a popup below each one. The mediator is built from the
 * binding in onViewCreated. initFirstTarget then gives it both steps, and each tap on the popup's
 * next button asks the mediator to advance. When the mediator reports no further step, a
 * completion result is posted and the dialog closes. The popup texts come from translation keys
 * with string-resource fallbacks.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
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

class VisaCardFirstPurchasedCoachMark :
    BasePunchHoleDialog(R.layout.common_layout_general_punch_hole_coach_mark) {

    companion object {
        /**
         * The request key under which the parent receives the completion result.
         */
        const val REQUEST_KEY = "KEY_ON_COACHMARK_COMPLETED"
        /**
         * This is set to true only after the user steps past the last step.
         */
        const val RESULT_KEY_COMPLETED = "KEY_COMPLETED"
        const val TAG = "VisaCardFirstPurchasedCoachMark"

        /**
         * The factory takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance() = VisaCardFirstPurchasedCoachMark()
    }

    /**
     * The binding attaches to the layout that the base dialog inflates.
     */
    private val binding by viewBinding<CommonLayoutGeneralPunchHoleCoachMarkBinding> {
        CommonLayoutGeneralPunchHoleCoachMarkBinding.bind(it)
    }

    /**
     * The mediator is assigned in onViewCreated, and any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediator: PunchHoleCoachMarkMediator
    /**
     * Each I18n property is a getter, so a string is translated again on every read.
     */
    private val i18n = I18n()

    /**
     * This needs at least two target views: first() throws on an empty list, and [1] throws if
     * there is only one view. Both steps use a 40dp corner radius and place the popup below the
     * target.
     */
    override fun initFirstTarget() {
        mediator.init(
            arrayOf(
                PunchHoleCoachMarkMediator.Data(
                    popupContent = CoachMarkPopupView.PopupContent(
                        i18n.cardDetailTitle,
                        i18n.cardDetailDesc,
                        i18n.cardDetailNext
                    ),
                    target = PunchHoleLayout.Target(
                        targetViews.first(),
                        cornerRadius = TngDensityUtil.dp2px(40f),
                    ),
                    direction = PopupDirection.BOTTOM
                ),
                PunchHoleCoachMarkMediator.Data(
                    popupContent = CoachMarkPopupView.PopupContent(
                        i18n.lockCardTitle,
                        i18n.lockCardDesc,
                        i18n.lockCardNext
                    ),
                    target = PunchHoleLayout.Target(
                        targetViews[1],
                        cornerRadius = TngDensityUtil.dp2px(40f),
                    ),
                    direction = PopupDirection.BOTTOM
                ),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The direction helper gets both the popup and its arrow so it can place them together
        // relative to each target.
        mediator = PunchHoleCoachMarkMediator(
            punchHoleLayout = binding.root,
            coachMarkPopupView = binding.coachMarkPopup,
            popupDirectionHelper = PopupDirectionHelper(binding.coachMarkPopup, binding.ivArrow)
        )

        binding.coachMarkPopup.setOnNextClickListener {
            // next() moves to the following step and returns false once no step remains.
            val hasNext = mediator.next()
            if (!hasNext) {
                val result = bundleOf(RESULT_KEY_COMPLETED to true)
                // The result is posted before dismiss so the parent can react to the completion.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
                dismiss()
            }
        }
    }

    /**
     * Each getter passes a translation key and a fallback string resource to translate.
     */
    private class I18n {

        val cardDetailTitle: String
            get() = translate(
                "visa.tutorial.card.details.title",
                my.com.dorrevia.funding.R.string.fund_visa_tutorial_details_title
            )

        val cardDetailDesc: String
            get() = translate(
                "visa.tutorial.card.details.message",
                my.com.dorrevia.funding.R.string.fund_visa_tutorial_details_message
            )

        val cardDetailNext: String
            get() = translate("visa.tutorial.next", my.com.dorrevia.funding.R.string.fund_visa_tutorial_next)

        val lockCardTitle: String
            get() = translate(
                "visa.tutorial.lock.card.titile",
                my.com.dorrevia.funding.R.string.fund_visa_tutorial_lock_title
            )

        val lockCardDesc: String
            get() = translate(
                "visa.tutorial.lock.card.message",
                my.com.dorrevia.funding.R.string.fund_visa_tutorial_lock_message
            )

        /**
         * The last step's button text is "got it" instead of "next".
         */
        val lockCardNext: String
            get() = translate("visa.tutorial.gotit", my.com.dorrevia.funding.R.string.fund_visa_tutorial_got_it)
    }
}
