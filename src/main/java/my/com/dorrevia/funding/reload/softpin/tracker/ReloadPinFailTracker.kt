/*
 * Reports analytics for a reload PIN failure page through two channels at once: SPM events through
 * EventTrack and named events through CleverTapTracker. The failure kind is fixed at construction
 * by a ReloadPinFailType. Each of its four objects bundles an exposure id, a click id, a CleverTap
 * page-view value and a click name. onPageStart sends the exposure pair, and onCloseBtnClick sends
 * the click pair. Both read only from failType, so the exposure and the click of one page are
 * always reported with matching values.
 */
package my.com.dorrevia.funding.reload.softpin.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * failType is the only state the tracker holds. It is read-only, so one instance reports one
 * failure kind for its whole life.
 */
class ReloadPinFailTracker(val failType: ReloadPinFailType) : AdvPageTracker() {

    /**
     * Sends an SPM click with failType.clickSpmId, then a CleverTap click event. For InvalidPin
     * the values sent are the try-again ones (clickName "tryAgain", an id ending in
     * ".tryAgainBtn"). The other three kinds send "close" and an id ending in ".cancelBtn".
     */
    fun onCloseBtnClick() {
        EventTrack.spmClick(dataItem = EventReportItem(spmId = failType.clickSpmId))

        // CleverTap Tracking
        CleverTapTracker.push(
            CT_EVENT_NAME_RELOAD_PIN_CLICK, mapOf(
                "appModule" to CT_APP_MODULE_RELOAD_PIN_VALUE,
                "clickType" to CT_CLICK_TYPE_VALUE_LIST,
                // clickName
                "clickName" to failType.clickName,
                "pageType" to CT_PAGE_TYPE_VALUE_NATIVE,
                // pageView
                "pageView" to failType.ctPageViewValue
            )
        )
    }

    /**
     * Calls the base implementation first, then reports the exposure. Unlike the click event, the
     * CleverTap page-view event carries no clickType or clickName.
     */
    override fun onPageStart() {
        super.onPageStart()
        EventTrack.spmExpose(dataItem = EventReportItem(spmId = failType.exposeSpmId))

        // CleverTap Tracking
        CleverTapTracker.push(
            CT_EVENT_NAME_RELOAD_PIN, mapOf(
                "appModule" to CT_APP_MODULE_RELOAD_PIN_VALUE,
                "pageType" to CT_PAGE_TYPE_VALUE_NATIVE,
                // pageView
                "pageView" to failType.ctPageViewValue
            )
        )
    }
}

/**
 * Page-level SPM ids, one per failure kind. Each is used as that kind's exposeSpmId.
 */
private const val SPM_ID_INVALID_PIN =
    "TNGAPP.RELOADPIN.INVALID_RELOAD_PIN_FAIL"
private const val SPM_ID_USED_PIN =
    "TNGAPP.RELOADPIN.USED_RELOAD_PIN_FAIL"
private const val SPM_ID_EXPIRED_PIN =
    "TNGAPP.RELOADPIN.EXPIRED_RELOAD_PIN_FAIL"
private const val SPM_ID_MAX_ATTEMPTS_PIN =
    "TNGAPP.RELOADPIN.MAX_ATTEMPT_RELOAD_PIN_FAIL"

/**
 * Button ids are built by appending a suffix to the page id. For example,
 * SPM_ID_USED_PIN_BTN_CANCEL is SPM_ID_USED_PIN followed by ".cancelBtn", so changing a page id
 * changes its button id too.
 */
private const val SPM_ID_INVALID_PIN_BTN_TRY_AGAIN =
    "$SPM_ID_INVALID_PIN.tryAgainBtn"
private const val SPM_ID_USED_PIN_BTN_CANCEL =
    "$SPM_ID_USED_PIN.cancelBtn"
private const val SPM_ID_EXPIRED_PIN_BTN_CANCEL =
    "$SPM_ID_EXPIRED_PIN.cancelBtn"
private const val SPM_ID_MAX_ATTEMPTS_PIN_BTN_CANCEL =
    "$SPM_ID_MAX_ATTEMPTS_PIN.cancelBtn"

// CleverTap Events
private const val CT_EVENT_NAME_RELOAD_PIN = "reloadPinPageView"
/**
 * The page-view event is pushed from onPageStart, and this click event from onCloseBtnClick.
 */
private const val CT_EVENT_NAME_RELOAD_PIN_CLICK = "reloadPinClick"

// CleverTap Values
private const val CT_APP_MODULE_RELOAD_PIN_VALUE = "reloadPin"
/**
 * Both CleverTap events send this page type.
 */
private const val CT_PAGE_TYPE_VALUE_NATIVE = "native"
/**
 * Only the click event sends this click type.
 */
private const val CT_CLICK_TYPE_VALUE_LIST = "list"

// CleverTap Values for Invalid Reload Pin
private const val CT_PAGE_VIEW_VALUE_INVALID_PIN = "invalidReloadPinFail"
/**
 * Used as clickName only by InvalidPin.
 */
private const val CT_EVENT_VALUE_TRY_AGAIN = "tryAgain"

// CleverTap Values for Used Reload Pin
private const val CT_PAGE_VIEW_VALUE_USED = "usedReloadPinFail"
/**
 * Used as clickName by Used, Expired and MaxAttempts.
 */
private const val CT_EVENT_VALUE_CLOSE = "close"

// CleverTap Values for Expired Reload Pin
private const val CT_PAGE_VIEW_VALUE_EXPIRED = "expiredReloadPinFail"

// CleverTap Values for Max Attempts Reload Pin
private const val CT_PAGE_VIEW_VALUE_MAX_ATTEMPTS = "maxAttemptReloadPinFail"

/**
 * SPM ids and CleverTap values reported for each reload PIN failure page.
 **/
sealed class ReloadPinFailType private constructor(
    val exposeSpmId: String,
    val clickSpmId: String,
    val ctPageViewValue: String,
    val clickName: String
) {
    /**
     * These four objects are the only values a tracker can be built with here, so a when over
     * ReloadPinFailType can cover every case.
     */
    object InvalidPin : ReloadPinFailType(
        exposeSpmId = SPM_ID_INVALID_PIN,
        clickSpmId = SPM_ID_INVALID_PIN_BTN_TRY_AGAIN,
        ctPageViewValue = CT_PAGE_VIEW_VALUE_INVALID_PIN,
        clickName = CT_EVENT_VALUE_TRY_AGAIN
    )

    object Used : ReloadPinFailType(
        exposeSpmId = SPM_ID_USED_PIN,
        clickSpmId = SPM_ID_USED_PIN_BTN_CANCEL,
        ctPageViewValue = CT_PAGE_VIEW_VALUE_USED,
        clickName = CT_EVENT_VALUE_CLOSE
    )

    object Expired : ReloadPinFailType(
        exposeSpmId = SPM_ID_EXPIRED_PIN,
        clickSpmId = SPM_ID_EXPIRED_PIN_BTN_CANCEL,
        ctPageViewValue = CT_PAGE_VIEW_VALUE_EXPIRED,
        clickName = CT_EVENT_VALUE_CLOSE
    )

    object MaxAttempts : ReloadPinFailType(
        exposeSpmId = SPM_ID_MAX_ATTEMPTS_PIN,
        clickSpmId = SPM_ID_MAX_ATTEMPTS_PIN_BTN_CANCEL,
        ctPageViewValue = CT_PAGE_VIEW_VALUE_MAX_ATTEMPTS,
        clickName = CT_EVENT_VALUE_CLOSE
    )
}
