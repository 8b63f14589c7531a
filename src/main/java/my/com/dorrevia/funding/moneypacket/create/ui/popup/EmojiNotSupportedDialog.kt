/*
 * Shows an image dialog reporting an invalid emoji, with two ways out. Try again returns to the
 * equals and random screen, and close ends the host activity.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import androidx.navigation.fragment.findNavController

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class EmojiNotSupportedDialog : BaseImageTipsDialog() {

  override val imageRes: Int = R.drawable.common_img_eligibility

  override val tracker: AbsImageTipsDialogTracker? = null

  override val i18n: ICommonImageTipsDialogI18n = I18n()

  override val layoutMode: Int
    get() = 2


  /**
   * Pops back to the equals and random fragment without removing it, since inclusive is false.
   * saveState is true, so the state of the popped destinations is saved for a later restore.
   */
  override fun onPrimaryBtnClick() {
    findNavController().popBackStack(my.com.dorrevia.funding.R.id.p2p_money_packet_equals_and_random_fragment, false, true)
  }

  /**
   * Close ends the whole host activity, not only this dialog.
   */
  override fun onSecondaryBtnClick() {
    requireActivity().finish()
  }


  /**
   * Beside the title and content, this adds a secondary label, the shared close text. The
   * try-again label reuses a network alert key.
   */
  private class I18n : ICommonImageTipsDialogI18n {

    override val title: String get() =
      translate("money_packet.invalid_emoji.title",
        my.com.dorrevia.funding.R.string.fund_money_packet_invalid_emoji_title)

    override val content: String get() =
      translate("money_packet.invalid_emoji.desc",
        my.com.dorrevia.funding.R.string.fund_money_packet_invalid_emoji_desc)

    override val primaryBtnText: String get() =
      translate("base.network.weak.alert.try_again",
        my.com.dorrevia.funding.R.string.fund_try_again)

    override val secondaryBtnText: String get() =
      MoneyPacketCommonI18n.close

  }

}
