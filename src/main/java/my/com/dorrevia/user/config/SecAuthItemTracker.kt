/*
 * Reports clicks on security authentication list items, sending an SPM click through EventTrack
 * and a CleverTapTracker event for each. Which events fire depends on intentAuthGroup: only
 * "PAYMENTS" and "OTHERS" are matched, and any other value, including an empty string, sends
 * nothing. The app launch toggle is the exception: it reports one fixed SPM id and passes the
 * toggle state on to CleverTap.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

/**
 * 安全验证列表项页面埋点
 */
@StabilityInferred(parameters = 0)
class SecAuthItemTracker(page: Any) : PageTracker(page) {

    /** APP启动开关更改埋点 */
    fun trackAppLaunchToggleClick(toggleState: Boolean) {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.SECURITYAUTH.APP_LAUNCH.appLaunchBtn"
            )
        )
        CleverTapTracker.onAppLaunchToggleClick(toggleState)
    }

    /** 设备生物识别方式点击埋点 */
    fun trackDeviceBioClick(intentAuthGroup: String) {
        // Device biometrics is tracked only for the PAYMENTS group; an "OTHERS" value sends
        // nothing here, unlike the PIN and face handlers below.
        if (intentAuthGroup == "PAYMENTS") {
            //支付授权
            CleverTapTracker.onDeviceBioAuthMethodClickForPayment()
            EventTrack.spmClick(
                EventReportItem(
                    page = page,
                    spmId = "TNGAPP.PAYMENTSAUTH.DEVICE_BIO.deviceBioBtn"
                )
            )
        }
    }

    /** PIN类型认证点击埋点 */
    fun trackOnPinClick(intentAuthGroup: String) {
        // The match is exact and case-sensitive, so "payments" sends no event. The when has no
        // else branch, so unmatched groups are dropped without any error.
        when (intentAuthGroup) {
            "PAYMENTS" -> {
                //支付授权
                CleverTapTracker.onPinAuthMethodClickForPayment()
                EventTrack.spmClick(
                    EventReportItem(
                        page = page,
                        spmId = "TNGAPP.PAYMENTSAUTH.SIX_DIGIT_PIN.sixDigitPinBtn"
                    )
                )
            }
            "OTHERS" -> {
                //其他验证
                CleverTapTracker.onPinAuthMethodClickForOther()
                EventTrack.spmClick(
                    EventReportItem(
                        page = page,
                        spmId = "TNGAPP.OTHERSAUTH.SIX_DIGIT_PIN.sixDigitPinBtn"
                    )
                )
            }
        }
    }

    /** 远程人脸认证点击埋点 */
    fun trackRemoteFaceClick(intentAuthGroup: String) {
        // Uses the same group split as the PIN handler. Each branch picks both the CleverTap
        // method and an SPM id whose second segment, PAYMENTSAUTH or OTHERSAUTH, matches the
        // group.
        when (intentAuthGroup) {
            "PAYMENTS" -> {
                //支付授权
                CleverTapTracker.onFaceAuthMethodClickForPayment()
                EventTrack.spmClick(
                    EventReportItem(
                        page = page,
                        spmId = "TNGAPP.PAYMENTSAUTH.EWALLET_FACE_VERIFICATION.ewalletFaceBtn"
                    )
                )
            }
            "OTHERS" -> {
                //其他验证
                CleverTapTracker.onFaceAuthMethodClickForOther()
                EventTrack.spmClick(
                    EventReportItem(
                        page = page,
                        spmId = "TNGAPP.OTHERSAUTH.EWALLET_FACE_VERIFICATION.ewalletFaceBtn"
                    )
                )
            }
        }
    }
}
