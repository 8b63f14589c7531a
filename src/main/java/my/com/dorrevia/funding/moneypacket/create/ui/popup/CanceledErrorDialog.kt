/*
 * Shows a generic action-failed image dialog whose body text carries clickable spans. Its primary
 * button closes it by navigating up.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import androidx.navigation.fragment.findNavController

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

/**
 * The common module's R is imported here, so imageRes is a common drawable and the funding strings
 * below need their full package path.
 */
class CanceledErrorDialog : BaseImageTipsContentSpanDialog() {

  override val imageRes: Int = R.drawable.common_img_eligibility

  override val tracker: AbsImageTipsDialogTracker? = null

  /**
   * contentSpanClickListener comes from the base dialog and is captured when this field
   * initializes. The I18n therefore holds whatever listener the base has at that point.
   */
  override val i18n: ICommonImageTipsDialogI18n = I18n(contentSpanClickListener)

  override val layoutMode: Int
    get() = 2

  override fun onPrimaryBtnClick() {
    findNavController().navigateUp()
  }


  private class I18n(
    private val contentSpanClickListener: SpanStringUtils.Listener
  ) : ICommonImageTipsDialogI18n {

    override val title: String get() =
      translate("money_packet.common_error.action_failed.title",
        my.com.dorrevia.funding.R.string.fund_money_packet_action_unsuccessful)

    /**
     * This is rebuilt on every read. The translated text is turned into a span string by
     * TNGLanguageStoreManager, using the client's context and the captured listener, so span taps
     * go to that listener.
     */
    override val content: CharSequence get() {
      val contentSpanText = translate("money_packet.common_error.action_failed.desc",
        my.com.dorrevia.funding.R.string.fund_money_packet_visit_us)
      return TNGLanguageStoreManager.setLanguageSpanString(
          ClientHelper.getClient().context,
          contentSpanText,
          contentSpanClickListener
      )
    }

    override val primaryBtnText: String get() = MoneyPacketCommonI18n.close

  }
}
