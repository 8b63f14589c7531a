/*
 * Sends analytics for the Near Me search screen. Each public suspend method copies a base
 * parameter map into a new mutable map, overwrites or adds keys such as pageView, clickType,
 * clickName and item ids, and passes it to TrackerUtility.coBusinessTrack as a "NearMeRevampClick"
 * or "NearMeRevampView" event. It then reports an spm id, sometimes with a small extra-args map,
 * through wrapTrackClick or wrapTrackExpose. The two private helpers turn the screen's
 * SearchPageStatus and SearchType into a page view name and an spm prefix, so the search bar and
 * back events name whichever page is showing. The object keeps no mutable state between calls.
 */
package my.com.dorrevia.near_me.ui.screen_search

import my.com.dorrevia.common.utility.TrackerUtility
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import java.util.Locale

object SearchPageTracker {

    const val PAGE_VIEW_SEARCH = "nearMeSearchPage"
    const val SPM_EXPLORE_SEARCH_PAGE ="TNGAPP.MERCHANTNEARME.VIEW.NEARME-SEARCHPAGE"
    const val SPM_CLICK_SEARCH_PAGE ="TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE"

    /**
     * Base map for view events, also reused by onPopularSearchClick and onViewClick. It has no
     * clickType, so those methods add one themselves.
     */
    val viewParams = mapOf(
        "appModule" to "NearMe",
        "pageView" to PAGE_VIEW_SEARCH
    )

    /**
     * Base map for most click events. Callers put their own pageView and usually their own
     * clickType after putAll, and the later put replaces the value copied from here.
     */
    val clickParams = mapOf(
        "appModule" to "NearMe",
        "pageView" to PAGE_VIEW_SEARCH,
        "clickType" to "button"
    )

    // to differentiate different pages.
    private fun getPageSpm(
        searchPageStatus: SearchPageStatus,
        searchType: SearchType
    ): String {
        // The when has no else branch, so as an expression it must cover every SearchPageStatus
        // value. Only RESULT looks at searchType: BRAND_PROFILE gives the shop page spm, and any
        // other type gives the voucher page spm.
        return when (searchPageStatus) {
            SearchPageStatus.INIT -> {
                "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SEARCHPAGE"
            }
            SearchPageStatus.SUGGESTED -> {
                "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SEARCHAUTOCOMPLETEPAGE"
            }
            SearchPageStatus.RESULT -> {
                if (searchType == SearchType.BRAND_PROFILE) "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPPAGE" else "TNGAPP.MERCHANTNEARME.VIEW.NEARME-VOUCHERPAGE"
            }
        }
    }

    // to differentiate different pages.
    private fun getPageView(
        searchPageStatus: SearchPageStatus,
        searchType: SearchType
    ): String {
        // Uses the same branching as getPageSpm, so a given status and type always yields a
        // matching pageView and spm prefix. Changing one without the other would make the two
        // reports name different pages.
        return when (searchPageStatus) {
            SearchPageStatus.INIT -> {
                "nearMeSearchPage"
            }
            SearchPageStatus.SUGGESTED -> {
                "nearMeSearchAutoCompletePage"
            }
            SearchPageStatus.RESULT -> {
                if (searchType == SearchType.BRAND_PROFILE) "nearMeShopPage" else "nearMeVoucherPage"
            }
        }
    }

    suspend fun onSearchBarClick(
        searchPageStatus: SearchPageStatus,
        searchType: SearchType
    ) {
        // putAll must come before the puts. Reversed, the copied clickParams would overwrite
        // "section" with "button" and reset the computed pageView.
        val data = mutableMapOf<String, String>().apply {
            putAll(clickParams)
            put("pageView", getPageView(searchPageStatus, searchType))
            put("clickType", "section")
            put("clickName", "search")
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        // For example, SUGGESTED gives
        // "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SEARCHAUTOCOMPLETEPAGE-SEARCHBUTTON".
        val spmId = getPageSpm(searchPageStatus, searchType) + "-SEARCHBUTTON"
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onVoucherClick(
        voucherId: String,
        voucherName: String,
        pageView: String = PAGE_VIEW_SEARCH,
        spmId: String= "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE-VOUCHER"
    ) {
        // The voucher id and name go both into the business event and, below, into the spm extra
        // args, so both reports carry them.
        val data = mutableMapOf<String, String>().apply {
            putAll(clickParams)
            put("pageView", pageView)
            put("clickType", "vouchers")
            put("clickName", "vouchers")
            put("voucherId", voucherId)
            put("voucherName", voucherName)
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        val spmExArgs = mutableMapOf<String, String>().apply {
            put("voucherId", voucherId)
            put("voucherName", voucherName)
        }
        TrackerUtility.wrapTrackClick(spmId, spmExArgs)
    }

    suspend fun onBrandProfileClick(
        brandId: String,
        brandName: String,
        pageView: String = "nearMeShopPage"
    ) {
        val data = mutableMapOf<String, String>().apply {
            putAll(clickParams)
            put("pageView", pageView)
            put("clickType", "section")
            put("clickName", "brandProfile")
            put("BPID", brandId)
            put("BPName", brandName)
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        // This spm id is fixed, while pageView can be changed by the caller.
        val spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPPAGE-BPID"
        val spmExArgs = mutableMapOf<String, String>().apply {
            put("BPID", brandId)
            put("BPName", brandName)
        }
        TrackerUtility.wrapTrackClick(spmId, spmExArgs)
    }

    suspend fun onPopularSearchClick(
        clickName:String,
        spmId: String,
        keywordName: String,
        pageView: String = PAGE_VIEW_SEARCH
    ) {
        // Starts from viewParams rather than clickParams. For that reason, clickType is set
        // explicitly here.
        val data = mutableMapOf<String, String>().apply {
            putAll(viewParams)
            put("pageView", pageView)
            put("clickType", "button")
            put("clickName", clickName)
            put("keywordName", keywordName)
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        val spmExArgs = mutableMapOf<String, String>().apply {
            put("keywordName", keywordName)
        }
        TrackerUtility.wrapTrackClick(spmId, spmExArgs)
    }

    suspend fun onLocationTabClick(
        spmId: String = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE-LOCATIONTAB",
        pageView: String = PAGE_VIEW_SEARCH
    ) {
        val data = mutableMapOf<String, String>().apply {
            // The base map comes from ExploreScreenTracker, not from this object.
            putAll(ExploreScreenTracker.clickParams)
            put("pageView", pageView)
            put("clickType", "section")
            put("clickName", "locationTab")
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onFilterItemClick(
        filterId: String,
        clickName: String,
        spmId: String,
        pageView: String = PAGE_VIEW_SEARCH
    ) {
        val data = mutableMapOf<String, String>().apply {
            putAll(clickParams)
            put("pageView", pageView)
            put("clickType", "section")
            put("clickName", clickName)
            put("filterId", filterId)
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        val spmExArgs = mutableMapOf<String, String>().apply {
            put("filterId", filterId)
        }
        TrackerUtility.wrapTrackClick(spmId, spmExArgs)
    }
    /**
     * The list size picks the reporting shape. A single filter sends two event pairs: one for the
     * Apply button under "<spmId>-APPLY", and one for the chosen labels under the plain spmId. Two
     * or more filters send one pair per filter. An empty list takes the else branch, where the
     * loop runs zero times and nothing is sent.
     */
    suspend fun onFilterApplyClick(
        clickName: String,
        filterItemList: List<FilterItemInfo>,
        spmId: String,
        pageView: String
    ) {
        // if just one filterId
        if (filterItemList.size == 1) {
            // tracker for Apply button
            var data = mutableMapOf<String, String>().apply {
                putAll(clickParams)
                put("pageView", pageView)
                put("clickType", "button")
                put("clickName", clickName)
            }
            TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
            var spmArgs = mutableMapOf<String, String>().apply {
                put("clickName", clickName)
            }
            TrackerUtility.wrapTrackClick("$spmId-APPLY", spmArgs)

            // Joins the labels of the selected options in order. Options A (selected), B (not
            // selected) and C (selected) give "A, C". If no option is selected, the result is an
            // empty string.
            val lableStr = filterItemList[0].options.filter { it.isSelected }.joinToString(", ") { it.label }
            // tracker for choose filter
            data = mutableMapOf<String, String>().apply {
                putAll(clickParams)
                put("pageView", pageView)
                put("clickType", "button")
                put("clickName", lableStr)
            }
            TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
            spmArgs =
                mutableMapOf<String, String>().apply {
                    // The key here is the filter's own id, not the literal "filterId", and the
                    // value is the joined labels.
                    put(filterItemList[0].filterId, lableStr)
                }
            TrackerUtility.wrapTrackClick(spmId, spmArgs)
        } else {
            // otherwise, one event per filterId
            for (filterItem in filterItemList) {
                // Built the same way as lableStr, but for each filter separately. Here the labels
                // go under categoryName, while clickName stays the caller's value.
                val subLableStr = filterItem.options.filter { it.isSelected }.joinToString(", ") { it.label }
                // tracker for chose filter
                val data = mutableMapOf<String, String>().apply {
                    putAll(clickParams)
                    put("pageView", pageView)
                    put("clickType", "filter")
                    put("clickName", clickName)
                    put("categoryName", subLableStr)
                }
                TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
                // Locale.ROOT keeps the uppercasing the same on every device locale. For example,
                // filterId "sort" gives "<spmId>-SORT".
                val sectionStr =
                    "$spmId-${filterItem.filterId.uppercase(Locale.ROOT)}"
                val spmExArgs = mutableMapOf<String, String>().apply {
                    put("clickName", clickName)
                    put("categoryName", subLableStr)
                }
                TrackerUtility.wrapTrackClick(sectionStr, spmExArgs)
            }
        }

    }

    suspend fun onBackClick(
        searchPageStatus: SearchPageStatus,
        searchType: SearchType
    ) {
        // clickType is not overwritten here, so it keeps "button" from clickParams, unlike
        // onSearchBarClick, which sets "section".
        val data = mutableMapOf<String, String>().apply {
            putAll(clickParams)
            put("pageView", getPageView(searchPageStatus, searchType))
            put("clickName", "back")
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        // For example, INIT with any search type gives
        // "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SEARCHPAGE-BACK".
        val spmId = "${getPageSpm(searchPageStatus, searchType)}-BACK"
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onViewClick(
        clickName: String,
        spmId: String,
        pageView: String = PAGE_VIEW_SEARCH,
    ) {
        // Sends a click event built on viewParams with clickType "button". The spm id is passed on
        // without extra args.
        val data = mutableMapOf<String, String>().apply {
            putAll(viewParams)
            put("pageView", pageView)
            put("clickType", "button")
            put("clickName", clickName)
        }
        TrackerUtility.coBusinessTrack("NearMeRevampClick", data)
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onViewExpose(
        pageView: String, spmId: String
    ) {
        // Only pageView is added to viewParams. The event is sent as "NearMeRevampView", and the
        // spm id goes to wrapTrackExpose instead of wrapTrackClick.
        val data = mutableMapOf<String, String>().apply {
            putAll(viewParams)
            put("pageView", pageView)
        }
        TrackerUtility.coBusinessTrack("NearMeRevampView", data)
        TrackerUtility.wrapTrackExpose(spmId)
    }
}
