/*
 * Routes a decoded DuitNow cross-border QR result into the verification gate. Each handler builds
 * a DuitnowCbVerifyChecker tagged with the static or dynamic QR type and starts its eKYC and CDD
 * check at once. The checker, not this class, decides where the user goes next, and the restart
 * callback is handed through unchanged.
 */
package my.com.dorrevia.payment.duitnow.cb.decode

import androidx.appcompat.app.AppCompatActivity

import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.payment.api.IDncbDecodeProcessor
import my.com.dorrevia.payment.duitnow.cb.duitnowCrossborder.DuitnowCbVerifyChecker
import my.com.dorrevia.payment.duitnow.cb.duitnowCrossborder.DuitnowCrossBorderQrType

class DncbDecodeProcessor : IDncbDecodeProcessor {
    override fun handleDncbDynamic(
        activity: AppCompatActivity,
        response: QrDecodeRpcResult,
        restartCallBack: () -> Unit,
    ) {
        DuitnowCbVerifyChecker(
            activity,
            DuitnowCrossBorderQrType.DUITNOW_CB_DYNAMIC,
            response,
            restartCallBack
        ).acquireEkycCdd()
    }

    override fun handleDncbStatic(
        activity: AppCompatActivity,
        response: QrDecodeRpcResult,
        restartCallBack: () -> Unit,
    ) {
        DuitnowCbVerifyChecker(
            activity,
            DuitnowCrossBorderQrType.DUITNOW_CB_STATIC,
            response,
            restartCallBack
        ).acquireEkycCdd()
    }
}
