/*
 * Helpers for loading the local configuration from the app's assets: assetFileExist checks that
 * the file is present at the assets root, getMockConfig reads it into one string, and
 * getConfigsList parses that string into business configurations. Failures are logged through the
 * logger extension, if one is registered, and are turned into false, null or an empty list rather
 * than thrown.
 */
package com.alipay.plus.android.asap.base.common

import android.app.Application
import android.content.res.AssetManager
import android.text.TextUtils
import com.alipay.plus.android.asap.base.common.config.AssetsConfiguration
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ConfigUtils {
    companion object {
        /**
         * Null is ignored and an IOException from close is printed, not rethrown, so cleanup in a
         * finally block cannot mask the earlier result.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                    ignored.printStackTrace()
                }
            }
        }

        fun assetFileExist(application: Application, fileName: String): Boolean {
            val manager = application.assets
            try {
                // Lists only the top level of assets, so a name inside a subfolder such as
                // "cfg/a.json" never matches; an IOException from the listing yields false.
                val files = manager.list("")
                if (files != null) {
                    for (f in files) {
                        val logger = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                        logger?.d("ASAP_SDK", "assets:$f")
                        if (TextUtils.equals(fileName, f)) {
                            return true
                        }
                    }
                }
            } catch (ignored: IOException) {
            }
            return false
        }


        /**
         * 获取 ASAPLocalConfiguration.json 中业务配置
         */
        fun getConfigsList(content: String): List<AssetsConfiguration> {
            // Required keys are read with getString, which throws when a key is missing, so one
            // entry without productId aborts the whole parse and returns an empty list; an entry
            // with productId set to "" is only skipped by the check below.
            val list = mutableListOf<AssetsConfiguration>()
            try {
                val localConfig = JSONObject(content)
                // isNull is also true for an explicit JSON null, so both a missing and a null
                // businesses field give an empty list with a warning.
                if (localConfig.isNull("businesses")) {
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.w(
                        "ASAP_SDK", "No businesses field found in the ASAPLocalConfiguration.json file"
                    )
                    return list
                }
                val configsJSONArray: JSONArray = localConfig.getJSONArray("businesses")
                val total = configsJSONArray.length()
                for (i in 0 until total) {
                    val jsonObject = configsJSONArray.getJSONObject(i)
                    val business = jsonObject.getString("business")
                    val appId = jsonObject.getString("appId")
                    val workspaceId = jsonObject.getString("workspaceId")
                    val productId = jsonObject.getString("productId")
                    val businessUnitCode = jsonObject.getString("businessUnitCode")
                    // optString yields an empty string when the key is absent, so these three
                    // fields may be empty in the result.
                    val logUploadURL = jsonObject.optString("logUploadURL")
                    val rpcURL = jsonObject.optString("rpcURL")
                    val walletId = jsonObject.optString("walletId")
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(business) || TextUtils.isEmpty(
                            workspaceId
                        ) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(businessUnitCode)
                    ) {
                        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.w(
                            "ASAP_SDK",
                            "There are data configuration errors in the assets ASAPLocalConfiguration.json file,All parameters cannot be empty"
                        )
                        continue
                    }
                    list.add(AssetsConfiguration(
                        business, appId, logUploadURL, workspaceId, productId, rpcURL, businessUnitCode, walletId
                    ))
                }
            } catch (e: JSONException) {
                // A JSONException discards the entries already collected and returns a fresh empty
                // list.
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e(
                    "ASAP_SDK", "Assets  ASAPLocalConfiguration.json  file parsing failed", e
                )
                return mutableListOf()
            }
            return list
        }


        fun getMockConfig(application: Application, fileName: String): String? {
            val manager = application.assets
            var bis: InputStream? = null
            var isr: InputStreamReader? = null
            var br: BufferedReader? = null
            try {
                bis = manager.open(fileName, AssetManager.ACCESS_BUFFER)
                isr = InputStreamReader(bis)
                br = BufferedReader(isr)
                val builder = StringBuilder()
                var line: String? = null
                // readLine drops line terminators, so a file with the lines "{" and "}" comes back
                // as "{}".
                while (br.readLine().also { line = it } != null) {
                    builder.append(line)
                }
                // The finally block still runs after this return, closing the readers.
                return builder.toString()
            } catch (ex: IOException) {
                val logger = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                logger?.e(
                    "ASAP_SDK", "Assets  ASAPLocalConfiguration.json  file load failed", ex
                )
            } finally {
                // Closes the outermost reader first; each call tolerates null, which covers a
                // failure before that stream was created.
                closeQuietly(br)
                closeQuietly(isr)
                closeQuietly(bis)
            }
            return null
        }
    }
}
