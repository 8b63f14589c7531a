/*
 * Runs GET requests on a freshly built OkHttp client, either enqueued with a callback or executed
 * on the calling thread.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.net

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.jvm.JvmStatic

object OpMpFactory {

    /**
     * Computed once, when the object is first used, so the ClientHelper client must already exist
     * by then.
     */
    val packageName: String =
        TngPackageUtils.getAppProcessName(ClientHelper.getClient().context)

    @JvmStatic
    fun requestGetCache(url: String, callBack: Callback): Unit {
        val client = getOkHttpNoCerClient()
        val request = Request.Builder().url(url).get().build()

        // If no client could be built, nothing is enqueued and the callback is never called.
        client?.newCall(request)?.apply {
            enqueue(callBack)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun requestGetExecute(url: String, headers: Headers? = null): Response {
        val client = getOkHttpNoCerClient()
        var builder = Request.Builder().url(url).get()
        if (headers != null) {
            // Replaces the builder's headers; the client's interceptor still adds its defaults on
            // top.
            builder = builder.headers(headers)
        }
        val request = builder.build()

        client?.newCall(request)?.apply {
            execute()?.also {
                return it
            }

        }
        // Reached when getOkHttpNoCerClient returned null.
        throw Exception("Unknown error")
    }
}
