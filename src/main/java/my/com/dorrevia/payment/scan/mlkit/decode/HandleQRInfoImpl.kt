/*
 * Sends a decoded QR result from the scan screen on to its next step. P2P and DuitNow P2P codes go
 * to transfer screens after an eKYC check. Mini-program and dynamic QR URIs open in the in-app web
 * view, the external opener or the URI dispatcher. DuitNow and cross-border codes are passed to
 * IScanNavigator or IDncbDecodeProcessor, and AC codes go to AcDecodeHandler. checkDuitnowCbEmvco
 * runs a non-EMVCo RPC decode first, then feeds the result to the cross-border handlers behind
 * their AMCS switches. The two P2P paths run on the activity's lifecycleScope and share one error
 * policy.
 */
package my.com.dorrevia.payment.scan.mlkit.decode

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.iap.ac.android.biz.common.model.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.DuitnowCbAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.duitnowP2PSwitch
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.customer.NameEnquiryModel
import my.com.dorrevia.common.customer.NameEnquiryResult
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.MapConversionUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.ui.home.SGUserErrorPageActivity
import my.com.dorrevia.funding.getCoroutineError
import my.com.dorrevia.funding.transfer.ITransferNavigator
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.api.DuitNowOffBlock
import my.com.dorrevia.payment.api.IDncbDecodeProcessor
import my.com.dorrevia.payment.api.IScanNavigator
import my.com.dorrevia.payment.api.QrDecodeCallback
import my.com.dorrevia.payment.api.QrDecodeResult
import my.com.dorrevia.payment.api.QrDecodeService
import my.com.dorrevia.user.rpc.IMemberInfoApi

/**
 * The three trailing constructor parameters default to a fresh NameEnquiryModel and to provider
 * lookups, so a caller only has to supply the activity and the barcode helper.
 */
class HandleQRInfoImpl(
    val activity: BaseActivity,
    val barCodeHelper: HandleBarcodeHelper,
    private val nameEnquiryModel: NameEnquiryModel = NameEnquiryModel(),
    private val memberApi: IMemberInfoApi = provider(IMemberInfoApi::class.java),
    private val scanNavigation: IScanNavigator = provider(IScanNavigator::class.java)
) : IHandleQRInfo {

    /**
     * The first three codes are outcomes that just close the scan activity after an AC decode
     * fails. The two private codes are matched against userValidationError in the third-party
     * error payload.
     */
    companion object {
        const val AC_ERROR_CODE_PAY_FAILURE = "PAY_FAILURE"
        const val AC_ERROR_CODE_PROCESSING = "PROCESSING"
        const val AC_ERROR_CODE_USER_CANCEL = "USER_CANCEL"
        private const val AC_ERROR_CODE_SG_FORBIDDEN = "SGP_USER_PAYMENT_FORBIDDEN"
        private const val AC_ERROR_CODE_CN_FORBIDDEN = "CN_USER_PAYMENT_FORBIDDEN"
    }

    override fun handleP2P(response: QrDecodeRpcResult) {
        // Receives any exception thrown in the launched block, including one from the name
        // enquiry. Status "EE" shows the limit dialog with the server message; any other status
        // goes to the name-enquiry error handling.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.i(Exception(throwable).toString())
            val errorResult = throwable.getCoroutineError()
            if (errorResult.status == "EE") {
                barCodeHelper.showRayaLimitApi(errorResult.message)
            } else {
                barCodeHelper.onNameEnquiryError(errorResult.status)
            }
        }
        // The coroutine is tied to the activity's lifecycle, so it is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch(errorHandler) {
            // The payee's login id comes from the decode response's extendInfo, not from the QR
            // text itself.
            val toLoginId = MapConversionUtils.getString(response.extendInfo, "to_login_id");
            activity.showLoading()
            checkEkycStatus(toLoginId, response)
            activity.hideLoading()
        }
    }

    /**
     * This takes a context parameter, but the body uses the activity field instead. The error
     * handling matches handleP2P.
     */
    override fun handleDuitNowP2pQrCode(context: BaseActivity, response: QrDecodeRpcResult, qrString: String) {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.i(Exception(throwable).toString())
            val errorResult = throwable.getCoroutineError()
            if (errorResult.status == "EE") {
                barCodeHelper.showRayaLimitApi(errorResult.message)
            } else {
                barCodeHelper.onNameEnquiryError(errorResult.status)
            }
        }
        activity.lifecycleScope.launch(errorHandler) {
            activity.showLoading()
            checkEkycStatusDuitNowP2p(response)
            activity.hideLoading()
        }
    }

    /**
     * Both mini-program handlers return true right after opening the URI, so the caller always
     * treats these codes as consumed.
     */
    override fun handleMiniProgramDeeplink(response: QrDecodeRpcResult): Boolean {
        WebViewMicroApp.start(activity, response.uri)
        return true
    }

    override fun handleMiniProgramQR(response: QrDecodeRpcResult): Boolean {
        PelnevanUtils.openUrl(activity, response.uri)
        return true
    }

    /**
     * The result is whatever the dispatcher reports, so an unhandled URI returns false to the
     * caller.
     */
    override fun handleDynamicQR(response: QrDecodeRpcResult): Boolean = URIDispatcherImp.dispatchURI(activity, response.uri)

    override fun handleDynamicDuitNowQrCode(response: QrDecodeRpcResult, scanType: String) {
        scanNavigation.handleDynamicDuitNowQrCode(activity, response,scanType)
    }

    override fun handleStaticQrCode(response: QrDecodeRpcResult, scanType: String) {
        scanNavigation.handleStaticQrCode(activity, response,scanType)
    }

    override fun handleDynamicDuitnowCrossborder(response: QrDecodeRpcResult, restartCallBack: () -> Unit) {
        provider(IDncbDecodeProcessor::class.java).handleDncbDynamic(activity, response, restartCallBack)
    }

    override fun handleStaticDuitnowCrossborder(response: QrDecodeRpcResult, restartCallBack: () -> Unit) {
        provider(IDncbDecodeProcessor::class.java).handleDncbStatic(activity, response, restartCallBack)
    }

    /**
     * acDecodeConfig is read from extendInfo and passed through as is. The loading indicator shown
     * here is hidden in both callback branches.
     */
    override fun handleAC(codeValue: String, response: QrDecodeRpcResult) {
        val acDecodeConfig = MapConversionUtils.getString(response.extendInfo, "acDecodeConfig")
        val acDecodeHandler = AcDecodeHandler()
        activity.showLoading()
        acDecodeHandler.handleAcResponse(activity, true, codeValue, acDecodeConfig, object : AcDecodeHandler.DecodeCallBack {
            override fun decodeFailed(result: Result) {
                activity.hideLoading()
                // USER_CANCEL is compared case-sensitively, while PROCESSING and PAY_FAILURE
                // ignore case. For example, "processing" closes the activity, but "user_cancel"
                // falls into the error dialogs below.
                if (!TextUtils.equals(AC_ERROR_CODE_USER_CANCEL, result.resultCode)
                    && !AC_ERROR_CODE_PROCESSING.equals(result.resultCode,true)
                    && !AC_ERROR_CODE_PAY_FAILURE.equals(result.resultCode,true)) {
                    if (!TextUtils.isEmpty(result.thirdPartyError)) {
                        // thirdPartyError is parsed as a JSON object whose userValidationError
                        // entry picks the block page. The boolean sent to the block page is true
                        // for the SG code and false for the CN code.
                        val error = fromJson(result.thirdPartyError, HashMap::class.java)
                        val extendInfoMap = error as HashMap<String, String>
                        val userValidationError = extendInfoMap["userValidationError"]
                        when {
                            AC_ERROR_CODE_SG_FORBIDDEN == userValidationError -> {
                                SGUserErrorPageActivity.startSgUserBlockPageActivity(activity, true)
                            }
                            AC_ERROR_CODE_CN_FORBIDDEN == userValidationError -> {
                                SGUserErrorPageActivity.startSgUserBlockPageActivity(activity, false)
                            }
                            else -> barCodeHelper.showInvalidQrDialog(null)
                        }
                    } else {
                        barCodeHelper.showInvalidQrDialog(null)
                    }
                } else {
                    activity.finish()
                }
            }

            // A successful AC decode only hides the loading indicator and closes the scanner.
            override fun decodeSuccess(result: Result) {
                activity.hideLoading()
                activity.finish()
            }
        })
    }

    /**
     * 检测用户是否开通 ekyc
     */
    private suspend fun checkEkycStatus(toLoginId: String, response: QrDecodeRpcResult) {
        val loginStorage = provider(ILoginStorage::class.java)
        val sessionId = loginStorage.getSessionId()
        // The lambda is the completion predicate passed to the cached fetch. A null member or an
        // incomplete eKYC both lead to the prompt branch.
        val memberCheckAble = memberApi.fetchEkycWithCache { it.isEkycCompleted() }
        if (memberCheckAble?.isEkycCompleted() != true) {
            // With the DuitNow P2P switch on, a bottom-sheet eKYC prompt is shown; otherwise the
            // older attention dialog appears.
            if (duitnowP2PSwitch()){
                barCodeHelper.showCommonBottomSheetEkycDialog()
            }else {
                barCodeHelper.showAttentionDialog()
            }
        } else {
            // Name enquiry runs only for verified users, with the session id from login storage
            // and the scanned login id.
            val nameEnquiryResult = nameEnquiryModel.nameEnquiryAsync(sessionId, toLoginId, false)
            gotoTransferMoneyNew(toLoginId, nameEnquiryResult, response)
        }
    }

    /**
     * Unlike checkEkycStatus, this skips name enquiry and always uses the bottom-sheet prompt,
     * whatever the switch says.
     */
    private suspend fun checkEkycStatusDuitNowP2p(response: QrDecodeRpcResult) {
        val memberCheckAble = memberApi.fetchEkycWithCache { it.isEkycCompleted() }
        if (memberCheckAble?.isEkycCompleted() != true) {
            barCodeHelper.showCommonBottomSheetEkycDialog()
        } else {
            scanNavigation.handleDuitNowP2pQrCode(activity, response, )
        }
    }

    /**
     * nameEnquiryResult.accountNumber is used as both the receiver's tnguserId and the payee's
     * userId.
     */
    private fun gotoTransferMoneyNew(toLoginId: String, nameEnquiryResult: NameEnquiryResult, response: QrDecodeRpcResult) {
        val receiverInfo = ReceiverInfo()
        receiverInfo.transferType = "normal"
        receiverInfo.tngloginId = toLoginId
        receiverInfo.tnguserId = nameEnquiryResult.accountNumber
        val payeeInfo = PayeeInfo()
        payeeInfo.userId = nameEnquiryResult.accountNumber
        payeeInfo.userName = nameEnquiryResult.name
        payeeInfo.mobileNo = nameEnquiryResult.mobileNumber
        receiverInfo.payeeInfo = payeeInfo
        // A preset amount is copied from extendInfo only when the DuitNow P2P switch is on;
        // otherwise the amount stays unset on the receiver.
        if(duitnowP2PSwitch()){
            receiverInfo.amount = response.extendInfo?.get("amount")
        }
        // 101 is the request code sent to the transfer screen, and the payee name is passed again
        // as a separate argument.
        provider(ITransferNavigator::class.java).navigationToP2pTransfer(activity, receiverInfo, 101, nameEnquiryResult.name)
    }

    fun checkDuitnowCbEmvco(codeValue: String, restartCallBack: () -> Unit) {
        activity.showLoading()
        QrDecodeService.rpcRequestNonEmvcoQrDecode(codeValue, object : QrDecodeCallback {
            override fun decodeSuccess(result: QrDecodeResult) {
                val qrDecodeResult = result.qrDecodeResult
                if (qrDecodeResult == null) {
                    barCodeHelper.showInvalidQrDialog(null)
                    return
                }
                // A null bizType becomes an empty string, so it matches neither cross-border type
                // and reaches the invalid-QR branch.
                val bizType = qrDecodeResult.bizType ?: ""
                activity.hideLoading()
                // Static and dynamic cross-border codes each need their own AMCS switch. When a
                // switch is off, the code is rejected as invalid QR.
                if (bizType == "DNW_QR_CB") {
                    if (DuitnowCbAmcsCenter.isDuitnowCbStaticOpen()) {
                        handleStaticDuitnowCrossborder(qrDecodeResult, restartCallBack)
                    } else {
                        barCodeHelper.showInvalidQrDialog(null)
                    }
                } else if (bizType == "DNW_QR_DYNAMIC_CB") {
                    if (DuitnowCbAmcsCenter.isDuitnowCbDynamicOpen()) {
                        handleDynamicDuitnowCrossborder(qrDecodeResult, restartCallBack)
                    } else {
                        barCodeHelper.showInvalidQrDialog(null)
                    }
                } else {
                    // For unsupported types, the dialog gets the decode's extendInfo serialized as
                    // a JSON string.
                    val jsonString = if (result.qrDecodeResult != null) JSON.toJSONString(qrDecodeResult.extendInfo) else ""
                    barCodeHelper.showInvalidQrDialog(jsonString)
                }
            }

            // When the RPC decode fails, the raw scanned string is passed to the helper that
            // checks for a redirect to an external browser.
            override fun decodeFailed(result: QrDecodeResult) {
                activity.hideLoading()
                LogUtils.i("rpcRequestNonEmvcoQrDecode decodeFailed")
                barCodeHelper.handleRedirectExternalBrowserBizType(codeValue)
            }

            override fun blockDuitNowOffUs(type: DuitNowOffBlock, bankCode: String?) {

            }

        })
    }
}
