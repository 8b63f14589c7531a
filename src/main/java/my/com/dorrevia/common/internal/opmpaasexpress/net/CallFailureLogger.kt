package my.com.dorrevia.common.internal.opmpaasexpress.net

import my.com.dorrevia.common.util.LogUtils
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/**
 * Network monitor of the OpMp HTTP client: logs each call that fails, with its URL.
 */
class CallFailureLogger : EventListener() {

    override fun callFailed(call: Call, ioe: IOException) {
        LogUtils.e("OpMp call failed: " + call.request().url + " " + ioe.message)
    }

    companion object {
        @JvmField
        val FACTORY: EventListener.Factory = EventListener.Factory { CallFailureLogger() }
    }
}
