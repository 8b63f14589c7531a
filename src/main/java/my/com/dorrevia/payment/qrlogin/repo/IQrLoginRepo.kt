/*
 * Declares the QR login operations: a suspending call that sends an auth request and may yield
 * null, and a flow of risk-verification states.
 */
package my.com.dorrevia.payment.qrlogin.repo

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.payment.qrlogin.rpc.QrAuthResult
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginAuthRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyState

interface IQrLoginRepo {
    suspend fun authLogin(request: QrLoginAuthRequest):QrAuthResult?
    fun initQRLogin(sceneType: String, faceEnable: Boolean): Flow<RiskInitVerifyState>
}
