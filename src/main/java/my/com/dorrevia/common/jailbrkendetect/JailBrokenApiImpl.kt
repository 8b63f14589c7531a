/*
 * Implements both checks: isRoot looks for an su binary on disk, and rpcCheckJailBroken builds an
 * RpcPackage, fills the request, and hands it to RpcExpress, whose listener forwards results to
 * the caller's callback.
 */
package my.com.dorrevia.common.jailbrkendetect

import java.io.File

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.findMethod

internal class JailBrokenApiImpl(val mock: Mock? = null) : JailBrokenApi {

    val terminalType = "APP"

    /**
     * Check the files of sub-folders for su
     */
    override fun isRoot(): Boolean {
        // For example, an existing /system/xbin/su makes the loop return true on the second
        // folder.
        val folders = arrayOf(
            "/system/bin/",
            "/system/xbin/",
            "/system/sbin/",
            "/sbin/",
            "/vendor/bin/"
        )
        return try {
            for (folder in folders) {
                val file = File(folder.plus("su"))
                if (file.exists()) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            // A failure while probing, such as a SecurityException from exists(), counts as not
            // rooted.
            LogUtils.e(e)
            false
        }
    }

    override fun rpcCheckJailBroken(token: String, callback: (JailBrokenResult) -> Unit) {
        // The request, result and task classes tell RpcPackage what to send, what to expect back
        // and which remote interface to call.
        val rp = RpcPackage(
            JailBrokenRequest::class.java.newInstance(),
            JailBrokenResult::class.java,
            JailBrokenTask::class.java
        )
        rp.request.apply {
            tokenId = token
            terminalType = this@JailBrokenApiImpl.terminalType
        }

        rp.addMock(mock)

        // The invoker is set only once per package; it calls the JailBrokenTask method that
        // findMethod looks up from the result and request classes.
        if (!rp.invokerInitialized) {
            val method =
                JailBrokenTask::class.java.findMethod(
                    JailBrokenResult::class.java,
                    JailBrokenRequest::class.java
                )
            rp.invoker = { instance, req ->
                method!!.invoke(
                    instance,
                    req
                ) as JailBrokenResult
            }
        }

        // The call is queued, so the callback runs later through JailBrokenListener.
        RpcExpress.pack(rp).enqueue(JailBrokenListener(callback))
    }

}
