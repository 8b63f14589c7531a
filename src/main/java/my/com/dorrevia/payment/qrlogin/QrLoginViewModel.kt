/*
 * Drives QR-code login for the view layer through two independent LiveData streams. startLogin
 * runs the repository's login-initialisation flow and mirrors each verification state into
 * initQrLoginVerifyState, while authLogin sends an authorisation request built from a decoded QR
 * result plus optional verification ids and publishes a single outcome on authState. Both work in
 * viewModelScope, so pending calls end when the ViewModel is cleared.
 */
package my.com.dorrevia.payment.qrlogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iap.ac.android.common.json.JsonUtils
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.qrlogin.di.QrLoginEntryPoint
import my.com.dorrevia.payment.qrlogin.repo.IQrLoginRepo
import my.com.dorrevia.payment.qrlogin.rpc.QrAuthResult
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginAuthRequest
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginUiState
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * @Description: 二维码登录鉴权模型
 */
class QrLoginViewModel(
    private val repo: IQrLoginRepo = EntryPointAccessors.fromApplication(
        ClientHelper.getClient().context,
        QrLoginEntryPoint::class.java
    ).repo(),
    private val memberInfoStorage: IMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java),
) : ViewModel() {
    companion object {
        /**
         * Portal code sent to initQRLogin on every startLogin call.
         */
        private const val PORTAL_CODE = "USER_LOGIN_PORTAL"
    }

    /**
     * Written only by startLogin; observers see Loading first, then the states the flow emits, or
     * Exception if the flow throws.
     */
    private val _initQrLoginVerifyState = MutableLiveData<RiskInitVerifyState>()
    val initQrLoginVerifyState: LiveData<RiskInitVerifyState>
        get() = _initQrLoginVerifyState

    /**
     * QR法人登入授权結果
     */
    private val _authState = MutableLiveData<QrLoginUiState>()
    /**
     * Gets exactly one value per authLogin call: either the mapped response status or the mapped
     * RpcApiException.
     */
    val authState: LiveData<QrLoginUiState>
        get() = _authState

    /**
     *  鉴权后返回状态码处理
     */
    private fun handlerResult(statusCode: String?): QrLoginUiState {
        // Only the exact strings SUCCESS and EXPIRED are recognised; null or any other status,
        // e.g. "PENDING", becomes UnSuccess.
        return when (statusCode) {
            "SUCCESS" -> QrLoginUiState.Success
            "EXPIRED" -> QrLoginUiState.QrExpired
            else -> QrLoginUiState.UnSuccess
        }

    }

    /**
     *  鉴权失败处理回调
     */
    private fun onLoginFailed(e: RpcApiException): QrLoginUiState {
        // Maps the exception's status to a UI state; any status not listed, including null, falls
        // to CommonError.
        return when (e.status) {
            "AE15015999000001" -> QrLoginUiState.CommonError//法人已拒绝登陆,无二次提示操作
            "AE15015999000003" -> QrLoginUiState.CommonError// 表示内部非业务失败,无二次提示操作
            "AE15115999000901" -> QrLoginUiState.RiskReject//风控引擎拦截，无二次提示操作
            "1003" -> {//风控引擎异常
                // For status 1003 the result is inspected only when the exception is an
                // RpcUnSuccessException carrying a QrAuthResult; every other shape falls through
                // to RiskFailed.
                if (e is RpcUnSuccessException) {
                    when (val result = e.result) {
                        is QrAuthResult -> {
                            val view = result.riskChallengeView
                            val method = view?.verificationMethod
                            val status = result.errorCode
                            // FinishActivity needs the challenge view's verification method and
                            // the result's errorCode both present, and SecureTapUtil must judge
                            // the pair a cancelled secure tap.
                            if (method != null
                                && status != null
                                && SecureTapUtil.isCancelSecureTap(method, status)
                            ) {
                                return QrLoginUiState.FinishActivity
                            }
                        }
                    }
                }
                return QrLoginUiState.RiskFailed
            }
            "-2000" -> QrLoginUiState.ConnectionWeak
            "-5000" -> QrLoginUiState.RiskFailed
            "-7000" -> QrLoginUiState.ConnectionWeak
            else -> QrLoginUiState.CommonError
        }

    }

    /**
     * @param args 二维码解析rpc接口回参，用于服务端登录逻辑关联
     * @param pVerifyId  认证的验证自增id
     * @param bizId 是初始化生物识别时由servers 返回
     */
    fun authLogin(
        args: QrDecodeRpcResult,
        pVerifyId: String? = null,
        bizId: String? = null
    ) {
        viewModelScope.launch {
            // The try/catch is an expression, so whichever branch completes supplies the value
            // written to authState.
            _authState.value = try {
                val qrLoginAuthRequest = QrLoginAuthRequest(false)
                qrLoginAuthRequest.bizSecurityId = pVerifyId
                qrLoginAuthRequest.bizId = bizId
                // The decoded QR result's extendInfo is passed on as a JSON string so the server
                // can link this login to the scanned code.
                qrLoginAuthRequest.extendInfo = JsonUtils.toJson(args.extendInfo)
                // The repository result is cast to QrAuthResult; only RpcApiException is caught
                // and mapped, so other exceptions are not turned into a UI state.
                val authLogin = repo.authLogin(qrLoginAuthRequest) as QrAuthResult
                handlerResult(authLogin.statusCode)
            } catch (e: RpcApiException) {
                onLoginFailed(e)
            }
        }

    }

    /**
     * 初始化二维码手机号授权登陆页
     */
    fun startLogin() {
        viewModelScope.launch {
            val memberCheckAble = memberInfoStorage.getMemberCheckAbleFromCache()
            // The second argument is true only when the cached member data has face verification
            // enabled and the CScanB switch is open.
            repo.initQRLogin(
                PORTAL_CODE,
                memberCheckAble.isFaceEnable() && HighRiskTransactionAmcsCenter.isCScanBOpen()
            )
                .onStart { _initQrLoginVerifyState.value = RiskInitVerifyState.Loading }
                .catch { _initQrLoginVerifyState.value = RiskInitVerifyState.Exception }
                .collectLatest {
                    // Each emitted state is re-created as a new instance of the same kind, e.g.
                    // Failure(code, msg), before it is posted; collectLatest cancels handling of
                    // an older emission when a newer one arrives.
                    when (it) {
                        is RiskInitVerifyState.Success -> {
                            _initQrLoginVerifyState.value = RiskInitVerifyState.Success(it.result)
                        }
                        is RiskInitVerifyState.Failure -> {
                            _initQrLoginVerifyState.value = RiskInitVerifyState.Failure(it.code, it.msg)
                        }
                        is RiskInitVerifyState.Exception -> {
                            _initQrLoginVerifyState.value = RiskInitVerifyState.Exception
                        }
                        is RiskInitVerifyState.Loading -> {
                            _initQrLoginVerifyState.value = RiskInitVerifyState.Loading
                        }
                    }

                }
        }
    }

}
