/*
 * Supplies localized text for the card order summary screen. Each method pairs a key from
 * CardOrderSummaryI18nKt with an Android string resource in an I18n. It then either returns the
 * text through the inherited getString or writes it to a view through the inherited setString. The
 * summary-title, clear and SST price calls are forwarded to a separate ICardOrderI18n, while the
 * tracking banner methods exist only here. The dynamic banner title is the one value built from
 * caller data rather than from a fixed string.
 */
package my.com.dorrevia.transportation.card.ui.order.summary

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.order.i18n.CardOrderI18n
import my.com.dorrevia.transportation.card.ui.order.i18n.ICardOrderI18n
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryI18n

/**
 * cardOrderI18n defaults to a new CardOrderI18n; if a different ICardOrderI18n is passed in, it
 * receives every call forwarded below.
 */
class CardOrderSummaryI18n(
    private val cardOrderI18n: ICardOrderI18n = CardOrderI18n()
) : OrderSummaryI18n(), ICardOrderI18n {
    override fun getTitle(): String {
        return getString(
            I18n(
                TNG_CARD_ORDER_SUMMARY_PAGE_TITLE,
                R.string.transportation_card_order_summary_page_title
            )
        )
    }

    override fun setAmountPaid(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_ORDER_SUMMARY_AMOUNT_PAID_LABEL,
                R.string.transportation_card_order_summary_label_amount_paid
            )
        )
    }

    override fun setOrderId(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_ORDER_SUMMARY_ORDER_ID_LABEL,
                R.string.transportation_rfid_list_order_summary_order_id
            )
        )
    }

    /**
     * Unlike the other labels, this text comes from cardOrderI18n, so it follows that object and
     * not the keys declared for this screen.
     */
    override fun setOrderSummaryTitle(view: View) = cardOrderI18n.setOrderSummaryTitle(view)

    override fun setPaidOn(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_ORDER_SUMMARY_PAID_ON_LABEL,
                R.string.transportation_card_order_summary_label_paid_on
            )
        )
    }

    override fun setShippingAddress(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_ORDER_SUMMARY_DELIVERY_INFORMATION_TITLE,
                R.string.transportation_card_order_checkout_address_label_title
            )
        )
    }

    override fun setShippingFees(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_ORDER_SUMMARY_DELIVERY_FEE_LABEL,
                R.string.transportation_card_order_checkout_order_delivery_fees_title
            )
        )
    }

    fun setTrackingBannerTitle(view: View) {
        setString(
            view,
            I18n(
                EV2_CARD_ORDER_TRACKING_TITLE,
                R.string.transportation_card_order_summary_tracking_banner_title
            )
        )
    }

    /**
     * Returns the banner title with slaDelivery worked in. The template text for the dynamic key
     * is fetched first, then handed to a TNGLangPlaceHolderBuilder made from slaDelivery, and the
     * built result is returned.
     */
    fun getTrackingBannerTitleDynamic(slaDelivery: String): String {
        val origin = getString(
            I18n(
                EV2_CARD_ORDER_TRACKING_TITLE_DYNAMIC,
                R.string.transportation_card_order_summary_tracking_banner_title_dynamic
            )
        )
        return TNGLangPlaceHolderBuilder(slaDelivery).build(origin)
    }

    fun setTrackingBannerContent(view: View) {
        setString(
            view,
            I18n(
                EV2_CARD_ORDER_TRACKING_CONTENT,
                R.string.transportation_card_order_summary_tracking_banner_content
            )
        )
    }

    fun setTrackingBannerCta(view: View) {
        setString(
            view,
            I18n(EV2_CARD_ORDER_TRACKING_CTA, R.string.transportation_card_order_summary_tracking_banner_cta)
        )
    }

    /**
     * Clearing only reaches cardOrderI18n; nothing else is reset here.
     */
    override fun clear() = cardOrderI18n.clear()

    override fun getSellingPriceInclusiveSst(sst: String?): String = cardOrderI18n.getSellingPriceInclusiveSst(sst)
}
