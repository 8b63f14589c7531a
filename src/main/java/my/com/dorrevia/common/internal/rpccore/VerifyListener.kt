package my.com.dorrevia.common.internal.rpccore

/**
 * Both callbacks have empty defaults, so implementers override only what they need.
 */
internal interface VerifyListener {
    fun onAction(action: VerifyAction){

    }

    fun onResult(result: VerifyResult){

    }
}
