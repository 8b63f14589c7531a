/*
 * Declares the listener that verify calls with engine actions and the final result; both default
 * methods only log, so implementers override what they need.
 */
package my.com.dorrevia.common.aliservice.verifier

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils

@ExcludeFromGeneratedJacocoReport
interface VerifyListener {
    /**
     * 客户端交互过程中的事件返回
     */
    fun onAction(action: VerifyAction) {
        LogUtils.i("onAction")
    }

    /**
     * 最终的验证结果
     */
    fun onResult(result: VerifyResult) {
        LogUtils.i("onResult")
    }
}
