package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyResult

/**
 * Receives verification events. Both methods have empty default bodies, so implementers override
 * only the events they care about.
 */
internal interface VerifyListener {
    fun onAction(action: VerifyAction){

    }

    fun onResult(result: VerifyResult){

    }
}
