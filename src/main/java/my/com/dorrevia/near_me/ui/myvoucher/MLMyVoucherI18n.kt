/*
 * Supplies the My Voucher texts by implementing MyVoucherI18n with getters that each call
 * translate with a dotted key and an English text. Nothing is stored, so every read of a property
 * makes a fresh translate call.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import my.com.dorrevia.common.multilingual.translate

public class MLMyVoucherI18n : MyVoucherI18n {
  override val title: String
    get() = translate("near.me.my.voucher.title", "My Voucher")


  /**
   * The To Use and Used / Expired labels come from keys under near.me.my.voucher.tab.
   */
  override val toUseText: String
    get() = translate("near.me.my.voucher.tab.to.use", "To Use")


  override val usedExpiredText: String
    get() = translate("near.me.my.voucher.tab.used.expired", "Used / Expired")


  override val noVoucherYetText: String
    get() = translate("near.me.my.voucher.no.voucher.title", "No voucher yet")


  override val noVoucherYetMsg: String
    get() = translate("near.me.my.voucher.no.voucher.desc", "Start exploring now to grab amazing voucher deal!")


  override val exploreVoucherText: String
    get() = translate("near.me.my.voucher.explore.voucher.button.desc", "Explore Vouchers")


  override val cantLoadVoucherText: String
    get() = translate("near.me.my.voucher.cant.load.title", "Can’t load vouchers")


  override val cantLoadVoucherMsg: String
    get() = translate("near.me.my.voucher.cant.load.desc", "We couldn’t load your vouchers right now. Please try again.")


  override val tryAgainText: String
    get() = translate("near.me.my.voucher.try.again.button.desc", "Try Again")


  override val noVoucherUsedText: String
    get() = translate("near.me.my.voucher.no.voucher.used.title", "No vouchers used or expired yet")


  override val noVoucherUsedMsg: String
    get() = translate("near.me.my.voucher.no.voucher.used.desc", " Once you redeem a voucher, you’ll see it here.")


  override val bannerTitleText: String
    get() = translate("near.me.my.voucher.banner.title", "Couldn’t find your voucher?")


  override val bannerDescText: String
    get() = translate("near.me.my.voucher.banner.desc", "Tap here to view vouchers you received or purchased previously.")


  /**
   * This key sits under near.me.voucher.order.summary, not under the near.me.my.voucher prefix
   * that every other property here uses.
   */
  override val validTimeText: String
    get() = translate("near.me.voucher.order.summary.validtime.desc", "Validity:")
}
