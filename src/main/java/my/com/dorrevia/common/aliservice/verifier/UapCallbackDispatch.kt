/*
 * Logs each verification callback outcome with the callback's class name. The error path logs at
 * error level and, for callbacks tied to a page, can also toast the message. The other path logs
 * at info level as a cancel and shows nothing.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.widget.Toast
import my.com.dorrevia.common.util.LogUtils

/**
 * UAP 回调的默认处理：记录错误/取消；带页面的回调在出错时提示错误信息。
 */
object UapCallbackDispatch {

    fun dispatchErrorLog(callback: UapVerifyCallback, code: String, msg: String) {
        LogUtils.e("${callback.javaClass.simpleName} onError code=$code msg=$msg")
    }

    fun dispatchError(callback: UapVerifyCallback, code: String, msg: String) {
        LogUtils.i("${callback.javaClass.simpleName} onCancel code=$code msg=$msg")
    }

    /** Logs the error and shows its message over the callback's page. */
    fun logErrorNotice(callback: DefaultUapVerifyCallback, code: String, msg: String) {
        dispatchErrorLog(callback, code, msg)
        val activity = callback.activity
        // A finishing page or an empty message skips only the toast; the log line is already
        // written.
        if (activity != null && !activity.isFinishing && msg.isNotEmpty()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun notifyError(callback: DefaultUapVerifyCallback, code: String, msg: String) {
        dispatchError(callback, code, msg)
    }
}
