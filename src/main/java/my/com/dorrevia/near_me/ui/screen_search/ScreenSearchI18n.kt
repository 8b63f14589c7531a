/*
 * Supplies the localized strings of the search screen: search-bar hints and button, recent and
 * popular section titles, autocomplete and empty-result texts, and filter actions. Each method
 * passes a dotted text key and an R.string id to translate and returns its result. Nothing is
 * cached, so every call translates again. The class holds no state, so any instance gives the same
 * strings. Only searchResultEmptyText takes input, filling the translated template with the search
 * and location texts.
 */
package my.com.dorrevia.near_me.ui.screen_search

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class ScreenSearchI18n {
    /**
     * Key and resource names need not match: this brand-profile key pairs with the shops hint
     * resource. Renaming one side does not rename the other.
     */
    fun hintBrandProfileDefault(): String {
        return translate(
            "nearme.search.hint.brandprofile.default",
            R.string.search_hint_shops_default
        )
    }

    fun hintVoucherDefault(): String {
        return translate(
            "nearme.search.hint.voucher.default",
            R.string.search_hint_voucher_default
        )
    }

    fun searchBarSearchButton(): String {
        return translate(
            "nearme.search.searchbar.search",
            R.string.search_searchbar_search
        )
    }

    fun metaDataRecentSearchTitle(): String {
        return translate(
            "nearme.search.metadata.recent.search.title",
            R.string.search_metadata_recent_search_title
        )
    }

    fun metaDataPopularSearchTitle(): String {
        return translate(
            "nearme.search.metadata.popular.search.title",
            R.string.search_metadata_popular_search_title
        )
    }

    fun autoCompleteResultTitle(): String {
        return translate(
            "nearme.search.auto.complete.result.title",
            R.string.search_auto_complete_result_title
        )
    }

    fun autoCompleteResultEmptyText(): String {
        return translate(
            "nearme.search.auto.complete.result.empty.text",
            R.string.search_auto_complete_result_empty_text
        )
    }

    fun resultFilterApply(): String {
        return translate("nearme.search.result.filter.apply", R.string.search_result_filter_apply)
    }

    fun resultFilterClearAll(): String {
        return translate(
            "nearme.search.result.filter.clearall",
            R.string.search_result_filter_clear_all
        )
    }

    fun resultFilterReset(): String {
        return translate("nearme.search.result.filter.reset", R.string.search_result_filter_reset)
    }

    fun metaDataVoucherNearby(): String {
        return translate(
            "nearme.search.metadata.voucher.nearby",
            R.string.search_metadata_voucher_nearby
        )
    }

    /**
     * Voucher and shop searches each have their own empty-result title and message pair, while
     * searchResultEmptyText is the one that takes the query and location.
     */
    fun voucherResultEmptyTitle(): String {
        return translate(
            "nearme.search.voucher.result.empty.title",
            R.string.search_voucher_result_empty_title
        )
    }

    fun voucherResultEmptyMessage(): String {
        return translate(
            "nearme.search.voucher.result.empty.message",
            R.string.search_voucher_result_empty_message
        )
    }

    /**
     * The builder is seeded with searchText and then given locationText, and build receives the
     * translated template. The two values therefore go in that order.
     */
    fun searchResultEmptyText(searchText: String, locationText: String): String {
        return TNGLangPlaceHolderBuilder(searchText).addPlaceHolderText(locationText).build(
            translate(
                "nearme.search.search.result.empty.text",
                R.string.search_search_result_empty_text
            )
        )
    }

    fun shopsResultEmptyTitle(): String {
        return translate(
            "nearme.search.shops.result.empty.title",
            R.string.search_shops_result_empty_title
        )
    }

    fun shopsResultEmptyMessage(): String {
        return translate(
            "nearme.search.shops.result.empty.message",
            R.string.search_shops_result_empty_message
        )
    }
}
