package my.com.dorrevia.transportation.card.ui.order.i18n

import android.view.View

/**
 * Texts shared by the card order screens (home, review, summary).
 */
interface ICardOrderI18n {

    /**
     * The selling price label with the SST percentage filled in.
     */
    fun getSellingPriceInclusiveSst(sst: String?): String

    fun setOrderSummaryTitle(view: View)

    fun clear()
}
