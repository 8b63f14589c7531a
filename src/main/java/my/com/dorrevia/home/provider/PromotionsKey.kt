/*
 * Holds the multilingual lookup keys for the promotions page title, its loading text and the
 * banner end indicator.
 */
package my.com.dorrevia.home.provider

class PromotionsKey {
    companion object {
        const val promotions_title = "promotions.title"

        const val promotions_textview_loading = "promotions.textview.loading"

        const val PROMOTION_END_KEY = "promotion.banner.end.indicator"
    }
}
