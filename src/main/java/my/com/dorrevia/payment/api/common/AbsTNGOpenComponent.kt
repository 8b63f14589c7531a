/*
 * Decides whether the face-to-face pay switch is open for the current user, and keeps the SDK's
 * open state, a local TPA_OPEN flag and an optional callback in step. checkOpen trusts a state
 * that is already open and reports success at once; unless the contingency flag is on, it also
 * refreshes that state from the server in the background. A closed state goes to the check-open
 * RPC, whose result is routed to the success and failure handlers. Every state change passes
 * through setF2FOpen, which also writes TPA_OPEN for AbsF2FPayClient to read at start.
 */
package my.com.dorrevia.payment.api.common

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import android.content.Context
import android.os.SystemClock

import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent
import com.alipay.iap.android.f2fpay.util.MonitorUtils
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult

import java.util.HashMap

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.tpaEnhancementContingency
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.model.ResultError
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.tpa.f2f.F2FPaySwitchRepository
import my.com.dorrevia.payment.api.tpa.f2f.ICheckOpenComponentCallBack

abstract class AbsTNGOpenComponent(
    val uapWrapper: UapWrapper,
    mTngCheckOpenTime: Long = 0,
    openComponentCallBack: ICheckOpenComponentCallBack? = null
) : DefaultOpenComponent() {
    private val TAG = AbsTNGOpenComponent::class.java.simpleName

    /**
     * 是否使用人脸识别
     */
    abstract fun useFace(): Boolean

    /**
     * 人脸业务场景
     */
    abstract fun getSceneType(): String


    /**
     * 保存check open的开始时间
     * 用于统计开关检测耗时时间
     */
    protected var mTngCheckOpenTime = mTngCheckOpenTime


    /**
     * component层check open回调
     */
    protected var openComponentCallBack = openComponentCallBack

    /**
     * 实现了一个检查联网开关状态的逻辑
     */
    override fun checkOpen() {
        MonitorUtils.checkOpenState(mIsOpen)
        // Start time for the durations reported by the success and failure handlers; the
        // background refresh does not report one.
        mTngCheckOpenTime = SystemClock.elapsedRealtime()
        openComponentCallBack?.checkOpenStart(mIsOpen)
        when {
            // Branch order matters: with the contingency flag on and the switch open, no RPC is
            // made at all; with the switch closed, the else branch runs the RPC whatever the flag
            // says.
            tpaEnhancementContingency() && mIsOpen -> openComponentCallBack?.checkOpenSuccess()
            mIsOpen -> {
                openComponentCallBack?.checkOpenSuccess()
                updateCheckOpenStateFromApi()
            }
            else -> {
                LogUtils.d("$TAG callRpcToCheckOpen is $mIsOpen")
                callRpcToCheckOpen()
            }
        }
    }

    /**
     * 构建CheckOpen Request
     * 在这里构造业务检测的请求参数
     *
     * @return
     */
    private fun buildCheckOpenRequest(): RpcRequest {
        // The request carries no fields other than extParams, which addRequestExtendInfo fills.
        val rpcRequest = RpcRequest()
        val extParams = HashMap<String, String>()
        rpcRequest.extParams = extParams
        // 添加扩展参数
        addRequestExtendInfo(extParams)
        return rpcRequest
    }

    /**
     * 扩展请求参数
     *
     * @param extParams 扩展参数
     */
    fun addRequestExtendInfo(extParams: HashMap<String, String>) {
        // sceneType and metaInfo are sent only for face subclasses, and metaInfo is left out when
        // it is null; deviceBioInfo depends only on the device-bio setting.
        if (useFace()) {
            extParams["sceneType"] = getSceneType()
            val metaInfo = getMetaInfo()
            if (metaInfo != null) {
                extParams["metaInfo"] = metaInfo
            }
        }
        if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
            val deviceBioInfo = DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context)
            extParams["deviceBioInfo"] = deviceBioInfo.toJson()
        }
    }

    /**
     * 调用checkOpen接口，查询当前用户的联网开关状态
     */
    private fun callRpcToCheckOpen() {
        // A new repository is made for each call; the two lambdas split business results from RPC
        // errors.
        val switchRepository = F2FPaySwitchRepository()
        switchRepository.checkOpen(
            buildCheckOpenRequest(),
            { checkOpenSuccess(it) },
            { checkOpenFailed(it) }
        )
    }

    /**
     * 用于获取用户的生物识别数据
     *
     * @return
     */
    private fun getMetaInfo(): String? {
        // Environment data is collected only when the cached member info has face enabled or the
        // security auth menu is enabled; otherwise metaInfo is null and is left out of the
        // request.
        return if (Hummingbird.provide(IMemberInfoStorage::class.java)
                .getMemberCheckAbleFromCache().isFaceEnable() || DeviceBioAmcsCenter.isSecAuthMenuEnabled
        ) {
            uapWrapper.getEnvData(
                context,
                4,
                null
            )
        } else {
            null
        }
    }

    /**
     * check Open成功
     */
    private fun checkOpenSuccess(result: F2fpayCheckOpenResult) {
        // The result is cached even when success is false; only an RPC error clears it.
        mCachedCheckResult = result
        if (result.success) {
            handleCheckOpenSuccess(result)
        } else {
            handleCheckOpenFailure(result)
        }
    }

    /**
     * check Open失败打印错误信息并且回到失败状态
     */
    private fun checkOpenFailed(error: ResultError) {
        //统计
        MonitorUtils.checkOpen(
            "ERROR_RPC_RESULT_FAILED",
            "check open RPC request failed : ${error.errorMessage}",
            SystemClock.elapsedRealtime() - mTngCheckOpenTime,
            false
        )
        onCheckOpenFailed(error.errorMessage)
        // A transport failure leaves the open state untouched and clears the cached result.
        mCachedCheckResult = null
        openComponentCallBack?.checkOpenFailed(mIsOpen, error)
    }

    private fun handleCheckOpenSuccess(result: F2fpayCheckOpenResult) {
        val serverOpen = result.openFlag
        // Captured before setF2FOpen so the check below compares against the client state from
        // before this result.
        val wasOpen = mIsOpen
        setF2FOpen(serverOpen)
        if (serverOpen) {
            openComponentCallBack?.checkOpenSuccess()
            if (!wasOpen) {//如果服务端回传的开关状态与当前client的开关状态不同,才进行sdk内部开关状态的相关操作
                // OTP info is set up only on a closed to open transition, not again when the
                // switch was already open.
                initializeOtpInfo()
            }
            MonitorUtils.checkOpen(
                "SUCCESS_OPEN_CHECK_SUCCESS_RPC_RESULT_OPEN",
                "check open success and status is open",
                SystemClock.elapsedRealtime() - mTngCheckOpenTime,
                true
            )
        } else {
            // On a server close, OTP info is cleared and the payment code refreshed with 0 before
            // the close is reported.
            getComponent(IF2FPayInitializeComponent::class.java).clearOtpInfo()
            mPayClient.refreshPaymentCode(0)
            MonitorUtils.checkOpen(
                "SUCCESS_OPEN_CHECK_SUCCESS_RPC_RESULT_CLOSE",
                "check open success and status is close",
                SystemClock.elapsedRealtime() - mTngCheckOpenTime,
                true
            )
            // Called last, after the monitor report for the closed result.
            switchOn()
        }
    }

    /**
     * A business failure leaves the open state unchanged and passes the server's error code and
     * message to the callback, plus a localized request-not-successful text.
     */
    private fun handleCheckOpenFailure(result: F2fpayCheckOpenResult) {
        //统计
        MonitorUtils.checkOpen(
            "ERROR_RPC_RESULT_SUCCESS_ZERO",
            "check open RPC result.success is zero: ${result.errorMessage}",
            SystemClock.elapsedRealtime() - mTngCheckOpenTime,
            false
        )
        onCheckOpenFailed(result.errorMessage)
        openComponentCallBack?.checkOpenFailed(
            mIsOpen,
            ResultError(
                result.errorCode,
                result.errorMessage,
                CommonMultiLangProvider().requestNotSuccess
            )
        )
    }

    /**
     * Silent refresh: the open state is updated only on a successful result, errors are ignored,
     * and neither the callback nor the monitor is notified.
     */
    private fun updateCheckOpenStateFromApi() {
        val switchRepository = F2FPaySwitchRepository()
        switchRepository.checkOpen(
            buildCheckOpenRequest(),
            { result ->
                mCachedCheckResult = result
                if (result.success) {
                    setF2FOpen(result.openFlag)
                }
            },
            { }
        )
    }

    /**
     * release方法
     * 在这里主要是做一些复制置null、清空value的动作
     */
    fun release() {
        // Drops the verifier and registered open callbacks; the component callback set through the
        // constructor or setter is kept.
        mSwitchOnVerifier = null
        mOpenCallbacks.clear()
    }

    /**
     * 设置check open component层回调
     */
    fun setCheckOpenComponentCallBack(openComponentCallBack: ICheckOpenComponentCallBack?) {
        // Null is allowed, and every call site uses a safe call, so passing null just stops
        // notifications.
        this.openComponentCallBack = openComponentCallBack
    }

    override fun setF2FOpen(open: Boolean) {
        // Persisted after the SDK state changes, for every open or close, including server results
        // and closeF2FPay.
        super.setF2FOpen(open)
        KeyValueStore.putBoolean(ClientHelper.getClient().context, "TPA_OPEN", open)
    }
}
