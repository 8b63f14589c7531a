/*
 * Starts the VIEngine identity-verification flow on the main thread and forwards its callbacks to
 * a VerifyListener. startVerify calls verify directly when it is already on the main looper.
 * Otherwise it posts verify to a Handler bound to the main looper. verify hands the params to
 * VIEngine and converts each VIResult and VIAction through the transForm helpers before passing
 * them on.
 */
package my.com.dorrevia.common.internal.rpccore

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.alipay.mobile.verifyidentity.framework.engine.VIAction
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine
import com.alipay.mobile.verifyidentity.framework.engine.VIResult
import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyResult

internal class DefaultVerifier : Verifier {

    /**
     * Bound to the main looper, so posted work runs there whichever thread built this verifier.
     */
    private val handler : Handler = Handler(Looper.getMainLooper())

    override fun startVerify(
        context: Activity,
        params: Map<String, String>,
        listener: VerifyListener
    ) {
        // The verification engine has to be started on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            verify(context, params, listener)
        } else {
            // Posting defers the start, so startVerify returns before verification begins when
            // called off the main thread.
            handler.post {
                verify(context, params, listener)
            }
        }
    }

    private fun verify(
            activity: Activity,
            params: Map<String, String>,
            listener: VerifyListener
    ) {
        VIEngine.startVerify(activity, 8008, params,
                null, object : VIEngine.VIListener {
            override fun onVerifyResult(result: VIResult) {
                // Results and actions are converted before reaching the listener, so listeners
                // never see VIEngine types.
                listener.onResult(VerifyResult.transForm(result))
            }

            override fun onVerifyAction(action: VIAction) {
                listener.onAction(VerifyAction.transForm(action))
            }
        }, null)
    }



}
