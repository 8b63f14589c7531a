/*
 * Runs a step-by-step coach-mark tour over the activated card dashboard. initImages and
 * initActions return matching lists that are walked by the inherited index, and both drop the
 * update-PIN step when visaCardEnhanceUiInitiativeSwitch is on. Each step fills the guide texts,
 * gives the highlighted item the icon at images[index], and then moves the overlay so that this
 * item lines up with the real dashboard row.
 */
package my.com.dorrevia.funding.visa.dashboard

import androidx.core.view.isVisible
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundActivityDashBoardBinding
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider

class VisaCardActivatedCoachMark(
    act: VisaCardDashBoardActivity,
    binding: FundActivityDashBoardBinding,
    provider: VisaCardDashBoardI18nProvider,
    onCoachMarkSequenceCompleted: () -> Unit,
) : AbsVisaCardDashboardCoachMark(act, binding, provider, onCoachMarkSequenceCompleted) {

    private val startAction = {
        coachMark.ftvActiveCoachMarkItem.isVisible = true
        coachMark.ivTourArrow.isVisible = true

        coachMarkProvider.setUpdatePin(
            coachMark.ftvGuideTitle,
            coachMark.ftvGuideMessage,
            coachMark.ftvBtnOk
        )
        provider.setUpdatePin(coachMark.ftvActiveCoachMarkItem)
        setItemIcon(coachMark.ftvActiveCoachMarkItem, images[index])
        setLocation(binding.ftvCardUpdatePin)
    }

    private val securityAction = {
        coachMark.ftvActiveCoachMarkItem.isVisible = true
        coachMark.ivTourArrow.isVisible = true

        coachMarkProvider.setCardSecurity(
            coachMark.ftvGuideTitle,
            coachMark.ftvGuideMessage,
            coachMark.ftvBtnOk
        )
        provider.setCardSecurity(coachMark.ftvActiveCoachMarkItem)
        setItemIcon(coachMark.ftvActiveCoachMarkItem, images[index])
        setLocation(binding.ftvCardSecurity)
    }

    /**
     * Leaves visibility unchanged. In both lists securityAction runs just before it and has
     * already shown the item and the arrow.
     */
    private val replacementAction = {
        coachMarkProvider.setCardReplacement(
            coachMark.ftvGuideTitle,
            coachMark.ftvGuideMessage,
            coachMark.ftvBtnOk
        )
        provider.setCardReplacement(coachMark.ftvActiveCoachMarkItem)
        setItemIcon(coachMark.ftvActiveCoachMarkItem, images[index])
        setLocation(binding.ftvCardReplacement)
    }

    /**
     * Must stay aligned with initActions, with one icon for each step before endAction: three with
     * the switch off, two with it on.
     */
    override fun initImages(): List<Int> {
        return if (!visaCardEnhanceUiInitiativeSwitch) {
            listOf(
                my.com.dorrevia.funding.R.drawable.fund_icon_card_update_pin,
                my.com.dorrevia.funding.R.drawable.fund_icon_card_security,
                my.com.dorrevia.funding.R.drawable.fund_icon_card_replacement
            )
        } else {
            listOf(
                my.com.dorrevia.funding.R.drawable.fund_icon_card_security,
                my.com.dorrevia.funding.R.drawable.fund_icon_card_replacement
            )
        }
    }

    /**
     * endAction is always last and has no icon. With the switch on, index 0 is security, 1 is
     * replacement and 2 ends the tour.
     */
    override fun initActions(): List<() -> Unit> {
        return if (!visaCardEnhanceUiInitiativeSwitch) {
            listOf(startAction, securityAction, replacementAction, endAction)
        } else {
            listOf(securityAction, replacementAction, endAction)
        }
    }

    /**
     * Places the step icon at the start and a fixed arrow at the end, each at its intrinsic size.
     */
    private fun setItemIcon(view: FontTextView, id: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            createDrawable(id),
            null,
            createDrawable(R.drawable.common_ic_arrow_right_blue),
            null
        )
    }

    private fun setLocation(view: FontTextView) {
        // Posted so that the screen positions are read on a later pass of the view's queue rather
        // than at once.
        view.post {
            val itemLoc = IntArray(2)
            view.getLocationOnScreen(itemLoc)

            val itemY = itemLoc[1]

            // Reuses the array, since only the target's y was needed.
            coachMark.ftvActiveCoachMarkItem.getLocationOnScreen(itemLoc)
            val arrowY = itemLoc[1]
            // The shift adds to the current y, so each step moves the overlay relative to where it
            // already is. For example, a row at 800 and an item at 640 move it down 160px plus
            // 1dp.
            coachMark.root.y = coachMark.root.y + (itemY - arrowY + TngDensityUtil.dp2px(1))
        }
    }

}
