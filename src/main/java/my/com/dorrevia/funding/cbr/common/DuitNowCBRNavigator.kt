/*
 * Centralises navigation out of the CBR flow. A generic helper starts an activity with an optional
 * Serializable "data" extra, and thin wrappers bind it to the edit, confirm, animation, result and
 * bank-verification pages. The remaining methods delegate to shared routers for the mini app, web
 * pages, limit and failure screens, the wallet home and reload. The class holds no fields, so one
 * injected instance can serve any caller in any order.
 */
package my.com.dorrevia.funding.cbr.common

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import app.urls.CdpActionType
import java.io.Serializable
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.goPlusRedirectContingency
import my.com.dorrevia.common.aliservice.amcs.mmfContingencyTimeSwitch
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.cbr.common.data.CBRBankVerifyBean
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.page.CBRAnimationActivity
import my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity
import my.com.dorrevia.funding.cbr.page.CBRConfirmActivity
import my.com.dorrevia.funding.cbr.page.CBREditActivity
import my.com.dorrevia.funding.cbr.page.CBRResultActivity
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.tntDetailsUrl
import my.com.dorrevia.funding.transfers.p2p.result.TransferFailActivity

/**
 * Uses constructor injection with no dependencies; every method works only from its arguments.
 */
class DuitNowCBRNavigator @Inject constructor() {
    /**
     * Marked for tests but also called by the public wrappers below. The T : Serializable bound is
     * what lets any bean go into putExtra.
     */
    @VisibleForTesting
    fun <T : Serializable> navigateToCBRCommonActivity(
        act: Activity,
        clazz: Class<out BaseActivity>,
        data : T? = null
    ) {
        Intent(act, clazz).apply {
            // The extra is added only when data is non-null, so a target activity can receive no
            // "data" key at all.
            data?.run {
                putExtra("data", this)
            }
        }.also {
            // No flags or request code are set, so the caller gets no result back from the started
            // page.
            act.startActivity(it)
        }
    }

    /**
     * Each wrapper fixes the target activity and passes its bean as the "data" extra, so these
     * bean types must stay Serializable.
     */
    fun navigateToCBREditActivity(act: Activity, data: CbrConfrimBean) = navigateToCBRCommonActivity(act, CBREditActivity::class.java, data)

    fun navigateToConfirmActivity(activity: BaseActivity, data: CbrConfrimBean) = navigateToCBRCommonActivity(activity,CBRConfirmActivity::class.java, data)

    fun navigateToAnimation(act: Activity, bean: CBRProxySolutionBean) = navigateToCBRCommonActivity(act,CBRAnimationActivity::class.java, bean)

    fun navigateToResultAcitivity(activity: BaseActivity, data: CbrConfrimBean) = navigateToCBRCommonActivity(activity,CBRResultActivity::class.java, data)

    fun navigateToBankVerify(act: Activity, data: CBRBankVerifyBean) = navigateToCBRCommonActivity(act, CBRBankVerificationActivity::class.java, data)

    fun openGoremitMiniProgram(act: Activity) {
        // Opens the mini app whose id is the GO_REMIT_MINI_APP_ID constant.
        PelnevanUtils.openMiniApp(act, GO_REMIT_MINI_APP_ID)
    }

    fun navigateToPreLimit(act: Activity, type: String) {
        CommonPerLimitErrorActivity.startCommonLimitPage(act, type, false)
    }

    fun navigateToTntDetail(activity: AppCompatActivity) {
        // Both web routes go through the same title-colour helper and differ only in the URL they
        // pass.
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, tntDetailsUrl)
    }

    fun navigateToTerms(activity: BaseActivity) {
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, AppUrls.RPP_TC_URL)
    }

    fun navigateToMonthlyLimit(activity: BaseActivity, code: String, errorMessage: String?) {
        // A null errorMessage goes through toValidString first. The call takes the message before
        // the code, the reverse of this method's parameter order.
        TransferFailActivity.start(activity, errorMessage.toValidString(), code)
    }

    fun navigateToMMF(activity: BaseActivity) {
        // There are three outcomes. With contingency on and the time switch on, a dialog is shown.
        // With contingency on and the switch off, the cash-in web page opens. With contingency
        // off, native cash-in opens with TRANSFER as its source.
        if (goPlusRedirectContingency) {
            if (mmfContingencyTimeSwitch) {
                GoplusContingencyDialog.show(activity)
            } else {
                // Opens the CDP cash-in URL with a fully transparent title bar colour (alpha 00).
                CdpActionType.mmfCashInUrl.apply {
                    WebViewMicroApp.start(
                        activity,
                        this,
                        mapOf("titleBarColor" to "00000000")
                    )
                }
            }
        } else {
            GoPlusNavigator.navigateToCashIn(activity, cashInFrom = GoPlusNavigator.CashInFrom.TRANSFER)
        }
    }

    /**
     * 跳转钱包
     */
    fun toHome(activity: Activity, deeplink:String? = null) {
        // Both null and empty deeplinks fall through to the plain home route; toValidString is
        // only reached with a non-empty value.
        if(deeplink!=null && deeplink.isNotEmpty()){
            DeepLinkHelper.navigateToHomeWithDeeplink(activity, deeplink.toValidString())
        }else {
            DeepLinkHelper.navigateToHome(activity, false)
        }
    }

    /**
     * 跳转到reload页面
     */
    fun toReload(activity: BaseActivity) {
        provider(IReloadNavigator::class.java).run {
            // Passes the fixed value 4 and null to the reload navigator resolved by provider.
            navigateToReloadHome(activity, 4, null)
        }
    }
}
