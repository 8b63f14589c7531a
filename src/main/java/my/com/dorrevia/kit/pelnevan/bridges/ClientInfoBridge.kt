/*
 * Answers a page's bridge call at once: exec reads the host app's package info and replies through
 * the callback with one flat JSON object. The command keeps no state, so its start and end hooks
 * do nothing.
 */
package my.com.dorrevia.kit.pelnevan.bridges

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * getClientInfo: the wallet app the page runs in (package, version name and code) and the OS.
 */
@JsBridgeCommand(name = "getClientInfo")
class ClientInfoBridge : IBridgeCommand {

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback there is nowhere to reply, so nothing is read.
        callback ?: return
        val context = ClientHelper.getClient().context
        val pkg = context.packageManager.getPackageInfo(context.packageName, 0)
        val info = JSONObject()
        info["appId"] = context.packageName
        info["clientVersion"] = pkg.versionName
        // PackageInfoCompat gives the long version code on every API level.
        info["clientVersionCode"] = PackageInfoCompat.getLongVersionCode(pkg)
        info["platform"] = "Android"
        info["osVersion"] = Build.VERSION.RELEASE
        info["success"] = true
        callback.sendJSONResponse(info)
    }
}
