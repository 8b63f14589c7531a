/*
 * Reports analytics for the near-me location search screen, its error page, its load-failure toast
 * and its unsupported-area page. Most handlers build an EventReportItem with a fixed SPM id, pass
 * it to EventTrack.spmExpose, and then push a CleverTap event whose map always carries appModule
 * and pageView, plus clickType and clickName for clicks. The object holds only constants, so there
 * is no shared mutable state and handlers may be called in any order or repeatedly. Two handlers
 * report to one sink only: onNoResultsStatusClickaTrending records SPM alone, and
 * onUnFindPageClickBack pushes to CleverTap alone.
 */
package my.com.dorrevia.near_me.ui.search_location

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object LocationSearchTracker {

    /**
     * Sent as "appModule" in every CleverTap map built below, so all of these events can be
     * filtered together.
     */
    private const val APP_MODULE = "NearMe"

    /**
     * PAGE_VIEW tags the main page exposure and every click on it, and the three below tag the
     * timeout page, the load-failure toast and the unsupported-area page, in that order.
     */
    private const val PAGE_VIEW = "nearMeLocationPage"
    private const val PAGE_VIEW_ERROR = "timeoutLocationPage"
    /**
     * Only onChangeToastExposure uses this, so the toast is counted as its own pageView rather
     * than as part of the main page.
     */
    private const val PAGE_VIEW_ERROR_TOAST = "loadingLocationFailed"
    private const val PAGE_VIEW_UN_FIND = "unsupportedArea"

    /**
     * CLICK_NAME_BACK is shared by three back handlers on different pages, and only pageView tells
     * their CleverTap events apart.
     */
    private const val CLICK_NAME_BACK = "back"
    private const val CLICK_NAME_CLEAR = "clear"
    private const val CLICK_NAME_CURRENT_LOCATION = "currentLocation"
    private const val CLICK_NAME_RECENT_SEARCHES = "recentSearches"
    private const val CLICK_NAME_SEARCH_BAR = "locationSearchBar"
    private const val CLICK_NAME_TRENDING_PLACES = "trendingPlaces"

    /**
     * View handlers push EVENT_NAME_VIEW with just appModule and pageView, while click handlers
     * push EVENT_NAME_CLICK with clickType and clickName as well.
     */
    private const val EVENT_NAME_VIEW = "NearMeRevampView"
    private const val EVENT_NAME_CLICK = "NearMeRevampClick"

    /**
     *页面上弹框曝光
     */
    fun onChangeToastExposure() {
        var eventReportItem = EventReportItem(
            spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-LOCATIONPAGEHOMEPAGE-LOADINGLOCATIONFAILED"
        )
        // The SPM record is sent before the CleverTap push, so if spmExpose throws, the CleverTap
        // event for the same action is never sent.
        EventTrack.spmExpose(eventReportItem)
        // The toast is reported through the view event, not the click event, because it is shown
        // rather than tapped.
        CleverTapTracker.push(
            EVENT_NAME_VIEW,
            mapOf("appModule" to APP_MODULE, "pageView" to PAGE_VIEW_ERROR_TOAST)
        )
    }

    /**
     *点击返回按钮
     */
    fun onClickBackButton() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONPAGE-BACK")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW,
                "clickType" to "button",
                "clickName" to CLICK_NAME_BACK
            )
        )

    }

    /**
     *点击搜索框右侧的清空按钮
     */
    fun onClickClearButton() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONPAGE-CLEAR")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW,
                "clickType" to "button",
                "clickName" to CLICK_NAME_CLEAR
            )
        )
    }

    /**
     *点击current location按钮
     */
    fun onClickCurrentLocation() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONPAGE-CURRENTLOCATION")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW,
                "clickType" to "button",
                "clickName" to CLICK_NAME_CURRENT_LOCATION
            )
        )
    }

    /**
     *点击recent searches模块中的任意位置POI
     */
    fun onClickRecentSearches() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONPAGE-RECENTSEARCHES")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW,
                "clickType" to "button",
                "clickName" to CLICK_NAME_RECENT_SEARCHES
            )
        )
    }

    /**
     *点击搜索框
     */
    fun onClickSearchBar() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONPAGE-LOCATIONSEARCHBAR")
        EventTrack.spmExpose(eventReportItem)
        // This is the only click here with clickType "section", while every other click uses
        // "button".
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW,
                "clickType" to "section",
                "clickName" to CLICK_NAME_SEARCH_BAR
            )
        )
    }

    /**
     *点击Trending的任意POI
     */
    fun onClickTrendingPlaces(placeName: String) {
        // Only this handler takes an argument. The place name goes into appData for the SPM record
        // and into the CleverTap map under the same "trendingPlace" key, so both sinks receive the
        // same value.
        var eventReportItem = EventReportItem(
            spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONPAGE-TRENDINGPLACES",
            appData = mapOf("trendingPlace" to placeName)
        )
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW,
                "clickType" to "button",
                "clickName" to CLICK_NAME_TRENDING_PLACES,
                "trendingPlace" to placeName
            )
        )
    }

    /**
     *error页面曝光
     */
    fun onErrorPageExposure() {
        // PAGE_VIEW_ERROR is also the pageView of the back and try-again clicks below, so the
        // exposure and the actions on that page share one pageView.
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-LOCATIONAPITIMEOUTPAGE")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_VIEW,
            mapOf("appModule" to APP_MODULE, "pageView" to PAGE_VIEW_ERROR)
        )
    }

    /**
     *error页面点击back
     */
    fun onErrorStatusClickBack() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONAPITIMEOUTPAGE-BACK")
        EventTrack.spmExpose(eventReportItem)
        // The same clickName as the main page back button, so pageView PAGE_VIEW_ERROR is what
        // marks this click as one from the error page.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_ERROR,
                "clickType" to "button",
                "clickName" to CLICK_NAME_BACK
            )
        )
    }

    /**
     *error页面点击tryAgain
     */
    fun onErrorStatusClickaTryAgain() {
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-LOCATIONAPITIMEOUTPAGE-TRYAGAIN")
        EventTrack.spmExpose(eventReportItem)
        // Unlike the other clickNames, "tryAgain" is an inline literal with no matching constant.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_ERROR,
                "clickType" to "button",
                "clickName" to "tryAgain"
            )
        )
    }

    /**
     *无结果页面点击trending中的按钮
     */
    fun onNoResultsStatusClickaTrending() {
        // Only an SPM record is sent here, with no CleverTap push, so this click shows up in SPM
        // data but not in CleverTap.
        var eventReportItem = EventReportItem(
            spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-UNSUPPORTEDLOCATIONNORESULTPAGE-TRENDINGPLACES"
        )
        EventTrack.spmExpose(eventReportItem)
    }

    /**
     *页面曝光
     */
    fun onPageExposure() {
        // Exposure of the main page, whose pageView PAGE_VIEW is shared by all six main page click
        // handlers above.
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-LOCATIONPAGE")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(EVENT_NAME_VIEW, mapOf("appModule" to APP_MODULE, "pageView" to PAGE_VIEW))
    }

    /**
     *unFind页面点击back
     */
    fun onUnFindPageClickBack() {
        // The reverse of the no-results trending handler: this click goes only to CleverTap, and
        // no EventReportItem is built.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_UN_FIND,
                "clickType" to "button",
                "clickName" to CLICK_NAME_BACK
            )
        )
    }

    /**
     *unFind页面曝光
     */
    fun onUnFindPageExposure() {
        // Pairs with onUnFindPageClickBack through PAGE_VIEW_UN_FIND, and its SPM id is the same
        // page id used by the no-results trending click.
        var eventReportItem = EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-UNSUPPORTEDLOCATIONNORESULTPAGE")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push(EVENT_NAME_VIEW, mapOf("appModule" to APP_MODULE, "pageView" to PAGE_VIEW_UN_FIND))
    }
}
