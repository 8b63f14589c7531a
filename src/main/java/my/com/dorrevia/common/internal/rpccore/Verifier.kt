package my.com.dorrevia.common.internal.rpccore

import android.app.Activity

/**
 * Starts an identity check from an Activity with string parameters and reports events through a
 * VerifyListener.
 */
internal interface Verifier {

    fun startVerify(
            context: Activity,
            params: Map<String, String>,
            listener: VerifyListener
    )

}
