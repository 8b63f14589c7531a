/*
 * Supplies the localized texts of the order home: the product, the price breakdown, the buy button
 * and the referral (MGM) section. Each getter builds an I18n from a key string and a string
 * resource, then resolves it with getString from the lifecycle observer base. Card-specific texts
 * are delegated to a CardOrderI18n, which clear() also resets. Subclasses can override the buy
 * button and subtotal texts.
 */
package my.com.dorrevia.transportation.common.ui.order.home

import android.view.View
import android.widget.TextView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.order.i18n.CardOrderI18n
import my.com.dorrevia.transportation.card.ui.order.i18n.ICardOrderI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * cardOrderI18n defaults to a new instance, and a caller can pass in its own instead.
 */
open class OrderHomeI18n(private val cardOrderI18n: CardOrderI18n = CardOrderI18n()) : TransportationI18nLifecycleObserver(), ICardOrderI18n, IOrderHomeI18n {

    /**
     * Only the delegated card texts are cleared, because this class holds no other field.
     */
    override fun clear() {
        cardOrderI18n.clear()
    }

    /**
     * Nothing is loaded up front; each getter resolves its text at the moment it is called.
     */
    override fun onCreate() {
        // do nothing
    }

    fun getCashbackCampaignNote(): String {
        return getString(I18n(RFID_PURCHASE_CASHBACK_CAMPAIGN_NOTE, R.string.transportation_rfid_pruchase_cashback_campaign_note))
    }

    fun getMgmInputError(): String {
        return getString(I18n(RFID_MGM_ORDER_INVALID_CODE, R.string.transportation_rfid_mgm_referral_code_error))
    }

    fun getMgmInputHint(): String {
        return getString(I18n(RFID_MGM_ORDER_ENTER_CODE, R.string.transportation_rfid_mgm_referral_code_hint))
    }

    fun getMgmTitle(): String {
        return getString(I18n(RFID_MGM_ORDER_REFERRAL_CODE, R.string.transportation_rfid_mgm_referral_code_title))
    }

    /**
     * Unlike the getters, this writes the tip straight into the view with clickable spans, and
     * taps are reported to listener.
     */
    fun setMgmTip(view: TextView, listener: SpanStringUtils.Listener) {
        val key = I18n(RFID_MGM_ORDER_TIP, R.string.transportation_rfid_mgm_referral_code_tnc)
        setSpanStringClickable(view, key, listener)
    }

    /**
     * Open, like getOrderSubtotal, so a subclass can replace this label while the other texts stay
     * fixed.
     */
    open fun getOrderBuyNowBtn(): String {
        return getString(I18n(RFID_ORDER_BUY_NOW_BUTTON, R.string.transportation_rfid_order_btn_buy_now))
    }

    override fun getOrderProductNameText(): String {
        return getString(I18n(RFID_ORDER_TNG_RFID_TAG_TITLE, R.string.transportation_rfid_order_product_name))
    }

    fun getOrderProductDescriptionText(): String {
        return getString(I18n(RFID_ORDER_TNG_RFID_DESCRIPTION_TEXT, R.string.transportation_rfid_order_product_description))
    }

    open fun getOrderSubtotal(): String {
        return getString(I18n(RFID_ORDER_SUBTOTAL, R.string.transportation_rfid_order_subtotal))
    }

    fun getOrderTitle(): String {
        return getString(I18n(RFID_ORDER_TITLE, R.string.transportation_rfid_order_title))
    }

    override fun getOrderSellingPrice(): String {
        return getString(I18n(RFID_ORDER_SELLING_PRICE, R.string.transportation_rfid_order_selling_price))
    }

    override fun getOrderShippingFees(): String {
        return getString(I18n(RFID_ORDER_SHIPPING_FEES, R.string.transportation_rfid_order_shipping_fees))
    }

    override fun getOrderSstPercentage(): String {
        return getString(I18n(RFID_ORDER_SST_PERCENTAGE, R.string.transportation_rfid_order_sst))
    }

    override fun getOrderConvenienceCostValue(): String {
        return getString(I18n(RFID_ORDER_CONVENIENCE_COST_VALUE, R.string.transportation_rfid_order_convenience_cost_value))
    }

    // Card part
    override fun getSellingPriceInclusiveSst(sst: String?): String {
        // Passes sst through unchanged, null included; the wording comes from cardOrderI18n.
        return cardOrderI18n.getSellingPriceInclusiveSst(sst)
    }

    override fun setOrderSummaryTitle(view: View) {
        // cardOrderI18n sets the title on the view itself instead of returning a string.
        cardOrderI18n.setOrderSummaryTitle(view)
    }

    companion object {
        /**
         * Keys paired with the string resources above; each getter uses exactly one of them.
         */
        private const val RFID_PURCHASE_CASHBACK_CAMPAIGN_NOTE = "rfid.purchase.cashback.campaign.note"

        private const val RFID_MGM_ORDER_REFERRAL_CODE = "rfid.mgm.order.referral_code"

        private const val RFID_MGM_ORDER_ENTER_CODE = "rfid.mgm.order.enter_code"

        private const val RFID_MGM_ORDER_INVALID_CODE = "rfid.mgm.order.invalid_code"

        private const val RFID_MGM_ORDER_TIP = "rfid.mgm.order.tip"


        private const val RFID_ORDER_TNG_RFID_TAG_TITLE = "rfid.order.tng.rfid.tag.title"

        private const val RFID_ORDER_TNG_RFID_DESCRIPTION_TEXT = "rfid.order.tng.rfid.description.text"

        private const val RFID_ORDER_SUBTOTAL = "rfid.order.subtotal"

        private const val RFID_ORDER_TITLE = "rfid.order.title"

        private const val RFID_ORDER_SELLING_PRICE = "rfid.order.selling.price"

        private const val RFID_ORDER_SHIPPING_FEES = "rfid.order.shipping.fees"

        private const val RFID_ORDER_SST_PERCENTAGE = "rfid.order.sst.percentage"

        private const val RFID_ORDER_CONVENIENCE_COST_VALUE = "rfid.order.convenience.cost.value"

        private const val RFID_ORDER_BUY_NOW_BUTTON = "rfid.order.buy.now.button"

    }
}
