/*
 * Gives consolidated-payment screens one injectable object for opening verification, eKYC,
 * success, pending, failure, limit and web pages. Most methods pass their arguments unchanged to
 * the injected ITpaNavigator; the others start specific activities or a web container through
 * static helpers. The only state is the navigator, so the calls need no particular order.
 */
package my.com.dorrevia.payment.consolidated

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.ewallet.ui.home.SGUserErrorPageActivity
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean
import my.com.dorrevia.payment.api.tpa.ITpaNavigator

class HomeConsolidateNavigator @Inject constructor(private val navigator: ITpaNavigator) {

    /**
     * businessNo may be null and is passed on as is.
     */
    fun navigateGNVerify(act: FragmentActivity, businessNo: String?) {
        navigator.navigateGNVerify(act, businessNo)
    }

    fun navigateToGnPaymentSuccess(act: FragmentActivity, bean: PaymentSuccessBean) {
        navigator.navigateToGnPaymentSuccess(act, bean)
    }

    fun navigateGNFail(act: FragmentActivity, bean: PayFailBean) {
        navigator.navigateToGNFailure(act, bean)
    }

    fun navigateToEkyc(act: Activity) {
        DeepLinkHelper.navigateToEkyc(act)
    }

    fun navigateToPaymentVerify(act: Activity, businessNo: String?) {
        navigator.navigateToPaymentVerify(act, businessNo)
    }

    fun navigateToAcFailResult(act: Activity) {
        navigator.navigateToAcFailResult(act)
    }

    fun navigateToPpuSuccess(act: Activity, paymentResult: PaySuccess) {
        navigator.navigateToTpaPPUSuccess(act, paymentResult)
    }

    fun navigateToPpuPending(act: Activity) {
        navigator.navigateToTpaPPuPending(act)
    }

    fun navigateToTpaPpuFail(act: FragmentActivity, bean: PayFailBean) {
        navigator.navigateToTpaPPuFailure(act, bean)
    }

    /**
     * blockSG is forwarded to the error page unchanged.
     */
    fun navigateToSgUserError(act: FragmentActivity, blockSG: Boolean) {
        SGUserErrorPageActivity.startSgUserBlockPageActivity(act, blockSG)
    }

    fun navigateToPayLimit(act: FragmentActivity, type: String, showLogo: Boolean) {
        CommonPerLimitErrorActivity.startCommonLimitPage(act, type, showLogo)
    }

    /**
     * The URL is the configured route host followed directly by a fixed profile path and hash
     * fragment, with no separator inserted between them.
     */
    fun navigateToCdd(act: FragmentActivity) {
        WebViewMicroApp.splicingContainerTitleColorParameters(
            act,
            "${ClientHelper.tngBuildConfig.routeHost}s/profile/index.html#/additioninfo"
        )
    }

    /**
     * Opens the caller's url unchanged in the same web container that navigateToCdd uses.
     */
    fun openUrl(act: Activity, url: String) {
        WebViewMicroApp.splicingContainerTitleColorParameters(act, url)
    }
}
