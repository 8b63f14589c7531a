/*
 * Sends an exposure event when a known generic error text key is shown, so common error messages
 * can be counted per page. The key set is built lazily. Because the remote switch is checked
 * first, the set is never built while logging is off. The event records the top activity's name as
 * the page and the key as messageKey.
 */
@file:JvmName("ErrorKeyEventTrackerKt")

package my.com.dorrevia.common.util

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.genericErrorLoggerSwitch
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.internal.activityName

/**
 * Keys are matched exactly and case-sensitively. A key not in this set is never reported.
 */
val COMMON_ERROR_KEY_LIST: Set<String> by lazy {
    setOf(
        "base.something.error.alert.title",
        "carddashboard.limit.ohno.title",
        "common_unknown_server_error_title",
        "duitnow.cbr.error_rate_featch.message",
        "duitnow.cbr.error_transfer_fail.message",
        "email.ve.common_error.title",
        "error_screen.generic.title",
        "fund.duitnow.dynamic.generate_failed.content",
        "highrisktransaction.contingency.title",
        "login.error_message.mobile_number.unexcepted",
        "lpr.error.generic.description",
        "money_packet.common_error.timeout.title",
        "money_packet.list.error.title",
        "payment_order.alert.fail_popup.title",
        "reload.mpaas_error",
        "scanpay.popup.body.somethingunexpectedhasoccured",
        "scanpay.popup.title.wentwrong",
        "smartwatch.dialog.api_fail.message",
        "tpa.cross.payment.error.title",
        "tpa_ppu_.loading.error_hint",
        "tpa_ppu_.pay_result.message_systemerror",
        "transfer_home.duitnow.service_down.pop_up.message",
        "user_login_face_error_content",
        "visa.opps.dialog.title",
        "network.mpaas.errormsg.default",
        "payment_order.alert.fail_popup.description",
        "transfer.voucher_gifting.result.message_connectiontimeout",
        "visa.contingency.opps.message",
        "base.network.weak.alert.message",
        "base.server.error.alert.title",
        "base.ssl.unverified.msg",
        "visa.contingency.opps.title",
        "mmp.error.risk.reject.title",
        "money_packet.common_error.risk_reject.title",
        "profile.risk_refuse.title.unable_to_proceed",
        "reload.label.ar_unable_to_procees_title",
        "reload_result.label.help_title"
    )
}

/**
 * Call this on the message key itself, for example "visa.opps.dialog.title".trackCommonErrorKey().
 */
fun String.trackCommonErrorKey() {
    try {
        if (genericErrorLoggerSwitch && COMMON_ERROR_KEY_LIST.contains(this)) {
            // The page is an empty string when there is no current activity.
            EventTrack.spmExpose(
                EventReportItem(
                    page = TopActivityProvider.getInstance().currentActivity?.activityName().orEmpty(), //current_page_code
                    spmId = "TNGAPP.COPYWRITE.COMMONERROR.Exposure",
                    appData = mapOf(
                        "actionType" to "exposure",
                        "messageKey" to toValidString(this)
                    )
                )
            )
        }
    } catch (e: Exception) {
        // Any failure while tracking is logged and swallowed, so callers never get an exception
        // from it.
        LogUtils.e(e, true)
    }
}
