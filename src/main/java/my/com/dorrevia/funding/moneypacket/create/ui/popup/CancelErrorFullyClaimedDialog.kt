/*
 * Shows an image dialog when cancelling a money packet meets the fully claimed case. Its primary
 * button tells the activity-scoped detail view model to refresh, then leaves the dialog by
 * navigating up.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel

class CancelErrorFullyClaimedDialog : BaseImageTipsContentSpanDialog() {

  override val imageRes: Int = R.drawable.fund_pic_money_packet_full_claimed

  override val tracker: AbsImageTipsDialogTracker? = null

  override val i18n: ICommonImageTipsDialogI18n = FullyClaimedCancelErrorI18n()

  /**
   * activityViewModels returns the instance owned by the host activity, so the flag set below
   * reaches any screen that observes that same view model.
   */
  private val activityViewModel by activityViewModels<SendMoneyPacketDetailActivityViewModel>()

  override val layoutMode: Int
    get() = 2


  /**
   * The refresh flag is set before navigating up, so it is already in place when the previous
   * destination shows again. LiveData.value must be set on the main thread, where click callbacks
   * run.
   */
  override fun onPrimaryBtnClick() {
    activityViewModel.refreshPageLiveData.value = true
    findNavController().navigateUp()
  }


  /**
   * The getters call translate on each read instead of caching the text.
   */
  private class FullyClaimedCancelErrorI18n : ICommonImageTipsDialogI18n {

    override val title: String get() =
      translate("money_packet.cancel_fully_claim.title",
        R.string.fund_money_packet_fully_claimed_error_title)

    override val content: String get() =
      translate("money_packet.cancel_fully_claim.desc",
      R.string.money_packet_cancel_error_fully_claim_content)

    override val primaryBtnText: String get() = MoneyPacketCommonI18n.ok

  }

}
