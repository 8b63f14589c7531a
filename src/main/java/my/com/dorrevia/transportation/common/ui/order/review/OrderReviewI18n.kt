/*
 * Supplies the localized text for the order review screen. Each getter pairs a text key with an
 * Android string resource and returns the resulting copyWriting. The set methods write such text
 * straight onto a view through setString. Top-up pay strings and order home strings are forwarded
 * to the two delegates, so one object answers all three sets of text. Subclasses must supply the
 * order cancel text and may override the open getters to use their own wording. clear resets this
 * object and then the order home delegate.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.payment.api.common.ITopupPayI18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver
import my.com.dorrevia.transportation.common.ui.order.home.IOrderHomeI18n
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeI18n

@StabilityInferred(parameters = 0)
abstract class OrderReviewI18n(private val insufficientBalanceI18n: ITopupPayI18n =
  Hummingbird.provide(ITopupPayI18n::class.java),
                               private val orderHomeI18n: IOrderHomeI18n =
      OrderHomeI18n()):
  ITopupPayI18n by insufficientBalanceI18n,
  IOrderHomeI18n by orderHomeI18n, TransportationI18nLifecycleObserver() {

  /**
   * Text keys for the I18n lookups below. Most carry an rfid prefix, yet the methods using them
   * are shared by every subclass unless overridden.
   */
  companion object {

    private const val RFID_ORDER_REVIEW_TITLE = "rfid.order.review.title"

    private const val NETWORK_RISK_HELPER_NEW_MESSAGE = "network.risk.helper.new.message"

    private const val RFID_ORDER_REVIEW_EDIT = "rfid.order.review.edit"

    private const val RFID_ORDER_SHIPPING_ADDRESS = "rfid.order.shipping.address"

    private const val RFID_ORDER_REVIEW_QUANTITY = "rfid.order.review.quantity"

    private const val RFID_ORDER_REVIEW_ORDER_AMOUNT_PAYABLE = "rfid.order.review.order.amount.payable"

    private const val RFID_ORDER_REVIEW_ADDRESS_WARNING = "rfid.order.review.address.warning"

    private const val RFID_ORDER_REVIEW_AGREE_TNC = "rfid.order.review.agree.tnc"

    private const val RFID_ORDER_REVIEW_AGREE_TNC_LINK_ORDER = "rfid.order.review.agree.tnc.link.order"

    private const val RFID_ORDER_REVIEW_BTN_PAY_SPACE_PARAM = "rfid.order.review.btn.pay.space.param"

    private const val NETWORK_MPAAS_ERRORMSG_DEFAULT = "network.mpaas.errormsg.default"
  }

  fun reviewTitle(): String =
      I18n(
        RFID_ORDER_REVIEW_TITLE,
        R.string.transportation_rfid_order_review_title
      ).copyWriting

  /**
   * Open so a subclass can swap the label. The resource comes from the shared library module
   * instead of this module's R.
   */
  open fun edit(): String =
      I18n(
        RFID_ORDER_REVIEW_EDIT,
        my.com.dorrevia.ewallet.library.ui.R.string.edit
      ).copyWriting

  fun orderQuantity(): String =
      I18n(
        RFID_ORDER_REVIEW_QUANTITY,
        R.string.transportation_rfid_order_quantity
      ).copyWriting

  open fun amountPayable(): String =
      I18n(
        RFID_ORDER_REVIEW_ORDER_AMOUNT_PAYABLE,
        R.string.transportation_rfid_order_review_order_amount_payable
      ).copyWriting

  /**
   * No default is given, so each concrete subclass has to write its own cancel information into
   * the view.
   */
  abstract fun setOrderCancelInfo(view: View)

  /**
   * Writes onto the view instead of returning text, so an override can also change how the view
   * shows it.
   */
  open fun setShippingAddress(view: View) = setString(
    view,
    I18n(
      RFID_ORDER_SHIPPING_ADDRESS,
      R.string.transportation_rfid_order_shipping_address
    )
  )

  open fun setAddressWarning(view: View) = setString(
    view,
    I18n(
      RFID_ORDER_REVIEW_ADDRESS_WARNING,
      R.string.transportation_rfid_order_review_address_warning
    )
  )

  fun agreeTnc(): String =
      I18n(
        RFID_ORDER_REVIEW_AGREE_TNC,
        R.string.transportation_rfid_order_review_agree_tnc
      ).copyWriting

  fun tncLinkOrder(): String =
      I18n(
        RFID_ORDER_REVIEW_AGREE_TNC_LINK_ORDER,
        R.string.transportation_rfid_order_review_agree_tnc_link_order
      ).copyWriting

  open fun paySpaceParam(): String =
      I18n(
        RFID_ORDER_REVIEW_BTN_PAY_SPACE_PARAM,
        R.string.transportation_rfid_order_review_btn_pay_space_param
      ).copyWriting

  /**
   * Both the text and the resource come from the common payment error set, matching the two system
   * error methods below.
   */
  fun riskReject(): String =
      I18n(
        NETWORK_RISK_HELPER_NEW_MESSAGE,
        my.com.dorrevia.common.R.string.common_payment_error_message_risk_reject
      ).copyWriting

  /**
   * The key is written inline rather than kept with the constants above.
   */
  fun titleSystem(): String =
      I18n(
        "tpa_ppu_.pay_result.title_systemerror",
        my.com.dorrevia.common.R.string.common_payment_error_title_fail
      ).copyWriting

  fun messageSystem(): String =
      I18n(
        NETWORK_MPAAS_ERRORMSG_DEFAULT,
        my.com.dorrevia.common.R.string.common_payment_error_message_system
      ).copyWriting

  /**
   * The order home delegate is a separate object that super.clear() does not reach, so it is
   * cleared by hand after the base state.
   */
  override fun clear() {
    super.clear()
    orderHomeI18n.clear()
  }
}
