/*
 * Runs a dashboard coach mark sequence of a start step, a card-lock step and the base class's
 * endAction. Each step shows one highlight panel and hides the other. It fills the guide texts
 * through coachMarkProvider and the panel text through the i18n provider. Then it moves the
 * overlay to line up with the card state island.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityDashBoardBinding
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider
import my.com.dorrevia.funding.visa.multilanguage.VisaTutorialProvider

@Deprecated(
  "Replaced with coachmark using BasePunchHoleDialog",
  replaceWith = ReplaceWith(
    "VisaCardFirstPurchasedCoachMark",
    "my.com.dorrevia.funding.visa.dashboard.VisaCardFirstPurchasedCoachMark"
  )
)
@StabilityInferred(parameters = 0)
internal class VisaCardPurchasedCoachMark(
  act: VisaCardDashBoardActivity,
  binding: FundActivityDashBoardBinding,
  provider: VisaCardDashBoardI18nProvider,
  onCoachMarkSequenceCompleted: () -> Unit,
) : AbsVisaCardDashboardCoachMark(act, binding, provider, onCoachMarkSequenceCompleted) {

  /**
   * Wrapped as lambdas so each step runs only when invoked, not at construction.
   */
  private val startAction = {
    initStartAction(provider)
  }

  private val cardLockAction = {
    initCardLockAction(provider)
  }

  override fun initActions(): List<() -> Unit> {
    return listOf(startAction, cardLockAction, endAction)
  }

  /**
   * Two images against three actions; endAction has none listed.
   */
  override fun initImages(): List<Int> {
    return listOf(R.drawable.fund_ic_eye_on, R.drawable.fund_ic_lock_locked)
  }

  private fun initCardLockAction(provider: VisaCardDashBoardI18nProvider) {
    coachMark.rlCoachMarkButton.visibility = View.VISIBLE
    coachMark.rlCardStateCoachmark.visibility = View.VISIBLE
    // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
    coachMark.rlCardDetailCoachmark.visibility = View.INVISIBLE

    coachMarkProvider.setCardLock(
      coachMark.ftvGuideTitle,
      coachMark.ftvGuideMessage,
      coachMark.ftvBtnOk
    )

    provider.setLocked(coachMark.ftvCardStateContent)

    // Both steps anchor to llCardStateIsland, not to the card detail area.
    binding.llCardStateIsland.setLocation()
  }

  private fun initStartAction(provider: VisaCardDashBoardI18nProvider) {
    coachMark.rlCoachMarkButton.visibility = View.VISIBLE
    coachMark.rlCardDetailCoachmark.visibility = View.VISIBLE
    coachMark.rlCardStateCoachmark.visibility = View.INVISIBLE

    coachMarkProvider.setCardDetail(
      coachMark.ftvGuideTitle,
      coachMark.ftvGuideMessage,
      coachMark.ftvBtnOk
    )

    provider.setCardDetails(coachMark.ftvCardDetailContent)

    binding.llCardStateIsland.setLocation()
  }

  // Shifts the coach mark vertically so its button is centred on this view.
  private fun View.setLocation() {
    // post defers measuring until after layout, when screen position and height are set.
    this.post {
      val location = IntArray(2)
      this.getLocationOnScreen(location)
      // Example: island top at 800 and height 100 give centerY 850.
      val centerY = location[1] + this.height / 2
      val coachMarkBtnView = coachMark.rlCoachMarkButton

      // Reuses the array; the island's values are no longer needed.
      coachMarkBtnView.getLocationOnScreen(location)

      coachMark.root.apply {
        // Continuing: a button with top 600 and height 40 has its centre at 620, so y grows by 230
        // and the button centre lands on 850.
        y += centerY - (location[1] + coachMarkBtnView.height / 2)
      }
    }
  }
}
