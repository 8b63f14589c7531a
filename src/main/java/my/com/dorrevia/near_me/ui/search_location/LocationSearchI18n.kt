/*
 * Supplies the location search screen's texts. Each method calls translate with a dot-separated
 * key paired with an Android string resource id. The two query-based texts, noResultFor and
 * resultFor, also wrap the query in a TNGLangPlaceHolderBuilder and build the final string from
 * the translated template.
 */
package my.com.dorrevia.near_me.ui.search_location

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class LocationSearchI18n : ILocationSearchI18n {
    override fun changeLocationErrorToast(): String = translate(
        "search.location.resolve.error.toast", R.string.location_search_resolve_error_toast
    )

    override fun currentLocation(): String = translate(
        "search.location.metadata.currentLocation.title", R.string.location_search_page_current_location
    )

    override fun entryDefault(): String = translate("search.location.entry.title", R.string.location_search_entry_default)

    override fun errorMessage(): String = translate("search.location.result.error.message", R.string.location_search_error_desc)

    override fun errorTitle(): String = translate("search.location.result.error.title", R.string.location_search_error_title)

    /**
     * Only the template goes through translate; the query is passed to the builder untouched, so
     * user input is never looked up as a key.
     */
    override fun noResultFor(queryStr: String): String {
        return TNGLangPlaceHolderBuilder(queryStr).build(translate("search.location.result.empty.noResultFor", R.string.location_search_empty_tip))
    }

    override fun recentSearch(): String = translate("search.location.metadata.recentSearch.title", R.string.location_search_recent_searches)

    override fun resultEmptyMessage(): String = translate("search.location.result.empty.message", R.string.location_search_empty_desc)

    override fun resultEmptyTitle(): String = translate("search.location.result.empty.title", R.string.location_search_empty_title)

    /**
     * Built the same way as noResultFor, with a different key and resource.
     */
    override fun resultFor(queryStr: String): String = TNGLangPlaceHolderBuilder(queryStr).build(
        translate("search.location.result.for.title", R.string.location_search_result_for)
    )

    override fun searchBarHint(): String = translate("search.location.searchBar.default.hint", R.string.location_search_searchBar_default_hint)

    override fun trendingTitle(): String = translate("search.location.metadata.trending.title", R.string.location_search_trending_places)

    override fun tryAgain(): String = translate("search.location.result.error.tryAgain", R.string.location_search_error_try_again)
}
