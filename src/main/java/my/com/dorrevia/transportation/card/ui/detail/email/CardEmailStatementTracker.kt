/*
 * Reports analytics for the e-mail statement page. The verification banner exposure and the banner
 * click each send an SPM event with a fixed code plus a pushed event map that names the module,
 * page, type and name, while the submit click sends only an SPM event.
 */
package my.com.dorrevia.transportation.card.ui.detail.email

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.transportation.common.TransportationPageTracker

@StabilityInferred(parameters = 0)
class CardEmailStatementTracker(page: Any) :
    TransportationPageTracker(page) {

    /**
     * @description 邮箱验证 曝光
     */
    fun onEmailVerificationBannerExpose() {
        spmExpose(page, "TNGAPP.TOLL.TNG_CARD_STATEMENT.VerifyEmail")
        ctPushEventExposure { map ->
            map["appModule"] = "tngCard"
            map["pageView"] = "tngCardStatement"
            map["expType"] = "banner"
            map["expName"] = "verifyEmail"
        }
    }

    /**
     * @description 邮箱验证 点击按钮
     */
    fun onSendEmailVerificationClick() {
        spmClick(page, "TNGAPP.TOLL.TNG_CARD_STATEMENT.VerifyEmailClick")
        ctPushEventClick { map ->
            map["appModule"] = "tngCard"
            map["pageView"] = "tngCardStatement"
            map["clickType"] = "banner"
            map["clickName"] = "tngCardVerifyEmail"
        }
    }

    /**
     * @description 点击提交按钮
     */
    fun onSubmitBtnClick() {
        // Unlike the two banner methods, this sends no pushed event map.
        spmClick(page, "TNGAPP.TOLL.TNG_CARD_STATEMENT.SubmitBtn")
    }

}
