/*
 * Supplies the card order review page's texts. Each getter or setter pairs a language key with a
 * fallback resource through I18n, then resolves it with getString or applies it with
 * view.setString. The ICardOrderI18n members come by delegation from cardOrderI18n, and a few
 * review texts are forwarded to it explicitly. The discard-dialog texts come by delegation from
 * dialogConfirmDiscardI18n. Methods that are not overrides, such as the SST label, cancel note,
 * order details title, terms texts and pay button, are card-only helpers the caller reaches
 * through this concrete class.
 */
package my.com.dorrevia.transportation.card.ui.order.review

import android.view.View

import com.torlador.uikitsdk.view.TButton

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.ifNullOrEmpty
import my.com.dorrevia.transportation.card.ui.order.i18n.CardOrderI18n
import my.com.dorrevia.transportation.card.ui.order.i18n.ICardOrderI18n
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewI18n
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.DialogConfirmDiscardI18n
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.IDialogConfirmDiscardI18n

/**
 * Both helpers default to new instances. Delegation binds to these constructor values, so the
 * object passed as cardOrderI18n serves both the delegated ICardOrderI18n members and the explicit
 * forwards below.
 */
class CardOrderReviewI18n(
        private val cardOrderI18n: CardOrderI18n = CardOrderI18n(),
        private val dialogConfirmDiscardI18n: IDialogConfirmDiscardI18n = DialogConfirmDiscardI18n()
) : OrderReviewI18n(),
        ICardOrderI18n by cardOrderI18n,
        IDialogConfirmDiscardI18n by dialogConfirmDiscardI18n {

    /**
     * Resets the base state first, then cardOrderI18n; dialogConfirmDiscardI18n is not touched
     * here.
     */
    override fun clear() {
        super.clear()
        cardOrderI18n.clear()
    }

    /**
     * The title is taken from cardOrderI18n, not from the base review class.
     */
    override fun setOrderSummaryTitle(view: View) = cardOrderI18n.setOrderSummaryTitle(view)

    override fun amountPayable() = getString(I18n(TNG_CARD_ORDER_REVIEW_AMOUNT_PAYABLE, my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_order_amount_payable_title))

    /**
     * The fallback resource comes from the e-wallet UI library's R, not from the transportation
     * module.
     */
    override fun edit() = getString(I18n(TNG_CARD_ORDER_REVIEW_EDIT_BTN, my.com.dorrevia.ewallet.library.ui.R.string.edit))

    /**
     * Returns the template with its placeholders unfilled; setPayBtn resolves the same key and
     * fills it.
     */
    override fun paySpaceParam() = getString(I18n(TNG_CARD_ORDER_REVIEW_PAY_BTN, my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_btn_pay_space_param))

    override fun getSellingPriceInclusiveSst(sst: String?) = cardOrderI18n.getSellingPriceInclusiveSst(sst)

    /**
     * Puts the SST value into the selling price template's placeholder. An sst of "8%" is inserted
     * as given; null or "" inserts the common percentage resource formatted with 0 instead.
     */
    fun getSellingPriceLabel(sst: String?): String {
        val i18n = I18n(TNG_CARD_ORDER_REVIEW_SELLING_PRICE, my.com.dorrevia.transportation.R.string.transportation_card_order_review_order_selling_price_sst)
        // Falls back to a formatted "0" percentage when no SST value is given
        val sstPercentage = sst.ifNullOrEmpty {
            // Resolves through the application client's context rather than this class's
            // getString, so this fallback text has no language key and comes only from Android
            // resources.
            ClientHelper.getClient().context.getString(
                    R.string.common_percentage_param,
                    0
            )
        }
        return TNGLangPlaceHolderBuilder(sstPercentage).build(getString(i18n))
    }

    /**
     * Not an override. Its key differs from setOrderCancelInfo's only by "cancel_info" against
     * "cancel.info", so the two lookups stay separate.
     */
    fun setOrderEv2CancelInfo(view: View) = view.setString(I18n(
            TNG_CARD_ORDER_REVIEW_ORDER_EV2_CANCEL_INFO,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_order_cancel_info))

    override fun setOrderCancelInfo(view: View) = view.setString(I18n(
            TNG_CARD_ORDER_REVIEW_ORDER_CANCEL_INFO,
            my.com.dorrevia.transportation.R.string.transportation_card_order_review_order_cancel_info))

    override fun getOrderShippingFees() = getString(I18n(
            TNG_CARD_ORDER_REVIEW_DELIVERY_FEES,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_order_delivery_fees_title))

    override fun setShippingAddress(view: View) = view.setString(I18n(
            TNG_CARD_ORDER_REVIEW_ORDER_DELIVERY_INFORMATION,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_address_label_title))

    override fun setAddressWarning(view: View) = view.setString(I18n(
            TNG_CARD_ORDER_REVIEW_ADDRESS_WARNING,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_address_warning))

    fun getOrderDetailsTitle() = getString(I18n(
            TNG_CARD_ORDER_DETAILS_TITLE,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_order_details_title))

    /**
     * getTnc and getTncHighlight are resolved again on every call.
     */
    fun getTnc() = getString(I18n(
            TNG_CARD_ORDER_REVIEW_TNC,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_tnc))

    fun getTncHighlight() = getString(I18n(
            TNG_CARD_ORDER_REVIEW_TNC_HIGHLIGHT,
            my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_tnc_highlight))

    /**
     * Puts the amount into the pay button text, for example "Pay RM10.00" for an amount of
     * "RM10.00". The amount is added twice, so it fills both the $$$0$$$ and the $$$1$$$ token.
     */
    fun setPayBtn(
            view: TButton,
            amount: String
    ) {
        val i18n = I18n(
                TNG_CARD_ORDER_REVIEW_PAY_BTN,
                my.com.dorrevia.transportation.R.string.transportation_card_order_checkout_btn_pay_space_param)
        // Shares its key and fallback resource with paySpaceParam; the template holds $$$0$$$ for
        // this builder, as OrderReviewActivity's String.format of paySpaceParam is reached only by
        // the RFID flow.
        view.setText(TNGLangPlaceHolderBuilder(amount).addPlaceHolderText(amount).build(getString(i18n)))
    }

    /**
     * Language keys for the texts above; each is paired with its fallback resource where it is
     * used.
     */
    companion object {

        private const val TNG_CARD_ORDER_REVIEW_AMOUNT_PAYABLE = "tngcard.order.review.order.amount_payable"
        private const val TNG_CARD_ORDER_REVIEW_EDIT_BTN = "tngcard.order.review.order.edit.btn"
        private const val TNG_CARD_ORDER_REVIEW_PAY_BTN = "tngcard.order.review.order.pay.btn"
        private const val TNG_CARD_ORDER_REVIEW_SELLING_PRICE = "tngcard.order.review.order.selling_price"
        private const val TNG_CARD_ORDER_REVIEW_ORDER_CANCEL_INFO = "tngcard.order.review.order.cancel.info"
        /**
         * Kept separate from the "cancel.info" key above; the two must not be merged, as each
         * cancel text has its own entry.
         */
        private const val TNG_CARD_ORDER_REVIEW_ORDER_EV2_CANCEL_INFO = "tngcard.order.review.order.cancel_info"
        private const val TNG_CARD_ORDER_REVIEW_DELIVERY_FEES = "tngcard.order.review.order.delivery_fee"
        private const val TNG_CARD_ORDER_REVIEW_ORDER_DELIVERY_INFORMATION = "tngcard.order.review.order.delivery_information"
        private const val TNG_CARD_ORDER_REVIEW_ADDRESS_WARNING = "tngcard.order.review.order.address_warning"
        private const val TNG_CARD_ORDER_DETAILS_TITLE = "tngcard.order.review.order.order_detail.title"
        private const val TNG_CARD_ORDER_REVIEW_TNC = "tngcard.order.review.order.tnc"
        private const val TNG_CARD_ORDER_REVIEW_TNC_HIGHLIGHT = "tngcard.order.review.order.tnc_highlight"
    }

}
