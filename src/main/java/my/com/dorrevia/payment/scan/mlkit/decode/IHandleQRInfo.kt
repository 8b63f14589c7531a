/*
 * Declares the handlers that a decoded QrDecodeRpcResult is dispatched to. They cover static and
 * dynamic merchant codes, mini-program codes and deeplinks, DuitNow cross-border and P2P codes,
 * peer transfers, and AC codes. Three return a Boolean, and the two cross-border handlers also
 * take a no-argument callback.
 */
package my.com.dorrevia.payment.scan.mlkit.decode

import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.view.BaseActivity

interface IHandleQRInfo {
    fun handleStaticQrCode(response: QrDecodeRpcResult, scanType: String)
    fun handleDynamicQR(response: QrDecodeRpcResult): Boolean
    fun handleMiniProgramQR(response: QrDecodeRpcResult): Boolean
    fun handleMiniProgramDeeplink(response: QrDecodeRpcResult): Boolean
    fun handleDynamicDuitnowCrossborder(response: QrDecodeRpcResult, restartCallBack: () -> Unit)
    fun handleStaticDuitnowCrossborder(response: QrDecodeRpcResult, restartCallBack: () -> Unit)
    fun handleP2P(response: QrDecodeRpcResult)
    fun handleDynamicDuitNowQrCode(response: QrDecodeRpcResult, scanType: String)
    fun handleAC(codeValue: String, response: QrDecodeRpcResult)
    fun handleDuitNowP2pQrCode(context: BaseActivity, response: QrDecodeRpcResult, qrString: String)
}
