/*
 * Routes the text of each scanned code to the flow that should handle it. onHandleResult first
 * tries local checks in a fixed order: the nearby-shops link, money-packet pre-processing,
 * BranchSdkWrapper, one-link deep links, then the deep-link and WECHAT_ERROR filter rules. Only if
 * none of these claims the text does it show loading and call QrDecodeService. The decode callback
 * either maps an error code to a dialog or screen, or switches on the returned bizType and hands
 * off to HandleQRInfoImpl, providers or web openers. originQR holds the last scanned text, and the
 * extend-rule observer set up in onCreate reads it after an asynchronous fetch, so onCreate must
 * run before any result arrives.
 */
package my.com.dorrevia.payment.scan.mlkit.decode

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider

import app.dialog.DialogHandle
import app.dialog.DialogHelper

import com.alibaba.griver.api.callback.GriverDecodeUrlCallback
import com.alibaba.griver.core.GriverDecodeUrl
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.aliservice.amcs.ChildConfig
import my.com.dorrevia.common.aliservice.amcs.DuitnowCbAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter
import my.com.dorrevia.common.aliservice.amcs.duwQrOpenMiniProgramSwitch
import my.com.dorrevia.common.aliservice.amcs.aCScanSwitch
import my.com.dorrevia.common.aliservice.amcs.barScannerThreadSelectionContingency
import my.com.dorrevia.common.aliservice.amcs.isDuitNowQrP2PContingency
import my.com.dorrevia.common.aliservice.amcs.isNearMeScanQrContingency
import my.com.dorrevia.common.aliservice.amcs.isScanAplusQREnable
import my.com.dorrevia.common.aliservice.amcs.isScanToOpenMiniprogramDeeplinkDisabled
import my.com.dorrevia.common.aliservice.amcs.isScanToOpenMiniprogramDisabled
import my.com.dorrevia.common.aliservice.amcs.isWebsiteQrlSwitch
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.NoConnectionDialog
import my.com.dorrevia.common.dialogs.ekyc.DuitnowCbEkycVerifyDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorEvent
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.mlkit.camera.WorkflowModel
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isTimezoneError
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.IntentUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.MapConversionUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.network.CommonNetworkErrorDialog
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.timezone.TimezoneFailActivity
import my.com.dorrevia.funding.moneypacket.IOneLinkDecodeProcessor
import my.com.dorrevia.funding.moneypacket.PreClaimStateListener
import my.com.dorrevia.funding.visa.IVisaCardVerifyCodeHandler
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.DuitNowOffBlock
import my.com.dorrevia.payment.api.QrDecodeCallback
import my.com.dorrevia.payment.api.QrDecodeResult
import my.com.dorrevia.payment.api.QrDecodeService
import my.com.dorrevia.payment.extendqr.ExtendBlockActivity
import my.com.dorrevia.payment.extendqr.ExtendQRViewModel
import my.com.dorrevia.payment.extendqr.ExtentBrowserActivity
import my.com.dorrevia.payment.extendqr.ScanCopyContentActivity
import my.com.dorrevia.payment.qrlogin.QrLoginActivityDelegate
import my.com.dorrevia.payment.qrlogin.result.ExpiredQrDialog
import my.com.dorrevia.payment.scan.FaveBottomSheetDialog
import my.com.dorrevia.payment.scan.ScanPageTracker
import my.com.dorrevia.payment.scan.dialog.DuitNowBlockBankDialog
import my.com.dorrevia.payment.scan.dialog.DuitNowOffUsBlockDialog
import my.com.dorrevia.payment.scan.dialog.PaymentQrNotSupportDialog
import my.com.dorrevia.payment.scan.dialog.WeChatNotSupportDialog
import my.com.dorrevia.transportation.rfid.tracker.RfidCameraScanTracker
import my.com.dorrevia.webView.WebViewContainerUtils

import app.albedor.PageTracker

/**
 * Serves as the ScanningLifeCallback of a scanning activity. When fromData equals "RFID" (ignoring
 * case), rfidCameraScanTracker calls are turned on. A scanType of "SCAN_TYPE_BARCODE" turns on
 * page tracking in onCreate, onResume and onDestroy. isHuaweiScan chooses which page exposure
 * onResume reports.
 */
class HandleBarcodeHelper(
    val context: BaseActivity, val fromData: String = "",
    val rfidCameraScanTracker: RfidCameraScanTracker, private val scanType: String = "SCAN_TYPE_BARCODE",
    private val isHuaweiScan: Boolean = false
) : ScanningLifeCallback {
    /**
     * Set through registerListener. It is invoked only just before a website QR login starts,
     * meaning bizType BIZ_DYNAMIC_QR_LOGIN with isWebsiteQrlSwitch on. While it is null, nothing
     * is called.
     */
    var callBack: (() -> Unit)? = null
    /**
     * Holds the attention dialog so that showAttentionDialog builds at most one. Only the dialog's
     * cancel button resets this field to null.
     */
    private var errorDialog: Dialog? = null
    /**
     * Built with this helper as its second argument. Most decoded biz types are handed to it from
     * decodeSuccess.
     */
    private val handleQRInfoImpl = HandleQRInfoImpl(context, this)
    /**
     * Read from ILoginStorage in onCreate and empty until then. handleResultBizP2p compares it
     * with the QR's to_login_id to refuse transfers to self.
     */
    private var  loginId: String = ""
    /**
     * Activity-scoped and created on first use, which is the observe call in onCreate. Fetches
     * started from handleRedirectExternalBrowserBizType report their Success back through that
     * observer.
     */
    private val extendView: ExtendQRViewModel by lazy {
        ViewModelProvider(context).get(ExtendQRViewModel::class.java)
    }
    /**
     * The raw text passed to the latest onHandleResult call, overwritten on every scan. The
     * extend-rule actions, the REDIRECT_CCT_SVC and REDIRECT_SECURE_WEBVIEW branches, and error
     * code AE15115999000335 all open this text rather than the decoded uri.
     */
    private var  originQR: String = ""
    private var sessionId: String = ""
    /**
     * Passed to IOneLinkDecodeProcessor.preProcessQrResult. A false result restarts detection. A
     * true result leaves the camera paused for the flow that continues.
     */
    private fun getMoneyPacketPreClaimListener(): PreClaimStateListener {
        return PreClaimStateListener {
            if (!it) {
                restartCamera()
            }
        }
    }
    /**
     * Shared by the ok button of the attention dialog and the call-to-action of the cross-border
     * eKYC sheet. Both open the eKYC flow with "transfer" as its argument.
     */
    private fun goToContainer() {
        DeepLinkHelper.navigateToEkyc(context, "transfer")
    }
    private fun handScanAplusQREnable(uri: String, qrDecodeResult: QrDecodeResult): Boolean {
        if (isScanAplusQREnable) {
            // Text without a scheme, such as "ABC123", gives a null scheme. That matches no
            // branch, so the method returns false.
            val parse = Uri.parse(uri)
            return when {
                "mini" == parse.scheme -> {
                    PelnevanUtils.openUrl(context, uri, null)
                    true
                }
                "http" == parse.scheme || "https" == parse.scheme -> {
                    if (GriverDecodeUrl.canDecodeUrl(uri)) {
                        GriverDecodeUrl.decodeUrlContent(uri, object : GriverDecodeUrlCallback {
                            override fun onDecodeSuccess(url: String) {
                                PelnevanUtils.openUrl(context, url, null)
                            }

                            override fun onDecodeFailed(errorCode: Int, msg: String) {
                                showErrorDialog(uri, qrDecodeResult)
                            }

                        })
                    } else {
                        showErrorDialog(uri, qrDecodeResult)
                    }
                    // Returned whether decoding succeeded, failed, or was never attempted, because
                    // each of those cases already produced its own UI.
                    true
                }
                else -> {
                    false
                }
            }
        }
        return false
    }
    private fun handleBizMiniProgram(qrDecodeResult: QrDecodeRpcResult) {
        if (!isScanToOpenMiniprogramDisabled && toValidString(
                qrDecodeResult.uri).startsWith("mini://")
        ) {
            if (handleQRInfoImpl.handleMiniProgramQR(qrDecodeResult)) {
                restartCamera()
                return
            }
        }
        showInvalidQrDialog("")
    }
    private fun handleBizMiniProgramDeeplink(qrDecodeResult: QrDecodeRpcResult) {
        if (!isScanToOpenMiniprogramDeeplinkDisabled && toValidString(
                qrDecodeResult.uri).startsWith("tngdwallet://")
        ) {
            if (handleQRInfoImpl.handleMiniProgramDeeplink(qrDecodeResult)) {
                restartCamera()
                return
            }
        }
        showInvalidQrDialog("")
    }
    private fun handleExtendFilter(mutableList: List<ChildConfig>): String? {
        try {
            // The first config with a regex matching the scanned content and an action wins
            for (regList in mutableList) {
                val actionName = regList.regexList.firstOrNull {
                    originQR.matches(Regex(it))
                }?.let {
                    regList.action
                }
                if (actionName != null) {
                    return actionName
                }
            }
        } catch(e:Exception) {
            LogUtils.e(e, true)
        }
        return null
    }
    /**
     * Called only by the extendRulesData observer after a rules fetch succeeds. It applies the
     * matched action to originQR. A null or unrecognised action falls back to
     * redirectExternalBrowser.
     */
    private fun handleExtendPhaseTwoLogic(mutableList: List<ChildConfig>) {
       val actions = handleExtendFilter(mutableList)
        LogUtils.d("@@@ actions is $actions")
        when(actions) {
            "REDIRECT_EXTERNAL_BROWSER" -> {
                // With the warning page enabled and an app able to open the link, the browser
                // opens directly. Otherwise redirectExternalBrowser runs, which shows the
                // ExtentBrowserActivity screen or, when no app handles the link, the copy-content
                // screen.
                if (ExtendQRConfigCenter.warnPageEnabled) {
                    when(IntentUtils.isIntentHandledNotStrict(Intent(Intent.ACTION_VIEW, Uri.parse(originQR)))) {
                        true -> {
                            IntentUtils.goToBrowser(originQR)
                        }
                        else -> {
                            redirectExternalBrowser(originQR)
                        }
                    }
                } else {
                    redirectExternalBrowser(originQR)
                }
            }
            "REDIRECT_CCT_SVC" -> {
                // The warning-page switch picks the opener. When on, the link opens through the
                // in-app redirector forced to IN_APP. When off, ExtentBrowserActivity is given the
                // action name.
                if (ExtendQRConfigCenter.warnPageEnabled) {
                    InAppWebUrlRedirectorImpl.openWebUrl(
                        context,
                        originQR,
                        InAppWebUrlForceType.IN_APP
                    )
                } else {
                    ExtentBrowserActivity.startExtendBrowserActivity(
                        context, originQR,
                        "REDIRECT_CCT_SVC"
                    )
                }
            }
            "REDIRECT_WEBVIEW" -> {
                WebViewContainerUtils.openUrl(context, originQR, null)
            }
            "REDIRECT_SECURE_WEBVIEW" -> {
                WebViewContainerUtils.openSecurityUrl(context, originQR, null)
            }
            "BLOCK_ACCESS" -> {
                ExtendBlockActivity.startExtendBlockActivity(
                    context, originQR
                )
            }
            else -> {
                redirectExternalBrowser(originQR)
            }
        }
    }
    /**
     * Compares the whole scanned text for exact equality, so a trailing slash or a query string
     * does not match. Returns true only when it opened the shops page, which stops onHandleResult.
     * The contingency flag turns the check off entirely.
     */
    private fun handleNearMeShopsDeeplink(result: String, activity: Activity): Boolean {
        if (isNearMeScanQrContingency) {
            return false
        }
        if (result == "https://links.example/nearme") {
            WebViewMicroApp.start(activity, "tngdwallet://client/dl/nearme/shops")
            return true
        }
        return false
    }
    /**
     * With aCScanSwitch off, the invalid-QR dialog receives extendInfo as JSON, which is forwarded
     * only to ScanPageTracker.
     */
    private fun handleResultBizAc(result: String, qrDecodeResult: QrDecodeRpcResult) {
        if (aCScanSwitch) {
            handleQRInfoImpl.handleAC(result, qrDecodeResult)
        } else {
            showInvalidQrDialog(qrDecodeResult.extendInfo!!.toJson())
        }
    }
    /**
     * A self-transfer is detected by plain equality between to_login_id and loginId. A QR without
     * to_login_id gives null, which never equals a String, so it goes to handleP2P. Example:
     * loginId "u1" and to_login_id "u1" show the cannot-transfer-to-self dialog.
     */
    private fun handleResultBizP2p(qrDecodeResult: QrDecodeRpcResult) {
        val toLoginId: String? = MapConversionUtils.getString(qrDecodeResult.extendInfo, "to_login_id")
        if (loginId == toLoginId) {
            val errorMessage = TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.Invalid.body.content",
                R.string.extend_qr_invalid_content
            )
            val errorTitle = TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.cannot.transfer.toself.title",
                ResourceHelper.getString2(R.string.extend_transfer_to_self_title)
            )
            showQrErrorDialog(
                errorTitle, errorMessage,
                null
            )
        } else {
            handleQRInfoImpl.handleP2P(qrDecodeResult)
        }
    }
    /**
     * Same scheme handling as handScanAplusQREnable, but every failure goes to
     * handleRedirectExternalBrowserBizType instead of an error dialog. For SELLANIA_QR, a false
     * return makes the caller take that same redirect path.
     */
    private fun handleScanAplusQRBizType(uri: String, qrDecodeResult: QrDecodeResult): Boolean {
        if (isScanAplusQREnable) {
            val parse = Uri.parse(uri)
            return when {
                "mini" == parse.scheme -> {
                    PelnevanUtils.openUrl(context, uri, null)
                    true
                }
                "http" == parse.scheme || "https" == parse.scheme -> {
                    if (GriverDecodeUrl.canDecodeUrl(uri)) {
                        GriverDecodeUrl.decodeUrlContent(uri, object : GriverDecodeUrlCallback {
                            override fun onDecodeSuccess(url: String) {
                                PelnevanUtils.openUrl(context, url, null)
                            }

                            override fun onDecodeFailed(errorCode: Int, msg: String) {
                                handleRedirectExternalBrowserBizType(uri)
                            }

                        })
                    } else {
                        handleRedirectExternalBrowserBizType(uri)
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
        return false
    }
    /**
     * The flag in TngdMemoryCache is set just before a cross-border handler runs. That handler's
     * completion callback clears it by calling this with false, so the key exists only for the
     * duration of one cross-border flow. Clearing removes the key rather than storing false.
     */
    private fun markFromConsolidatedScan(fromConsolidatedScan: Boolean) {
        if (fromConsolidatedScan) {
            TngdMemoryCache.setValue("from_consolidated_scan", true)
        } else {
            TngdMemoryCache.remove("from_consolidated_scan")
        }
    }
    private fun redirectExternalBrowser(uri: String) {
        if (IntentUtils.isIntentHandledNotStrict(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))) {
            ExtentBrowserActivity.startExtendBrowserActivity(
                context, uri,
                "REDIRECT_EXTERNAL_BROWSER"
            )
        } else {
            ScanCopyContentActivity.startScanCopyContentActivity(context, uri)
        }
    }
    /**
     * Used as the completion of flows that ran with loading shown. It resumes detection and
     * removes the loading indicator.
     */
    private fun restartCallback() {
        restartCamera()
        context.hideLoading()
    }
    /**
     * Fetches the activity-scoped WorkflowModel on each call and puts it back into detecting.
     * Every retry and dismiss path in this class ends here so that scanning resumes.
     */
    private fun restartCamera() {
        ViewModelProvider(context).get(WorkflowModel::class.java).setWorkflowDetecting()
    }
    /**
     * Uses the same title, body and button copy as decode error codes AE15115999000304 and
     * AE15015999000003. It is reached through showEmptyDialog.
     */
    private fun showEmptyDialogContent() {
        showQrErrorDialog(
            TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.title.emptyqrcode",
                R.string.extend_qr_empty_title
            ),
            TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.body.scanadifferentqrcode",
                R.string.extend_qr_empty_body
            ),
            null, TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.primarycta.scananotherqrcode",
                R.string.extend_qr_primary_text
            )
        )
    }
    /**
     * Chooses the presentation from the decode error fields. An empty error code, or one
     * StringUtils.isDigit accepts, is not shown as an error; the scanned text goes to the
     * external-URL flow instead. Otherwise a title plus message is shown as given, and a message
     * alone gets the default invalid title. A code with neither field also ends in the
     * external-URL flow. Example: code "X1" with only a message shows the default title and that
     * message.
     */
    private fun showErrorDialog(uri: String, qrDecodeResult: QrDecodeResult) {
        if (qrDecodeResult.errorCode.isNullOrEmpty() || StringUtils.isDigit(qrDecodeResult.errorCode!!)) {
            handleRedirectExternalBrowserBizType(uri)
            LogUtils.i("showErrorDialog = gotoRedirectExternalBrowserBizType")
        } else if (!qrDecodeResult.errorTitle.isNullOrEmpty() && !qrDecodeResult.errorMessage.isNullOrEmpty()) {
            LogUtils.i("QRCODE = showQrErrorDialog")
            showQrErrorDialog(
                qrDecodeResult.errorTitle.orEmpty(),
                qrDecodeResult.errorMessage.orEmpty(),
                null
            )
        } else if (!qrDecodeResult.errorMessage.isNullOrEmpty()) {
            LogUtils.i("QRCODE = showQrErrorDialog")
            showQrErrorDialog(
                TNGLanguageStoreManager.getCopyWritingString(
                    "scanpay.popup.Invalid.title.content",
                    R.string.extend_qr_invalid_title
                ),
                qrDecodeResult.errorMessage.orEmpty(),
                null
            )
        } else {
            LogUtils.i("showErrorDialog = gotoRedirectExternalBrowserBizType")
            handleRedirectExternalBrowserBizType(uri)
        }
    }
    /**
     * The primary button restarts detection. The secondary button does nothing here, so the camera
     * stays paused.
     */
    private fun showNoConnectionDialog() {
        NoConnectionDialog.show(context,
            object : NoConnectionDialog.NoConnectionDialogListener {
                override fun onPrimaryBtnClick() {
                    restartCamera()
                }

                override fun onSecondaryBtnClick() {
                }
            }
        )
    }
    /**
     * The one error dialog behind most invalid paths. The confirm button shows primaryTextTries
     * when it is non-empty, and the try-again copy otherwise. Detection restarts from the dismiss
     * listener, not from the buttons. Confirm only dismisses, while close dismisses and then
     * finishes the activity. Exposure tracking fires on every call, and extendInfo is passed only
     * to ScanPageTracker.
     */
    private fun showQrErrorDialog(
        errorTitle: String, errorMessage: String,
        extendInfo: String?, primaryTextTries: String? = null
    ) {
        LogUtils.i("QRCODE = showQrErrorDialog")
        val invalidQrErrorDialog = DialogHandle.Builder(context)
            .layout(R.layout.dialog_scan_qr_error, false)
            .backgroundRes(R.drawable.toast_bg)
            .create()
        val confirmBt =
            invalidQrErrorDialog.findViewById<Button>(R.id.bt_scan_qr_git_it)
        val closeBt = invalidQrErrorDialog.findViewById<Button>(R.id.bt_scan_qr_close)
        invalidQrErrorDialog.findViewById<ImageView>(R.id.scan_error_dialog_image)
            .setImageResource(R.drawable.extend_qr_invalid_icon)
        val scanErrorTitle =
            invalidQrErrorDialog.findViewById<FontTextView>(R.id.scan_error_dialog_title)
        val scanErrorDesc =
            invalidQrErrorDialog.findViewById<FontTextView>(R.id.scan_error_dialog_message)
        scanErrorTitle.text = errorTitle
        scanErrorDesc.text = errorMessage
        if (!primaryTextTries.isNullOrEmpty()) {
            confirmBt.text = primaryTextTries
        } else {
            confirmBt.text = TNGLanguageStoreManager.getCopyWritingString("scan_invalid_qr_popup_tryagain", ResourceHelper.getString2(R.string.try_again_action))
        }
        TNGLanguageStoreManager.setStrInMultilingual("scan_invalid_qr_popup_close", ResourceHelper.getString2(my.com.dorrevia.common.R.string.close_action), closeBt)
        rfidCameraScanTracker.invalidQrExpose(this@HandleBarcodeHelper)
        CleverTapTracker.exposureInvalidQr()
        // An anonymous object is used so that this inside onClick is the listener itself, and that
        // listener is what onErrorPopErrorOkClick receives. The exposure calls pass the helper
        // instead.
        confirmBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                invalidQrErrorDialog.dismiss()
                if ("RFID".equals(fromData, ignoreCase = true)) {
                    rfidCameraScanTracker.onErrorPopErrorOkClick(this)
                }
            }
        })
        closeBt.setOnClickListener {
            invalidQrErrorDialog.dismiss()
            context.finish()
        }
        // Registered before show. It runs for confirm, close and back-press dismissals alike, so
        // each of them restarts detection.
        invalidQrErrorDialog.setOnDismissListener {
            restartCamera()
        }
        invalidQrErrorDialog.show()
        if ("RFID".equals(fromData, ignoreCase = true)) {
            rfidCameraScanTracker.onErrorPopExpose(this@HandleBarcodeHelper)
        }
        ScanPageTracker.onInvalidQrExpose(context, extendInfo)
    }
    /**
     * The caller has already shown loading. Each of the three callbacks hides it, directly or
     * through showInvalidQrDialog. The lambda parameter named result inside the listeners shadows
     * the scanned text only within those lambdas.
     */
    private fun startDecode(result: String, fromConsolidatedScan: Boolean) {
        QrDecodeService.decode(result, object : QrDecodeCallback {
            override fun blockDuitNowOffUs(type: DuitNowOffBlock, bankCode: String?) {
                context.hideLoading()
                // Registering a listener for a key that already has one replaces the old listener.
                // Several branches in this class reuse "REQUEST_KEY", so the latest registration
                // decides what happens. The listener is set before the dialog shows so its result
                // is not missed.
                context.supportFragmentManager.setFragmentResultListener(
                    "REQUEST_KEY",
                    context
                ) { requestKey, bundle ->
                    val result = bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                    if (result == GeneralNetworkPopupEvent.RETRY) {
                        restartCamera()
                    } else {
                        context.finish()
                    }
                }
                // DuitNowOffBlock.All shows the general block dialog. Any other value shows the
                // bank dialog, with the name looked up in bankIdName by bankCode and passed
                // through toValidString. For both dialogs, RETRY restarts detection and any other
                // event finishes the activity.
                if (type == DuitNowOffBlock.All) {
                    DuitNowOffUsBlockDialog.newInstance()
                        .showWithLifecycle(context)
                } else {
                    val bankName = toValidString(QrDecodeService.bankIdName[bankCode])
                    DuitNowBlockBankDialog.newInstance(bankName)
                        .showWithLifecycle(context)
                }
            }
            // A failed decode is first reported with the raw text, error code and traceId. The
            // codes are then tested in a fixed order, and only the first match acts. The timezone
            // branch depends on the throwable rather than the code.
            override fun decodeFailed(qrDecodeResult: QrDecodeResult) {
                context.hideLoading()
                LogUtils.d("decodeFailed " + qrDecodeResult.errorCode)
                val paramsMap = mapOf(
                    "QR_value" to result,
                    "errorCode" to toValidString(qrDecodeResult.errorCode)
                )
                val moduleParamsMap =
                    mapOf("traceId" to toValidString(qrDecodeResult.traceId))
                EventTrack.behaviour(
                    EventReportItem(
                        page = "ScanPage",
                        spmId = "TNGAPP.SCAN_PAGE.DECODE.FAILED",
                        appData = paramsMap,
                        serviceData = moduleParamsMap
                    )
                )
                // 弱网强制跳转到无网弹层
                if (qrDecodeResult.errorCode == "-7000") {
                    showNoConnectionDialog()
                }else if (qrDecodeResult.throwable != null && qrDecodeResult.throwable!!.isTimezoneError()) {
                    //时区错误的异常 跳转到异常提示
                    TimezoneFailActivity.startActivity(context)
                    LogUtils.i("timezone_ssl: " + qrDecodeResult.throwable)
                } else if (qrDecodeResult.errorCode == "1002") {
                    context.supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        context
                    ) { requestKey, bundle ->
                        val result = bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                        if (result == GeneralNetworkPopupEvent.CLOSE_POPUP) {
                            restartCamera()
                        }
                    }
                    // Only CLOSE_POPUP restarts detection. Any other event from the rate-limit
                    // dialog leaves the camera paused.
                    CommonNetworkErrorDialog.newInstance(GeneralNetworkState.RATE_LIMIT)
                        .showWithLifecycle(context)
                } else if (qrDecodeResult.errorCode == "AE15115999000334") {
                    // Tracked as "text", after which the raw text opens on the copy-content
                    // screen.
                    ScanPageTracker.scanTrackExtendQr(
                        this, "text",
                        result
                    )
                    ScanCopyContentActivity.startScanCopyContentActivity(context, result)
                } else if (qrDecodeResult.errorCode == "AE15115999000304" || qrDecodeResult.errorCode == "AE15015999000003") {
                    val errorTitle = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.title.emptyqrcode",
                        R.string.extend_qr_empty_title
                    )
                    val errorMessage = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.body.scanadifferentqrcode",
                        R.string.extend_qr_empty_body
                    )
                    val scanNow = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.primarycta.scananotherqrcode",
                        R.string.extend_qr_primary_text
                    )
                    showQrErrorDialog(
                        errorTitle, errorMessage,
                        null, scanNow
                    )
                } else if (qrDecodeResult.errorCode == "AE15015999000001") {
                    // Shows the general went-wrong texts with the default try-again button.
                    showGeneralError()
                } else if (qrDecodeResult.errorCode == "AE15115999000312") {
                    val errorTitle = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.title.beenscanned",
                        R.string.extend_qr_scanned_title
                    )
                    val errorMessage = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.body.avoid.failedordoublepayment",
                        R.string.extend_qr_scanned_body
                    )
                    val scanNow = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.primarycta.scananotherqrcode",
                        R.string.extend_qr_primary_text
                    )
                    showQrErrorDialog(
                        errorTitle, errorMessage,
                        null, scanNow
                    )
                } else if (qrDecodeResult.errorCode == "AE15115999000850") {
                    val errorMessage = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.Invalid.body.content",
                        R.string.extend_qr_invalid_content
                    )
                    val errorTitle = TNGLanguageStoreManager.getCopyWritingString(
                        "scanpay.popup.cannot.transfer.toself.title",
                        R.string.extend_transfer_to_self_title
                    )
                    // Same dialog as the self-transfer check in handleResultBizP2p, but reached
                    // through a server error code.
                    showQrErrorDialog(
                        errorTitle, errorMessage,
                        null
                    )
                } else if (qrDecodeResult.errorCode == "AE15115999000308"
                    || qrDecodeResult.errorCode == "AE15115999000314") {
                    // This listener clears itself on its first result, so a later result on
                    // "REQUEST_KEY" is not handled by it. RETRY restarts detection and anything
                    // else finishes the activity.
                    context.supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        context
                    ) { requestKey, bundle ->
                        context.supportFragmentManager.clearFragmentResultListener("REQUEST_KEY")
                        val result = bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                        if (result == GeneralNetworkPopupEvent.RETRY) {
                            restartCamera()
                        } else {
                            context.finish()
                        }
                    }
                    ExpiredQrDialog.newInstance().showWithLifecycle(context, null)
                }else if(qrDecodeResult.errorCode == "AE15115999000336") {
                    // Same self-clearing listener as the expired-QR branch, here for the
                    // not-supported dialog.
                    context.supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        context
                    ) { requestKey, bundle ->
                        context.supportFragmentManager.clearFragmentResultListener("REQUEST_KEY")
                        val result = bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                        if (result == GeneralNetworkPopupEvent.RETRY) {
                            restartCamera()
                        } else {
                            context.finish()
                        }
                    }
                    PaymentQrNotSupportDialog.newInstance()
                        .showWithLifecycle(context, null)
                } else if(qrDecodeResult.errorCode == "AE15115999000335") {
                    // Opens the block screen with originQR, the raw scanned text.
                    ExtendBlockActivity.startExtendBlockActivity(
                        context, originQR
                    )
                }
                else {
                    // The A+ handler runs first. showErrorDialog runs only when it declines, which
                    // happens when its switch is off or the scheme is not mini or http/https.
                    if(!handScanAplusQREnable(result,qrDecodeResult)) {
                        showErrorDialog(result, qrDecodeResult)
                    }
                }
            }
            // A success without qrDecodeResult counts as an invalid QR. Otherwise tracking is sent
            // and loading is hidden before the bizType routing.
            override fun decodeSuccess(qrResult: QrDecodeResult) {
                LogUtils.d("decodeSuccess" + qrResult.toJson())
                if (qrResult.qrDecodeResult == null) {
                    showInvalidQrDialog(null)
                    return
                }
                // the callback itself is the tracking page of the extend QR event
                val decodeCallback = this
                qrResult.qrDecodeResult?.run {
                    LogUtils.d("decodeSuccess" + this.toJson())
                    // Example: a null bizType becomes "", which matches no branch and ends in the
                    // invalid-QR dialog with extendInfo as JSON.
                    val bizType = this.bizType ?: ""
                    ScanPageTracker.behaviour(result, outBizNo, toValidString(traceId), context)
                    // redirect biz types are tracked as external with their uri
                    val isExternalAlbum = bizType == "REDIRECT_CCT_SVC" ||
                            bizType == "REDIRECT_EXTERNAL_BROWSER" ||
                            bizType == "REDIRECT_SECURE_WEBVIEW"
                    // Example: REDIRECT_EXTERNAL_BROWSER is tracked as External with the uri,
                    // while REDIRECT_WEBVIEW is tracked as Internal with its bizType.
                    val bizExternal = if (isExternalAlbum) "External" else "Internal"
                    val trackContent = if (isExternalAlbum) toValidString(uri) else toValidString(bizType)
                    ScanPageTracker.scanTrackExtendQr(decodeCallback, bizExternal, trackContent)
                    context.hideLoading()
                    when (bizType) {
                        "DNW_QR_TNGD" -> {
                            handleQRInfoImpl.handleStaticQrCode(this, "tng")
                        }
                        "DNW_QR" -> {
                            // Duitnow QR static
                            var isOpenDuwMiniProgram = false
                            // The mini program sheet is chosen only when the switch is on and
                            // extendInfo has a non-null mpRedirectionURL. In every other case the
                            // static handler runs with "duitnow". The sheet is skipped while the
                            // activity is destroyed or finishing.
                            if (duwQrOpenMiniProgramSwitch()) {
                                if (this.extendInfo != null && this.extendInfo!!["mpRedirectionURL"] != null) {
                                    isOpenDuwMiniProgram = true
                                }
                            }
                            if (isOpenDuwMiniProgram) {
                                if (!context.isDestroyed && !context.isFinishing) {
                                    val faveBottomSheetDialog =
                                        FaveBottomSheetDialog.createFaveBottomSheetDialog(this)
                                    faveBottomSheetDialog.show(
                                        context.supportFragmentManager,
                                        "FaveBottomSheetDialog",
                                        true
                                    )
                                }
                            } else {
                                handleQRInfoImpl.handleStaticQrCode(this, "duitnow")
                            }
                        }
                        "DNW_QR_DYNAMIC_TNGD" -> {
                            handleQRInfoImpl.handleDynamicDuitNowQrCode(this, "duitnow")
                        }
                        "DNW_QR_DYNAMIC" -> {
                            // Duitnow QR dynamic
                            handleQRInfoImpl.handleDynamicDuitNowQrCode(this, "duitnow")
                        }
                        "MY_AQC_ORDERCODE", "ORDER_QR" -> {
                            // A false return from handleDynamicQR resumes detection. On true, the
                            // handler's own flow keeps the camera paused.
                            if (!handleQRInfoImpl.handleDynamicQR(this)) {
                                restartCamera()
                            }
                        }
                        "DNW_QR_P2P", "DNW_QR_DYNAMIC_P2P" -> {
                            // While the P2P contingency flag is set, both P2P types show the
                            // invalid-QR dialog.
                            if (isDuitNowQrP2PContingency) {
                                showInvalidQrDialog(null)
                            } else {
                                handleQRInfoImpl.handleDuitNowP2pQrCode(context, this, result)
                            }
                        }
                        "DNW_QR_CB" -> {
                            // When this static cross-border type is open, the consolidated-scan
                            // flag is set before the handler runs. The completion callback clears
                            // the flag, restarts detection and hides loading.
                            if (DuitnowCbAmcsCenter.isDuitnowCbStaticOpen()) {
                                markFromConsolidatedScan(fromConsolidatedScan)
                                handleQRInfoImpl.handleStaticDuitnowCrossborder(this) {
                                    markFromConsolidatedScan(false)
                                    restartCallback()
                                }
                            } else {
                                showInvalidQrDialog(null)
                            }
                        }
                        "DNW_QR_DYNAMIC_CB" -> {
                            // Same as DNW_QR_CB, but gated by the dynamic cross-border switch.
                            if (DuitnowCbAmcsCenter.isDuitnowCbDynamicOpen()) {
                                markFromConsolidatedScan(fromConsolidatedScan)
                                handleQRInfoImpl.handleDynamicDuitnowCrossborder(this) {
                                    markFromConsolidatedScan(false)
                                    restartCallback()
                                }
                            } else {
                                showInvalidQrDialog(null)
                            }
                        }
                        "P2P_MONEY_PACKET" -> {
                            // A false result from the money-packet processor restarts detection.
                            provider(IOneLinkDecodeProcessor::class.java).processSuccess(
                                context,
                                this
                            ) {
                                if (!it) {
                                    restartCamera()
                                }
                            }
                        }
                        "AC" -> {
                            handleResultBizAc(result, this)
                        }
                        "MINI_PROGRAM" -> {
                            handleBizMiniProgram(this)
                        }
                        "MINI_PROGRAM_DEEPLINK" -> {
                            handleBizMiniProgramDeeplink(this)
                        }
                        "04" -> {
                            handleResultBizP2p(this)
                        }
                        "02" -> {
                            handleQRInfoImpl.handleStaticQrCode(this, "02")
                        }
                        "BIZ_DYNAMIC_QR_LOGIN" -> {
                            // callBack fires before the login delegate is created. The delegate's
                            // completion callback restarts detection.
                            if (isWebsiteQrlSwitch) {
                                callBack?.invoke()
                                QrLoginActivityDelegate(context, this) {
                                    restartCamera()
                                }.loginAction()
                            } else {
                                showInvalidQrDialog(null)
                            }
                        }
                        "PREPAID_CARD_ACTIVATE" -> {
                            // Loading was hidden before routing, so it is shown again here. The
                            // onComplete lambda hides it, reports an invalid-QR exposure and
                            // restarts detection.
                            context.showLoading()
                            provider(IVisaCardVerifyCodeHandler::class.java).verifyCode(
                                uri,
                                fromData,
                                context,
                                onComplete = {
                                    context.hideLoading()
                                    ScanPageTracker.onInvalidQrExpose(context, null)
                                    restartCamera()
                                })
                        }
                        "REDIRECT_DEEPLINK" -> {
                            // An invalid-QR dialog follows when deep-link QRs are disabled, or
                            // when dispatchURI returns false.
                            if (ExtendQRConfigCenter.deeplinkQrEnabled) {
                                if (!URIDispatcherImp.dispatchURI(toValidString(uri))) {
                                    showInvalidQrDialog(null)
                                }
                            } else {
                                showInvalidQrDialog(null)
                            }
                        }
                        "REDIRECT_WEBVIEW" -> {
                            // This branch opens the decoded uri. REDIRECT_CCT_SVC and
                            // REDIRECT_SECURE_WEBVIEW below open originQR instead.
                            if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
                                InAppWebUrlRedirectorImpl.openWebUrl(
                                    context, uri,
                                    InAppWebUrlForceType.CONTAINER
                                )
                            } else {
                                WebViewMicroApp.splicingContainerParameters(context, uri)
                            }
                        }
                        "REDIRECT_EXTERNAL_BROWSER" -> {
                            // Passes the raw scanned text, not the decoded uri, to the
                            // external-URL flow.
                            handleRedirectExternalBrowserBizType(result)
                        }
                        "REDIRECT_CCT_SVC" -> {
                            InAppWebUrlRedirectorImpl.openWebUrl(
                                context, originQR,
                                InAppWebUrlForceType.IN_APP
                            )
                        }
                        "UNCERTAIN_DNW_QR_CB" -> {
                            // With the switch off, a network URL (http or https for URLUtil) goes
                            // to the external-URL flow. Any other text opens the copy-content
                            // screen. Example: "ABC-123" opens the copy screen.
                            if (DuitnowCbAmcsCenter.isUncertainDnwQrCbOpen()) {
                                handleQRInfoImpl.checkDuitnowCbEmvco(result) {
                                    restartCallback()
                                }
                            } else {
                                if (URLUtil.isNetworkUrl(result)) {
                                    handleRedirectExternalBrowserBizType(result)
                                } else {
                                    ScanCopyContentActivity.startScanCopyContentActivity(
                                        context,
                                        result
                                    )
                                }
                            }
                        }
                        "SELLANIA_QR" -> {
                            // When the A+ handler declines, this branch falls back to the
                            // external-URL flow with the raw text.
                            if (!handleScanAplusQRBizType(result, qrResult)) {
                                handleRedirectExternalBrowserBizType(result)
                            }
                        }
                        "REDIRECT_SECURE_WEBVIEW" -> { // Secured Webview
                            // With the third external-QR switch off, a secure-webview code is
                            // treated like an external URL.
                            if (ExtendQRConfigCenter.getExternalQr3Switch()) {
                                WebViewContainerUtils.openSecurityUrl(context, originQR, null)
                            } else {
                                handleRedirectExternalBrowserBizType(result)
                            }
                        }
                        else -> {
                            // Unrecognised types show the invalid-QR dialog, with extendInfo
                            // serialized to JSON for tracking.
                            var extendInfoStr = ""
                            qrResult.qrDecodeResult?.apply {
                                extendInfoStr = this.extendInfo!!.toJson()
                            }
                            showInvalidQrDialog(extendInfoStr)
                        }
                    }
                }
            }
        })
    }
    /**
     * Public entry to the external-URL flow, also used by the A+ handlers. The host exposure is
     * tracked even when parsing yields no host. A cached CDN config makes the outcome
     * asynchronous: the fetched rules reach handleExtendPhaseTwoLogic, which acts on originQR
     * rather than on result. When externalUrlQrEnabled is off, the invalid-QR dialog is shown.
     */
    fun handleRedirectExternalBrowserBizType(result: String) {
        if (ExtendQRConfigCenter.externalUrlQrEnabled) {
            var hostStr: String? = null
            try {
                val parsedUrl = Uri.parse(result)
                hostStr = parsedUrl.host
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            val params = mutableMapOf(
                "host" to toValidString(hostStr)
            )
            EventTrack.spmExpose(
                EventReportItem(
                    context,
                    spmId = "TNGD.APP.EXTENED.QR",
                    appData = params
                )
            )
            // With a cached CDN config the extend rules are fetched, otherwise the browser is opened directly
            if (ExtendQRConfigCenter.hasCachedCdnConfig()) {
                extendView.fetchExtendConfigFromUrl(
                    context,
                    ExtendQRConfigCenter.cdnConfigUrl
                )
            } else {
                redirectExternalBrowser(result)
            }
        } else {
            showInvalidQrDialog(null)
        }
    }
    /**
     * Must run before scan results arrive, because it loads loginId and registers the extend-rule
     * observer that asynchronous rule fetches depend on.
     */
    override fun onCreate() {
        val loginStorage = provider(ILoginStorage::class.java)
        sessionId = loginStorage.getSessionId()
        loginId = loginStorage.getLoginId()
        if (scanType == "SCAN_TYPE_BARCODE") {
            if ("RFID".equals(fromData, ignoreCase = true)) {
                rfidCameraScanTracker.onCameraScanExpose(this@HandleBarcodeHelper)
            }
        }
        // clevertap 扫码页面曝光
        CleverTapTracker.scanView(isHuaweiScan)
        // Observed with the activity as lifecycle owner. Only Success acts; Loading and Failure
        // are observed but trigger nothing here.
        extendView.extendRulesData.observe(context) { thirdState ->
            when (thirdState) {
                is CommonState.Loading -> {
                }
                is CommonState.Success -> {
                    handleExtendPhaseTwoLogic(thirdState.data)
                }
                is CommonState.Failure -> {
                }
            }
        }
    }
    /**
     * Page-destroy tracking is sent only for the barcode scan type.
     */
    override fun onDestroy() {
        if (scanType == "SCAN_TYPE_BARCODE") {
            PageTracker.trackPageDestroy(context)
        }
    }
    /**
     * Called for each scanned text. originQR is stored first because later asynchronous paths read
     * it. Each stage returns once it claims the text, so the order decides which handler wins.
     * Only the last stage shows loading and starts a network decode.
     */
    override fun onHandleResult(
        result: String,
        consolidatedScan: Boolean
    ) {
        LogUtils.i("scanner ----- Handle barcode $result")
        originQR = result
        if (handleNearMeShopsDeeplink(result, context)) {
            return
        }
        val processor = provider(IOneLinkDecodeProcessor::class.java)
        // A true return means the money-packet flow took the text. Its listener restarts detection
        // if that flow does not continue.
        if (processor.preProcessQrResult(context, result, getMoneyPacketPreClaimListener())) {
            return
        }
        // A true return means the wrapper took the text and its status arrives later. "success"
        // resumes detection, "-7000" shows the no-connection dialog, and any other status shows
        // the invalid-QR dialog.
        if (BranchSdkWrapper.processUrl(result, context) {
                when (it) {
                    "success" -> {
                        restartCallback()
                    }
                    "-7000" -> {
                        showNoConnectionDialog()
                    }
                    else -> {
                        context.hideLoading()
                        showInvalidQrDialog(null)
                    }
                }
            }) {
            ScanPageTracker.scanTrackExtendQr(
                this@HandleBarcodeHelper, "Internal",
                result
            )
            return
        } else {
            // A true return means a one-link deep link took the text, and nothing more happens
            // here.
            if (processor.processorOneLinkUrlDeepLink(result)) {
                return
            } else {
                // Both the filter rule and deeplinkQrEnabled must hold. Example: text that matches
                // the deep-link rules while deeplinkQrEnabled is off moves on to the WECHAT_ERROR
                // check and then to decoding. The result of dispatchURI is ignored in this branch.
                if (ExtendQRConfigCenter.validTheUrlByFilterRules(result) &&
                    ExtendQRConfigCenter.deeplinkQrEnabled
                ) {
                    ScanPageTracker.scanTrackExtendQr(this@HandleBarcodeHelper, "Internal", result)
                    URIDispatcherImp.dispatchURI(result)
                    return
                } else if (ExtendQRConfigCenter.validTheUrlByFilterRules(
                        result,
                        "WECHAT_ERROR"
                    )
                ) {
                    // Only RETRY restarts detection. Any other event from the WeChat dialog leaves
                    // the camera paused.
                    context.supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        context
                    ) { requestKey, bundle ->
                        val result = bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                        if (result == GeneralNetworkPopupEvent.RETRY) {
                            restartCamera()
                        }
                    }
                    WeChatNotSupportDialog().showWithLifecycle(context)
                } else {
                    // Loading shown here is hidden by each startDecode callback.
                    context.showLoading()
                    startDecode(result, consolidatedScan)
                }
            }
        }
    }
    /**
     * Public handler for a name-enquiry error code. "1002" maps to RateLimit and any other code to
     * UnknownError. Only the Close event restarts detection and hides loading.
     */
    fun onNameEnquiryError(errorCode: String) {
        val errorState = if (errorCode == "1002") GeneralErrorState.RateLimit else GeneralErrorState.UnknownError
        context.supportFragmentManager.setFragmentResultListener("REQUEST_KEY", context) { _, bundle ->
            val result = bundle.getParcelable<Parcelable>("EVENT")
            when (result) {
                GeneralErrorEvent.Close -> {
                    restartCamera()
                    context.hideLoading()
                }
            }
        }
        CommonErrorDialog.newInstance(errorState, false).showWithLifecycle(context,"REQUEST_KEY")
    }
    /**
     * Page-end tracking here runs regardless of scan type or the Huawei flag, unlike the start
     * tracking in onResume.
     */
    override fun onPause() {
        ScanPageTracker.onPageEnd(this@HandleBarcodeHelper)
        PageTracker.trackPageEnd(context)
        EventTrack.pageOnEnd(this, "TNGAPP.SCAN.MAIN", "TNGAPP.SCAN")
    }
    /**
     * The RFID exposure fires on every resume as well as in onCreate. Start tracking runs only for
     * the barcode scan type, and the Huawei flag replaces the usual set of page-start calls.
     */
    override fun onResume() {
        if (scanType == "SCAN_TYPE_BARCODE") {
            if ("RFID".equals(fromData, ignoreCase = true)) {
                rfidCameraScanTracker.onCameraScanExpose(this@HandleBarcodeHelper)
            }
            if (isHuaweiScan) {
                ScanPageTracker.trackHuaweiScanPage(this@HandleBarcodeHelper)
            } else {
                ScanPageTracker.exposure(context)
                ScanPageTracker.onPageStart(this)
                PageTracker.trackPageStart(context)
                EventTrack.pageOnStart(this, "TNGAPP.SCAN.MAIN")
            }
        }
    }
    /**
     * Replaces any earlier callback. Only one listener is kept.
     */
    fun registerListener(function: () -> Unit) {
        callBack = function
    }
    /**
     * Builds the dialog only when none is held. The ok button opens eKYC but leaves both the
     * dialog and the field in place, so later calls do nothing. Only cancel clears the field, then
     * finishes the activity.
     */
    fun showAttentionDialog() {
        if (errorDialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_2_weeks, null)
            errorDialog = DialogHelper.show(context, view, R.drawable.toast_bg, false, null, 0)
            val tv_content: FontTextView = view.findViewById(R.id.tv_attention_content)
            val ok: FontTextView = view.findViewById(R.id.tv_verify_identity)
            val cancel: FontTextView = view.findViewById(R.id.tv_verify_cancel)
            TNGLanguageStoreManager.setStrInMultilingual("scan_notify_verify_identity", ResourceHelper.getString2(my.com.dorrevia.payment.api.R.string.new_notify_verify_identity), tv_content)
            TNGLanguageStoreManager.setStrInMultilingual("scan_verify_now", ResourceHelper.getString2(R.string.verify_now), ok)
            TNGLanguageStoreManager.setStrInMultilingual("scan_verify_not_now", ResourceHelper.getString2(my.com.dorrevia.payment.api.R.string.verify_later), cancel)
            ok.setOnClickListener {
                EventTrack.spmClick(errorDialog, "a895.b8984.c21501.d39331", "clicked")
                goToContainer()
            }
            cancel.setOnClickListener {
                errorDialog?.dismiss()
                errorDialog = null
                context.finish()
            }
            EventTrack.spmExpose(errorDialog, "a895.b8984.c21501", "exposure")
        }
    }
    /**
     * Uses its own request key, so it does not replace the "REQUEST_KEY" listeners. A CTA result
     * wins over a dismiss result. When both are false, nothing happens.
     */
    fun showCommonBottomSheetEkycDialog() {
        context.supportFragmentManager.setFragmentResultListener(
            "DUITNOW_CB_REQUEST_KEY",
            context
        ) { requestKey, bundle ->
            val dismiss = bundle.getBoolean("DUITNOW_CB_EKYC_DISMISS", false)
            val cta = bundle.getBoolean("DUITNOW_CB_EKYC_CTA", false)
            if (cta) {
                EventTrack.spmClick(
                    context.supportFragmentManager,
                    "a895.b8984.c21501.d39331", "clicked"
                )
                goToContainer()
            } else if (dismiss) {
                context.finish()
            }
        }
        EventTrack.spmExpose(this, "a895.b8984.c21501", "exposure")
        DuitnowCbEkycVerifyDialog().show(context.supportFragmentManager, null)
    }
    /**
     * Shows msg as a toast through the activity, not as a dialog.
     */
    fun showDialog(msg: String?) {
        context.showToast(msg)
    }
    /**
     * With the contingency flag off, the dialog is posted to the main thread's queue so callers on
     * other threads can use it. With the flag on, it runs immediately on the calling thread.
     */
    fun showEmptyDialog() {
        if (!barScannerThreadSelectionContingency) {
            Handler(Looper.getMainLooper()).post { showEmptyDialogContent() }
        } else {
            showEmptyDialogContent()
        }
    }
    /**
     * Shows the went-wrong texts with the default try-again button. Decode error AE15015999000001
     * also reaches this method.
     */
    fun showGeneralError() {
        showQrErrorDialog(
            TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.title.wentwrong",
                R.string.extend_qr_busy_title
            ),
            TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.body.somethingunexpectedhasoccured",
                R.string.extend_qr_busy_body
            ),
            null
        )
    }
    /**
     * Hides loading first so it can be called from paths where loading is still shown. extendInfo
     * goes only to tracking, and null is allowed.
     */
    fun showInvalidQrDialog(extendInfo: String?) {
        context.hideLoading()
        showQrErrorDialog(
            TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.Invalid.title.content",
                R.string.extend_qr_invalid_title
            ),
            TNGLanguageStoreManager.getCopyWritingString(
                "scanpay.popup.not.recognize.body.content",
                R.string.extend_qr_not_recognise_content
            ), extendInfo
        )
    }
    /**
     * A null or empty msg shows nothing. The OK button dismisses the dialog and finishes the
     * activity.
     */
    fun showRayaLimitApi(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_raya_limit_p2p, null)
        val tv_content: FontTextView = view.findViewById(R.id.raya_limit_by_text)
        val ok = view.findViewById<Button>(R.id.raya_limit_by_ok)
        val dialog = DialogHelper.show(context, view, R.drawable.toast_bg, false, null, 0)
        tv_content.text = msg
        ok.setOnClickListener {
            dialog.dismiss()
            context.finish()
        }
    }
}
