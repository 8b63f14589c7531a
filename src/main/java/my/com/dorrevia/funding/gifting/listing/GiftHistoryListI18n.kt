/*
 * Produces the localised "from" and "to" row captions by inserting a name into translated
 * templates.
 */
package my.com.dorrevia.funding.gifting.listing

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class GiftHistoryListI18n {
    /**
     * The templates are resolved once when the object is built, so later language changes need a
     * new instance.
     */
    private val from = translate("gift.history.from", R.string.fund_gift_history_from)
    private val to = translate("gift.history.to", R.string.fund_gift_history_to)

    fun from(name: String) = TNGLangPlaceHolderBuilder(name).build(from)
    fun to(name: String) = TNGLangPlaceHolderBuilder(name).build(to)
}
