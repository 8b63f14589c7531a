/*
 * Supplies the shared card order texts. For each text, the observer base looks up a remote copy by
 * key and falls back to a bundled string resource. The selling price text is a template whose
 * placeholder is filled with the SST value. The summary title is not returned; it is written
 * straight into a given view.
 */
package my.com.dorrevia.transportation.card.ui.order.i18n

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * The card order texts, each a remote copy key with a bundled fallback string.
 */
class CardOrderI18n : TransportationI18nLifecycleObserver(), ICardOrderI18n {

    /**
     * A null sst leaves the placeholder empty.
     */
    override fun getSellingPriceInclusiveSst(sst: String?): String {
        val origin = getString(
            I18n(
                TNG_CARD_ORDER_SELLING_PRICE_INCLUSIVE_SST,
                R.string.transportation_card_order_review_order_selling_price_sst
            )
        )
        return TNGLangPlaceHolderBuilder(sst.orEmpty()).build(origin)
    }

    /**
     * Unlike the price label, this text is handed to setString together with the target view, so
     * callers pass the view rather than set text themselves.
     */
    override fun setOrderSummaryTitle(view: View) {
        setString(
            view,
            I18n(TNG_CARD_ORDER_SUMMARY_TITLE, R.string.transportation_rfid_list_order_summary_title)
        )
    }

    companion object {
        private const val TNG_CARD_ORDER_SELLING_PRICE_INCLUSIVE_SST =
            "tngcard.order.selling_price.inclusive_sst"
        private const val TNG_CARD_ORDER_SUMMARY_TITLE = "tngcard.order.summary.title"
    }
}
