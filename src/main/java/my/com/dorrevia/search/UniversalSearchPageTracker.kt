/*
 * Turns taps and screen views on the universal search page and its rewards variant into analytics
 * records. Each public method builds at most two payloads, a tag-and-map push through
 * CleverTapTracker and an SPM click or exposure report through EventTrack, and launches them on
 * the shared scope defined at the end. The caller returns at once, and all reporting runs in call
 * order on one background thread. Methods taking a SearchType choose between the main-search
 * prefix and names and the rewards prefix and names. Many click reports carry an exposureName
 * equal to the spmId that the matching view method exposes, which ties the two records together.
 */
package my.com.dorrevia.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * Holds no per-call state, only the private dispatcher and scope, so any thread may call these
 * methods. Each call queues one coroutine on the single worker thread.
 */
object UniversalSearchPageTracker {

    /**
     * appModule value for main-search pushes. The next two constants are the tags for main page
     * views and main clicks.
     */
    const val CT_APP_MODULE_NAME = "universalSearch"
    const val CT_EXPOSE_EVENT_NAME = "universalSearchPageView"
    const val CT_CLICK_EVENT_NAME = "universalSearchClick"
    /**
     * Rewards counterparts of the three constants above. CT_MY_REWARDS_EXPOSE_EVENT_NAME is used
     * only by the GO_REWARDS branch of onResultsFoundView, while onPageView passes its own literal
     * tag.
     */
    const val CT_MY_REWARDS_APP_MODULE_NAME = "MyRewards"
    const val CT_MY_REWARDS_EXPOSE_EVENT_NAME = "myRewardsExposure"
    const val CT_MY_REWARDS_CLICK_EVENT_NAME = "myRewardsClick"

    /**
     * Root of every main-search spmId. Methods append a dot and a segment, plus ".Click" for
     * clicks, e.g. "TNGAPP.universalSearch.searchPage.topResult.Click".
     */
    const val SPM_ID_PREFIX = "TNGAPP.universalSearch.searchPage"
    /**
     * Root of rewards-search spmIds, built the same way with a dot and a segment, except in
     * onPageView, which appends "View" directly.
     */
    const val SPM_ID_MY_REWARDS_PREFIX = "TNGD.MYREWARDS.universalSearch"

    /**
     * Rewards voucher-pocket item click. The push names the entity searchItem, while the SPM
     * report names it entityID. pageView is fixed to searchPage, and no position or exposureName
     * is sent.
     */
    fun onMyRewardItemClick(
        searchQuery: String,
        entityID: String
    ) {
        // launch returns immediately and runs this block later on the worker thread. The push is
        // called before spmClick, so if the push throws, the SPM click for this event is not sent.
        scope.launch {
            CleverTapTracker.push(
                tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                    "clickName" to "voucherPocket",
                    "searchQuery" to searchQuery,
                    "searchItem" to entityID,
                    "pageView" to "searchPage"
                )
            )

            // Resolves to "TNGD.MYREWARDS.universalSearch.voucherPocket.Click", the click form of
            // the id that onMyRewardItemView exposes.
            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_MY_REWARDS_PREFIX.voucherPocket.Click",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to entityID
                    )
                )
            )
        }
    }

    /**
     * Sends only an SPM exposure with the query and entity; item views produce no CleverTapTracker
     * push.
     */
    fun onMyRewardItemView(
        searchQuery: String,
        entityID: String
    ) {
        scope.launch {
            EventTrack.spmExpose(
                EventReportItem(
                    spmId = "$SPM_ID_MY_REWARDS_PREFIX.voucherPocket",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to entityID
                    )
                )
            )
        }
    }

    /**
     * "View more" tap on the voucher-pocket section. No item is involved, so only the query goes
     * into both records.
     */
    fun onMyRewardsViewAllClick(searchQuery: String) {
        scope.launch {
            CleverTapTracker.push(
                tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                    "clickName" to "voucherPocketViewMore",
                    "searchQuery" to searchQuery,
                    "pageView" to "searchPage"
                )
            )

            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_MY_REWARDS_PREFIX.voucherPocketViewMore.Click",
                    appData = mapOf(
                        "searchQuery" to searchQuery
                    )
                )
            )
        }
    }

    /**
     * Page view for either screen. MAIN exposes with no appData and pushes only appModule, while
     * GO_REWARDS adds a pageView entry to its push.
     */
    fun onPageView(searchType: SearchType) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(tag = CT_EXPOSE_EVENT_NAME, map = mapOf("appModule" to CT_APP_MODULE_NAME))
                    // Interpolating the prefix alone makes the id exactly
                    // "TNGAPP.universalSearch.searchPage", with no segment after it.
                    EventTrack.spmExpose(EventReportItem(spmId = "$SPM_ID_PREFIX"))
                }
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = "myRewardsSearchView",
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "searchPage"
                        )
                    )
                    // Plain concatenation with no dot gives "TNGD.MYREWARDS.universalSearchView",
                    // not a child segment under the prefix as the other ids are.
                    EventTrack.spmExpose(EventReportItem(spmId = "$SPM_ID_MY_REWARDS_PREFIX" + "View"))
                }
            }
        }
    }

    /**
     * Recent-search tap. Both branches send clickName recentSearch and the term as searchQuery.
     * They differ in tag, appModule, spmId prefix and the pageView entry that only the rewards
     * push carries.
     */
    fun onRecentSearchClick(searchType: SearchType, recentSearchTerm: String) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(
                        tag = CT_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_APP_MODULE_NAME,
                            "clickName" to "recentSearch",
                            "searchQuery" to recentSearchTerm
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.recentSearch.Click",
                            appData = mapOf(
                                "searchQuery" to recentSearchTerm
                            )
                        )
                    )
                }
                // The rewards push adds pageView = searchPage, which the MAIN push above does not
                // send.
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "searchPage",
                            "clickName" to "recentSearch",
                            "searchQuery" to recentSearchTerm
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.recentSearch.Click",
                            appData = mapOf(
                                "searchQuery" to recentSearchTerm
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Reports the noResultsError state with the query on both branches. MAIN pushes under the
     * literal tag universalSearchError, and GO_REWARDS pushes under the rewards exposure tag. Both
     * send spmExpose, not spmClick.
     */
    fun onResultsFoundView(searchType: SearchType, searchQuery: String) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(
                        tag = "universalSearchError",
                        map = mapOf(
                            "appModule" to CT_APP_MODULE_NAME,
                            "pageView" to "noResultsError",
                            "searchQuery" to searchQuery
                        )
                    )

                    // Resolves to "TNGAPP.universalSearch.searchPage.noResultsError" and is sent
                    // as an exposure.
                    EventTrack.spmExpose(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.noResultsError",
                            appData = mapOf(
                                "searchQuery" to searchQuery
                            )
                        )
                    )
                }
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = CT_MY_REWARDS_EXPOSE_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "noResultsError",
                            "searchQuery" to searchQuery
                        )
                    )

                    EventTrack.spmExpose(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.noResultsError",
                            appData = mapOf(
                                "searchQuery" to searchQuery
                            )
                        )
                    )
                }
            }

        }
    }

    /**
     * Submitted search with clickName userSearch. The keyword is passed through unchanged as
     * searchQuery in both records, so an empty keyword is reported as an empty value.
     */
    fun onSearchClick(searchType: SearchType, searchKeyword: String) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(
                        tag = CT_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_APP_MODULE_NAME,
                            "clickName" to "userSearch",
                            "searchQuery" to searchKeyword
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.userSearch.Click",
                            appData = mapOf(
                                "searchQuery" to searchKeyword
                            )
                        )
                    )
                }
                // The rewards branch differs from MAIN only in tag, appModule, the added pageView
                // entry and the rewards spmId prefix.
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "searchPage",
                            "clickName" to "userSearch",
                            "searchQuery" to searchKeyword
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.userSearch.Click",
                            appData = mapOf(
                                "searchQuery" to searchKeyword
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Related-result click. inViewAll picks the segment: with inViewAll true and position 2,
     * clickName is relatedResultInViewMore, the spmId is
     * "TNGAPP.universalSearch.searchPage.relatedResultInViewMore.Click" and position is "2". The
     * same condition appears three times here and once in onSuggestedResultItemView, so renaming a
     * segment means changing all four to keep exposureName matching.
     */
    fun onSuggestedResultItemClick(
        searchQuery: String,
        inViewAll: Boolean,
        entityID: String,
        position: Int
    ) {
        scope.launch {
            // The map's values are all Strings, so position is stored as text. There is no range
            // check, so a negative position is sent as is.
            CleverTapTracker.push(
                tag = CT_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_APP_MODULE_NAME,
                    "clickName" to if (inViewAll) "relatedResultInViewMore" else "relatedResult",
                    "searchQuery" to searchQuery,
                    "searchItem" to entityID,
                    "position" to position.toString()
                )
            )

            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.${if (inViewAll) "relatedResultInViewMore" else "relatedResult"}.Click",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to entityID,
                        "position" to position.toString(),
                        "exposureName" to "$SPM_ID_PREFIX.${if (inViewAll) "relatedResultInViewMore" else "relatedResult"}"
                    )
                )
            )
        }
    }

    /**
     * Exposure counterpart of onSuggestedResultItemClick. The spmId has no ".Click", and position
     * is not sent.
     */
    fun onSuggestedResultItemView(
        searchQuery: String,
        inViewAll: Boolean,
        entityID: String
    ) {
        scope.launch {
            EventTrack.spmExpose(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.${if (inViewAll) "relatedResultInViewMore" else "relatedResult"}",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to entityID
                    )
                )
            )
        }
    }

    /**
     * View-more tap on the related-results section. The SPM click is built without appData, so the
     * query appears only in the push.
     */
    fun onSuggestedResultsViewAllClick(searchQuery: String) {
        scope.launch {
            CleverTapTracker.push(
                tag = CT_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_APP_MODULE_NAME,
                    "clickName" to "relatedResultViewMore",
                    "searchQuery" to searchQuery
                )
            )

            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.relatedResultViewMore.Click"
                )
            )
        }
    }

    /**
     * Suggested-search tap, shaped like onRecentSearchClick with clickName suggestedSearch on both
     * branches.
     */
    fun onSuggestedSearchClick(searchType: SearchType, suggestedSearchTerm: String) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(
                        tag = CT_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_APP_MODULE_NAME,
                            "clickName" to "suggestedSearch",
                            "searchQuery" to suggestedSearchTerm
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.suggestedSearch.Click",
                            appData = mapOf(
                                "searchQuery" to suggestedSearchTerm
                            )
                        )
                    )
                }
                // Rewards branch adds pageView and uses the rewards tag, appModule and spmId
                // prefix.
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "searchPage",
                            "clickName" to "suggestedSearch",
                            "searchQuery" to suggestedSearchTerm
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.suggestedSearch.Click",
                            appData = mapOf(
                                "searchQuery" to suggestedSearchTerm
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Top-result click. exposureName is the spmId onTopResultView exposes,
     * "TNGAPP.universalSearch.searchPage.topResult".
     */
    fun onTopResultClick(searchQuery: String, entityID: String) {
        scope.launch {
            CleverTapTracker.push(
                tag = CT_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_APP_MODULE_NAME,
                    "clickName" to "topResult",
                    "searchQuery" to searchQuery,
                    "searchItem" to entityID
                )
            )

            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.topResult.Click",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to entityID,
                        "exposureName" to "$SPM_ID_PREFIX.topResult"
                    )
                )
            )
        }
    }

    /**
     * Sub-service shown under the top result. itemName is sent as searchItem in the push and as
     * entityID in the SPM report. The parent id goes under parentEntity in the push and
     * parentEntityID in the report.
     */
    fun onTopResultSubServiceClick(searchQuery: String, itemName: String, parentEntityID: String) {
        scope.launch {
            CleverTapTracker.push(
                tag = CT_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_APP_MODULE_NAME,
                    "clickName" to "subService",
                    "searchQuery" to searchQuery,
                    "searchItem" to itemName,
                    "parentEntity" to parentEntityID
                )
            )

            // exposureName matches the spmId onTopResultSubServiceView exposes, so the click links
            // to that exposure.
            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.subService.Click",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to itemName,
                        "parentEntityID" to parentEntityID,
                        "exposureName" to "$SPM_ID_PREFIX.subService"
                    )
                )
            )
        }
    }

    /**
     * Exposure counterpart of onTopResultSubServiceClick, with the same three appData keys minus
     * exposureName.
     */
    fun onTopResultSubServiceView(searchQuery: String, itemName: String, parentEntityID: String) {
        scope.launch {
            EventTrack.spmExpose(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.subService",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to itemName,
                        "parentEntityID" to parentEntityID
                    )
                )
            )
        }
    }

    /**
     * Exposure whose spmId onTopResultClick repeats as exposureName.
     */
    fun onTopResultView(searchQuery: String, entityID: String) {
        scope.launch {
            EventTrack.spmExpose(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.topResult",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to entityID
                    )
                )
            )
        }
    }

    /**
     * Voucher shown under the top result. isRedeem picks catalogue or pocket naming: with isRedeem
     * true, clickName and the spm segment are "redeemTopResultCatalogueVoucher", but exposureName
     * ends in "TopResultCatalogueVoucher". parentEntityID is sent only in the SPM report.
     */
    fun onTopResultVoucherClick(
        isRedeem: Boolean,
        searchQuery: String,
        itemName: String,
        parentEntityID: String
    ) {
        scope.launch {
            CleverTapTracker.push(
                tag = CT_CLICK_EVENT_NAME,
                map = mapOf(
                    "appModule" to CT_APP_MODULE_NAME,
                    "clickName" to if (isRedeem) "redeemTopResultCatalogueVoucher" else "viewTopResultPocketVoucher",
                    "searchQuery" to searchQuery,
                    "searchItem" to itemName
                )
            )

            // The click segment starts with redeem or view, while the exposureName below drops
            // that word so it equals onTopResultVoucherView's spmId for the same isRedeem.
            EventTrack.spmClick(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.${if (isRedeem) "redeemTopResultCatalogueVoucher" else "viewTopResultPocketVoucher"}.Click",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to itemName,
                        "parentEntityID" to parentEntityID,
                        "exposureName" to "$SPM_ID_PREFIX.${if (isRedeem) "TopResultCatalogueVoucher" else "TopResultPocketVoucher"}"
                    )
                )
            )
        }
    }

    /**
     * Exposure for the top-result voucher. With isRedeem false, the id is
     * "TNGAPP.universalSearch.searchPage.TopResultPocketVoucher".
     */
    fun onTopResultVoucherView(
        isRedeem: Boolean,
        searchQuery: String,
        itemName: String,
        parentEntityID: String
    ) {
        scope.launch {
            EventTrack.spmExpose(
                EventReportItem(
                    spmId = "$SPM_ID_PREFIX.${if (isRedeem) "TopResultCatalogueVoucher" else "TopResultPocketVoucher"}",
                    appData = mapOf(
                        "searchQuery" to searchQuery,
                        "entityID" to itemName,
                        "parentEntityID" to parentEntityID
                    )
                )
            )
        }
    }

    /**
     * Catalogue voucher click. searchType picks the prefix and tag, and inViewAll picks the
     * segment. Only the MAIN branch sends position and exposureName. GO_REWARDS sends just query
     * and entity to SPM, and adds pageView but no position to its push.
     */
    fun onVoucherItemClick(
        searchType: SearchType,
        searchQuery: String,
        inViewAll: Boolean,
        entityID: String,
        position: Int
    ) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(
                        tag = CT_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_APP_MODULE_NAME,
                            "clickName" to if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher",
                            "searchQuery" to searchQuery,
                            "searchItem" to entityID,
                            "position" to position.toString()
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.${if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher"}.Click",
                            appData = mapOf(
                                "searchQuery" to searchQuery,
                                "entityID" to entityID,
                                "position" to position.toString(),
                                "exposureName" to "$SPM_ID_PREFIX.${if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher"}"
                            )
                        )
                    )
                }
                // Rewards click. position is accepted by the method but not sent by this branch.
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "searchPage",
                            "clickName" to if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher",
                            "searchQuery" to searchQuery,
                            "searchItem" to entityID
                        )
                    )

                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.${if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher"}.Click",
                            appData = mapOf(
                                "searchQuery" to searchQuery,
                                "entityID" to entityID
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Voucher exposure using the same segment choice as onVoucherItemClick, e.g. GO_REWARDS with
     * inViewAll false gives "TNGD.MYREWARDS.universalSearch.catalogueVoucher".
     */
    fun onVoucherItemView(
        searchType: SearchType,
        searchQuery: String,
        inViewAll: Boolean,
        entityID: String
    ) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    EventTrack.spmExpose(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.${if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher"}",
                            appData = mapOf(
                                "searchQuery" to searchQuery,
                                "entityID" to entityID
                            )
                        )
                    )
                }
                SearchType.GO_REWARDS -> {
                    EventTrack.spmExpose(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.${if (inViewAll) "catalogueVoucherInViewMore" else "catalogueVoucher"}",
                            appData = mapOf(
                                "searchQuery" to searchQuery,
                                "entityID" to entityID
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * View-more tap on the voucher section. Both branches send clickName catalogueVoucherViewMore
     * with the query, and the rewards branch also adds pageView.
     */
    fun onVouchersViewAllClick(searchType: SearchType, searchQuery: String) {
        scope.launch {
            when (searchType) {
                SearchType.MAIN -> {
                    CleverTapTracker.push(
                        tag = CT_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_APP_MODULE_NAME,
                            "clickName" to "catalogueVoucherViewMore",
                            "searchQuery" to searchQuery
                        )
                    )
                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_PREFIX.catalogueVoucherViewMore.Click",
                            appData = mapOf(
                                "searchQuery" to searchQuery
                            )
                        )
                    )
                }
                SearchType.GO_REWARDS -> {
                    CleverTapTracker.push(
                        tag = CT_MY_REWARDS_CLICK_EVENT_NAME,
                        map = mapOf(
                            "appModule" to CT_MY_REWARDS_APP_MODULE_NAME,
                            "pageView" to "searchPage",
                            "clickName" to "catalogueVoucherViewMore",
                            "searchQuery" to searchQuery
                        )
                    )
                    EventTrack.spmClick(
                        EventReportItem(
                            spmId = "$SPM_ID_MY_REWARDS_PREFIX.catalogueVoucherViewMore.Click",
                            appData = mapOf(
                                "searchQuery" to searchQuery
                            )
                        )
                    )
                }
            }
        }
    }

    // Tracking calls run one at a time off the caller's thread.
    private val singleThreadContext: ExecutorCoroutineDispatcher = Executors
        .newSingleThreadExecutor()
        .asCoroutineDispatcher()

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later tracking calls
     * still launch. No exception handler is added, so a throw inside a block is not caught here.
     * singleThreadContext must be declared above this line, because object properties initialize
     * in textual order.
     */
    private val scope = CoroutineScope(SupervisorJob() + singleThreadContext)
}
