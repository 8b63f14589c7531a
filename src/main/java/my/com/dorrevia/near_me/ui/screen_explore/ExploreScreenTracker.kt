/*
 * Sends analytics for the explore home screen. Each suspend handler merges a shared base map with
 * its own keys and passes it to TrackerUtility.coBusinessTrack under a click or view event name.
 * It then reports an spm id through wrapTrackClick or wrapTrackExpose. Map plus keeps the
 * right-hand value on a duplicate key, which lets handlers override pageView or clickType. The two
 * tracker calls run in order inside one coroutine.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.utility.TrackerUtility

@StabilityInferred(parameters = 0)
object ExploreScreenTracker {
    // region page params
    const val PAGE_VIEW_HOME = "nearMeHomepage"

    const val SPM_CLICK_HOME_PAGE = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-HOMEPAGE"

    const val SPM_EXPLORE_HOME_PAGE = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-HOMEPAGE"

    /**
     * Base keys for every event here; handlers build copies with plus, so this map itself stays
     * unchanged.
     */
    val viewParams =
        mapOf(
            "appModule" to "NearMe",
            "pageView" to PAGE_VIEW_HOME
        )

    /**
     * Click handlers start from this, so a click reports pageView nearMeHomepage and clickType
     * button unless a later key replaces them.
     */
    val clickParams = viewParams + ("clickType" to "button")
    // endregion

    suspend fun onBackClick(
        spmId: String = "$SPM_CLICK_HOME_PAGE-BACK",
        pageView: String = PAGE_VIEW_HOME
    ) {
        // The pageView argument replaces the base value, so callers can reuse this back event on
        // another page while passing their own spm id.
        val params =
            clickParams + mapOf(
                "pageView" to pageView,
                "clickName" to "back"
            )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)
        // Like the other click handlers, back reports through wrapTrackClick.
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onBig4Click(bannerName: String) {
        val params =
            clickParams + mapOf(
                "clickName" to "big4",
                "bannerName" to bannerName
            )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)

        // wrapTrackClick gets its own smaller map keyed BigFour instead of the business params.
        val trackParams =
            mapOf(
                "BigFour" to bannerName
            )
        TrackerUtility.wrapTrackClick(
            eventName = "$SPM_CLICK_HOME_PAGE-BIGFOUR",
            params = trackParams
        )
    }

    suspend fun onBrandProfileClick(
        brandProfileId: String,
        brandProfileName: String
    ) {
        // The business map carries only the id, as BrandProfileID; the name goes only to the spm
        // params, as BPName.
        val params =
            clickParams +
                mapOf(
                    "clickName" to "brandProfile",
                    "BrandProfileID" to brandProfileId
                )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)

        val trackParams =
            mapOf(
                "BPID" to brandProfileId,
                "BPName" to brandProfileName
            )
        TrackerUtility.wrapTrackClick(
            eventName = "$SPM_CLICK_HOME_PAGE-BRANDPROFILE",
            params = trackParams
        )
    }

    suspend fun onCurrentLocationBarView() {
        // Overrides pageView, so this view event reports openCurrentLocationBar instead of
        // nearMeHomepage.
        val params =
            viewParams + mapOf(
                "pageView" to "openCurrentLocationBar"
            )
        TrackerUtility.coBusinessTrack("NearMeRevampView", params)
        TrackerUtility.wrapTrackExpose("$SPM_EXPLORE_HOME_PAGE-OPENCURRENTLOCATION")
    }

    suspend fun onLocationTabClick(
        spmId: String = "$SPM_CLICK_HOME_PAGE-LOCATIONTAB",
        pageView: String = PAGE_VIEW_HOME
    ) {
        // clickType section replaces the inherited button value, giving appModule NearMe, the
        // given pageView, clickType section and clickName locationTab.
        val params =
            clickParams + mapOf(
                "pageView" to pageView,
                "clickType" to "section",
                "clickName" to "locationTab"
            )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onSearchBarClick() {
        val params =
            clickParams + mapOf(
                "clickType" to "section",
                "clickName" to "searchBar"
            )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)
        TrackerUtility.wrapTrackClick("$SPM_CLICK_HOME_PAGE-SEARCHBAR")
    }

    suspend fun onSmall4Click(bannerName: String) {
        val params =
            clickParams + mapOf(
                "clickName" to "small4",
                "bannerName" to bannerName
            )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)

        val trackParams =
            mapOf(
                "SmallFour" to bannerName
            )
        TrackerUtility.wrapTrackClick(
            eventName = "$SPM_CLICK_HOME_PAGE-SMALLFOUR",
            params = trackParams
        )
    }

    suspend fun onViewClick(
        clickName: String,
        spmId: String,
        pageView: String = PAGE_VIEW_HOME
    ) {
        // Starting from viewParams and adding clickType button yields the same keys clickParams
        // would, with pageView and clickName from the caller.
        val params =
            viewParams + mapOf(
                "pageView" to pageView,
                "clickType" to "button",
                "clickName" to clickName
            )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)
        TrackerUtility.wrapTrackClick(spmId)
    }

    suspend fun onViewExpose(
        pageView: String,
        spmId: String
    ) {
        // pageView is required here and replaces the home value; only the spm id goes to
        // wrapTrackExpose.
        val params = viewParams + ("pageView" to pageView)
        TrackerUtility.coBusinessTrack("NearMeRevampView", params)
        TrackerUtility.wrapTrackExpose(spmId)
    }

    suspend fun onVoucherClick(
        voucherId: String,
        voucherName: String
    ) {
        // clickType vouchers replaces the inherited button value; the spm call below carries only
        // the voucher id, not the name.
        val params =
            clickParams +
                mapOf(
                    "clickType" to "vouchers",
                    "clickName" to "vouchergrid",
                    "voucherId" to voucherId,
                    "voucherName" to voucherName
                )
        TrackerUtility.coBusinessTrack("NearMeRevampClick", params)

        val trackParams =
            mapOf(
                "VoucherGrid" to voucherId
            )
        TrackerUtility.wrapTrackClick(
            eventName = "$SPM_CLICK_HOME_PAGE-VOUCHERGRID",
            params = trackParams
        )
    }
}
