/*
 * Supplies the translated strings for the received-gift detail screen. Each string is looked up by
 * key, with a string resource as fallback, and is translated again on every read because each
 * property is a getter.
 */
package my.com.dorrevia.funding.gifting.listing

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@ActivityRetainedScoped
internal class ReceiverGiftDetailI18n @Inject constructor() {
  /**
   * Puts the sender's name into the translated template through the placeholder builder.
   */
  fun from(name: String): String =
    TNGLangPlaceHolderBuilder(name).build(translate("gift.receive_detail.from.v2", R.string.fund_gift_receive_detail_from))

  /**
   * A getter rather than a stored value, so a language change shows on the next read.
   */
  val giftRedeemed: String
    get() = translate("gift.receive_detail.redeemed", R.string.fund_gift_receive_detail_redeemed)
  val giftExpired: String
    get() = translate("gift.receive_detail.expired", R.string.fund_gift_receive_detail_expired)
  val share: String
    get() = translate("gift.receive_detail.cta.share", R.string.fund_gift_receive_detail_cta_share)
  val viewGift: String
    get() = translate("gift.receive_detail.cta.view", R.string.fund_gift_receive_detail_cta_view)
}
