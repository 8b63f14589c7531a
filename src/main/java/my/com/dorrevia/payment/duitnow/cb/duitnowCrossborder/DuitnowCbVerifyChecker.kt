/*
 * Gates entry to a DuitNow cross-border payment screen on the member's verification state.
 * acquireEkycCdd fetches the eKYC and CDD status and feeds it to checkEkycCddSgStatus. That method
 * tests eKYC first, then CDD, then a Singapore nationality or "65" country code. Only when all of
 * these pass does it open the static or dynamic payment activity chosen by duitnowCbQr. Each
 * blocked branch logs an RMS failure code for the QR type and sends the user elsewhere. Every
 * outcome finishes the host activity except the eKYC dialog, which keeps it open to wait for the
 * dialog's result.
 */
package my.com.dorrevia.payment.duitnow.cb.duitnowCrossborder

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.urls.CdpActionType

import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrCrossborderDynamicRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrCrossborderStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.home.api.IHomeNavigator
import my.com.dorrevia.member.CddCheckAble
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.payment.duitnow.cb.activity.ScanDynamicQrActivityDuitnowCb
import my.com.dorrevia.payment.duitnow.cb.activity.ScanMerchantTransferDuitnowCbActivity
import my.com.dorrevia.common.dialogs.ekyc.DuitnowCbEkycVerifyDialog
import my.com.dorrevia.user.rpc.IMemberInfoApi

class DuitnowCbVerifyChecker(
    private val mActivity: AppCompatActivity,
    private val duitnowCbQr: DuitnowCrossBorderQrType,
    private val response: QrDecodeRpcResult,
    private val restartCallback: () -> Unit,
) {
    private val mobileInfoStorage =
        Hummingbird.provide(IMobileInfoStorage::class.java)
    private val personalInfoStorage =
        Hummingbird.provide(IPersonalInfoStorage::class.java)

    /**
     * Lazy, so a tracker is looked up only when a failure is first tracked, and only the one
     * matching duitnowCbQr is ever touched; a null tracker makes tracking a no-op.
     */
    private val duitnowQrCrossborderStaticRmsTracker: DuitnowQrCrossborderStaticRmsTracker? by lazy {
        BaseRmsTrackerManager.provide(TrackerType.DUITNOW_QR_CROSSBORDER_STATIC) as DuitnowQrCrossborderStaticRmsTracker?
    }

    private val duitnowQrCrossborderDynamicRmsTracker: DuitnowQrCrossborderDynamicRmsTracker? by lazy {
        BaseRmsTrackerManager.provide(TrackerType.DUITNOW_QR_CROSSBORDER_DYNAMIC) as DuitnowQrCrossborderDynamicRmsTracker?
    }

    /**
     * Checks run in a fixed priority order and the first failing one decides the outcome. Example:
     * with eKYC completed, CDD completed and nationality "SGP", the flow ends at the SG error
     * page. The same member with another nationality and country code "60" goes on to the payment
     * page.
     */
    private fun checkEkycCddSgStatus(checkAbleCache: CddCheckAble) {
        // first priority e-KYC verification over CDD
        if (!checkAbleCache.isEkycCompleted()) {

            // Pending, rejected or no-condition states go straight to the eKYC page. Any other
            // incomplete state shows the verify dialog instead, which leaves the activity open.
            if (checkAbleCache.isEkycPending() ||
                checkAbleCache.isEkycReject() ||
                checkAbleCache.isEkycNoConditions()
            ) {
                trackDuitnowCrossborderRmsErrorBasedOnQrType("CUSTOM_EKYC_PENDING_REJECT_OR_NO_CONDITION")
                navigateToEkycPage()

            } else {
                // need verify member
                trackDuitnowCrossborderRmsErrorBasedOnQrType("CUSTOM_EKYC_NOT_COMPLETED")
                initEkycBottomSheetDialog()
            }

        } else if (!checkAbleCache.isCddCompleted()) {
            // navigate to CDD screen
            trackDuitnowCrossborderRmsErrorBasedOnQrType("CUSTOM_CDD_NOT_COMPLETED")
            initCddFlow()
        } else {
            // Either signal alone blocks: a user with any other nationality but country code "65"
            // is still refused.
            if (isSingaporeNationality() || isSingaporeMobileCountryCode()) {
                trackDuitnowCrossborderRmsErrorBasedOnQrType("CUSTOM_NOT_MALAYSIAN_OR_MY_COUNTRY_CODE")
                showSgErrorPage()
                return
            }

            handleDuitnowIntent()
        }
    }

    private fun handleDuitnowIntent() {
        when (duitnowCbQr) {
            DuitnowCrossBorderQrType.DUITNOW_CB_STATIC -> navigateToStaticPage()
            DuitnowCrossBorderQrType.DUITNOW_CB_DYNAMIC -> navigateToDynamicPage()
        }
    }

    /**
     * Opens the additional-info web page for CDD and closes the current activity.
     */
    private fun initCddFlow() {
        WebViewMicroApp.splicingContainerTitleColorParameters(mActivity, CdpActionType.additionInfoUrl)
        mActivity.finish()
    }

    private fun initEkycBottomSheetDialog() {
        showEkycVerifyDialog()
    }

    /**
     * Entry point, called once per decoded QR. The first callback receives the fetched status. The
     * second ignores its two string arguments and reruns the same check on the member status read
     * from the local cache. The third is passed in as a condition on the status that tests CDD
     * completion.
     */
    fun acquireEkycCdd() {
        val iMemberInfoApi = Hummingbird.provide(IMemberInfoApi::class.java)
        iMemberInfoApi.fetchEkycCallbackWithCache(
            ::checkEkycCddSgStatus,
            { _: String?, _: String? ->
                checkEkycCddSgStatus(
                    Hummingbird.provide(
                        IMemberInfoStorage::class.java,
                    ).getMemberCheckAbleFromCache(),
                )
            },
            { it.isCddCompleted() },
        )
    }

    private fun isSingaporeNationality(): Boolean {
        // Exact string match, so a null or differently coded nationality counts as not
        // Singaporean.
        return personalInfoStorage.getNationality() == "SGP"
    }

    private fun isSingaporeMobileCountryCode(): Boolean {
        // Compared without a leading plus sign, so a stored "+65" would not match.
        return mobileInfoStorage.queryCountryCode() == "65"
    }

    private fun navigateToEkycPage() {
        DeepLinkHelper.navigateToEkyc(mActivity, "globalNetwork")
        mActivity.finish()
    }

    /**
     * Both navigation methods pass biz_type plus extend_info serialized to JSON, then finish the
     * scan activity. They require response.extendInfo to be non-null, since !! throws otherwise.
     */
    private fun navigateToStaticPage() {
        val intent = ScanMerchantTransferDuitnowCbActivity.getStartIntent(mActivity)
        intent.putExtra("biz_type", response.bizType)
        intent.putExtra("extend_info", response.extendInfo!!.toJson())
        mActivity.apply {
            startActivity(intent)
            finish()
        }
    }

    private fun navigateToDynamicPage() {
        // Uses an explicit Intent here, whereas the static page takes its intent from the target
        // activity's own factory.
        val intent = Intent(mActivity, ScanDynamicQrActivityDuitnowCb::class.java)
        intent.putExtra("biz_type", response.bizType)
        intent.putExtra("extend_info", response.extendInfo!!.toJson())
        mActivity.apply {
            startActivity(intent)
            finish()
        }
    }

    private fun showSgErrorPage() {
        provider(IHomeNavigator::class.java).navigateToDuitnowCbSGUserError(mActivity)
        mActivity.finish()
    }

    private fun showEkycVerifyDialog() {
        // The result listener is registered before the dialog is shown and bound to the activity's
        // lifecycle. This lets a result sent under DUITNOW_CB_REQUEST_KEY reach it, and the
        // listener is dropped when the activity is destroyed.
        val fragmentManager = mActivity.supportFragmentManager.apply {
            setFragmentResultListener(
                "DUITNOW_CB_REQUEST_KEY",
                mActivity,
            ) { _, bundle ->
                val canScrollBack = bundle.getBoolean("DUITNOW_CB_EKYC_DISMISS", false)

                // The CTA flag takes precedence over the dismiss flag. When both are false nothing
                // happens, and the activity stays open.
                if (bundle.getBoolean("DUITNOW_CB_EKYC_CTA", false)) {
                    navigateToEkycPage()
                } else {
                    if (canScrollBack) {
                        restartCallback()
                    }
                }
            }
        }
        // launchWhenResumed holds back showing until the activity is resumed, so the dialog's
        // fragment transaction is not committed while the activity is stopped.
        mActivity.lifecycleScope.launchWhenResumed {
            val ekycDialog = DuitnowCbEkycVerifyDialog()
            ekycDialog.show(fragmentManager, null)
        }
    }

    /**
     * The RMS event carries only the error code; the other two fields are sent as "-".
     */
    private fun trackDuitnowCrossborderRmsErrorBasedOnQrType(errorCode: String) {
        if (duitnowCbQr == DuitnowCrossBorderQrType.DUITNOW_CB_STATIC) {
            duitnowQrCrossborderStaticRmsTracker?.uploadFailedRmsTrackerForPayment("-", errorCode, "-")
        } else if (duitnowCbQr == DuitnowCrossBorderQrType.DUITNOW_CB_DYNAMIC) {
            duitnowQrCrossborderDynamicRmsTracker?.uploadFailedRmsTrackerForPayment("-", errorCode, "-")
        }
    }
}
