/*
 * Defines a one-step dashboard coach mark that points at the card security entry, built on
 * AbsVisaCardDashboardCoachMark. The two lists it returns are paired: securityAction reads
 * images[index], so the image list needs an entry for the index current when that action runs. The
 * step shows the highlighted item and arrow and fills in the guide texts and label. It then moves
 * the overlay so the highlighted copy sits over the real ftvCardSecurity view.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.view.View

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundActivityDashBoardBinding
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider
import my.com.dorrevia.funding.visa.multilanguage.VisaTutorialProvider

class VisaCardUpdatePinRemoveCoachMark(
    act: VisaCardDashBoardActivity,
    binding: FundActivityDashBoardBinding,
    provider: VisaCardDashBoardI18nProvider,
    onCoachMarkSequenceCompleted: () -> Unit
) :
    AbsVisaCardDashboardCoachMark(
        act, binding, provider, onCoachMarkSequenceCompleted
    ) {

    override fun initImages(): List<Int> =
        listOf(my.com.dorrevia.funding.R.drawable.fund_icon_card_security)

    /**
     * Order matters: the security step runs first, then the base class's endAction.
     */
    override fun initActions(): List<() -> Unit> =
        listOf(securityAction, endAction)

    /**
     * The guide title, message and OK button come from coachMarkProvider. The item label comes
     * from the dashboard i18n provider.
     */
    private val securityAction = {
        val coachMark = this.coachMark
        coachMark.ftvActiveCoachMarkItem.visibility = View.VISIBLE
        coachMark.ivTourArrow.visibility = View.VISIBLE
        val coachMarkProvider: VisaTutorialProvider = this.coachMarkProvider
        coachMarkProvider.setUpdatePinMove(coachMark.ftvGuideTitle, coachMark.ftvGuideMessage, coachMark.ftvBtnOk)
        val activeItem = this.coachMark.ftvActiveCoachMarkItem
        provider.setCardSecurity(activeItem)
        activeItem.setItemIcon(images[index])
        binding.ftvCardSecurity.setLocation()
    }

    /**
     * Start icon from the given resource and a blue arrow at the end. The relative variant swaps
     * sides in right-to-left layouts.
     */
    private fun FontTextView.setItemIcon(resLeftId: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            createDrawable(resLeftId),
            null,
            createDrawable(R.drawable.common_ic_arrow_right_blue),
            null
        )
    }

    // Shifts the coach mark so its highlighted item lines up vertically with this view.
    private fun FontTextView.setLocation() {
        // Deferred with post so both views are laid out before their screen positions are read.
        post {
            val location = IntArray(2);
            getLocationOnScreen(location)
            val top = location[1]
            coachMark.ftvActiveCoachMarkItem.getLocationOnScreen(location)
            // Example: target top 600px, highlighted item top 450px, so topDiff is 150 and the
            // root moves down 150px plus 1dp.
            val topDiff = top - location[1]
            val root = coachMark.root
            root.y = root.y + (topDiff + TngDensityUtil.dp2px(1))
        }
    }
}
