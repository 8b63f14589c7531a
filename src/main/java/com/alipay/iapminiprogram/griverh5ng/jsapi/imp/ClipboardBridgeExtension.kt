/*
 * Connects two page calls to the Android system clipboard, which is fetched from the application
 * context on each call. getClipboard reads the current primary clip and replies with the text of
 * its first item, or fails when there is no clip. setClipboard writes the "text" parameter as a
 * plain-text clip. Each path sends one reply through the sender and then returns.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.miniprogram.common.MiniProgramEnv

class ClipboardBridgeExtension {
    companion object {
        const val TAG = "ClipboardBridgeExtension"
    }

    fun getClipboard(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        val context: Context = MiniProgramEnv.getApplication()

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // A null clip or a clip with zero items fails as a system error. An empty string is sent
        // only when the first item itself is null.
        if (clip == null || clip.itemCount <= 0) {
            sender.fail(PelnevanH5NGJSAPIError.systemError("no clipboard data"))
            return
        }

        // A fastjson JSONObject serves as the map, so the reply reaches the page as a JSON object,
        // for example {"text":"abc"}.
        val resultData: MutableMap<String, Any> = JSONObject()
        val item: ClipData.Item? = clip.getItemAt(0)
        resultData["text"] = if (item == null) "" else item.text
        sender.success(resultData)
    }

    fun setClipboard(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        val context: Context = MiniProgramEnv.getApplication()

        // 设置剪贴板
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A missing "text" fails with invalid parameters before the clipboard is touched. An empty
        // string is still written.
        val text = nativeCallContext.params.getString("text")
        if (text == null) {
            GriverH5NGLogUtils.e(TAG, "text is null, return invalid param")
            sender.fail(PelnevanH5NGJSAPIError.invalidParameters())
            return
        }
        // The new clip replaces the device's primary clip and has an empty label. The reply is
        // success with no data.
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        sender.success(null)
    }
  }
