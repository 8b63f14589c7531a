/*
 * Helpers on the companion: a class presence check, UTF-8 URL encoding and decoding, app version
 * and locale lookups, MD5 of an asset file, and string storage in the private "asap_preference"
 * SharedPreferences. Failures in the class check and the asset hashing are logged through the
 * logger extension and become false or null. The version lookup falls back to "unknown".
 */
package com.alipay.plus.android.asap.base.common.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import kotlin.jvm.Throws

/**
 * Asap utils
 */
class AsapUtils {
    companion object {

        /**
         * Null or empty names return false without a lookup. Passing false skips static
         * initializers, and catching Throwable makes linkage errors also return false.
         */
        fun classExist(className: String?) = if (TextUtils.isEmpty(className)) {
            false
        } else {
            try {
                Class.forName(className!!, false, AsapUtils::class.java.classLoader)
                true
            } catch (e: Throwable) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("AsapUtils", "classExist error:" + className)
                false
            }
        }

        /**
         * decode url,urldecode
         */
        @Throws(UnsupportedEncodingException::class)
        fun decodeUrl(encodedInput: String): String = URLDecoder.decode(encodedInput, "UTF-8")

        /**
         * urlencode
         */
        @Throws(UnsupportedEncodingException::class)
        fun encodeUrl(input: String): String = URLEncoder.encode(input, "UTF-8")

        /**
         * Both a missing package and a null versionName give "unknown".
         */
        fun getAppVersion(context: Context): String {
            val packageManager = context.packageManager
            val packageName = context.packageName
            return try {
                packageManager.getPackageInfo(packageName, 0).versionName ?: "unknown"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "unknown"
            }
        }

        /**
         * Obtain assets file md5
         */
        fun getAssetFileMD5(context: Context, assetPath: String?): String? {
            // Null or empty paths return null without opening the assets.
            if (assetPath.isNullOrEmpty()) {
                return null
            }
            return kotlin.runCatching {
                // use closes the stream whether hashing succeeds or throws.
                context.assets.open(assetPath).use { stream ->
                    val digest = MessageDigest.getInstance("MD5")
                    val buffer = ByteArray(8192)
                    var len: Int
                    // Reads 8 KB chunks until read returns -1 at end of stream.
                    while (stream.read(buffer).also { len = it } != -1) {
                        if (len > 0) {
                            digest.update(buffer, 0, len)
                        }
                    }
                    val bytes = digest.digest()
                    // Each digest byte becomes two lowercase hex digits (a byte of -1 gives "ff"),
                    // so the result is 32 characters.
                    bytes.joinToString(separator = "") { byte ->
                        String.format("%02x", byte)
                    }
                }
            }.getOrElse {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("AsapUtils", "Reading Asset file md5 failed, ${it.message}")
                null
            }
        }

        /**
         * Uses the first locale of the list on API 24 and above, otherwise the single locale, in
         * Locale.toString form such as "en_US"; a blank result becomes "unknown".
         */
        fun getCurrentLanguage(context: Context) = context.resources.configuration.let {
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.locales.get(0) ?: Locale.getDefault()
            } else {
                it.locale ?: Locale.getDefault()
            }
            locale.toString().trim().ifEmpty {
                "unknown"
            }
        }

        /**
         * Returns def when the key has never been stored.
         */
        fun getStorageString(context: Context, key: String, def: String? = null) = context.getSharedPreferences("asap_preference", Context.MODE_PRIVATE).getString(key, def)

        fun putStorageString(context: Context, key: String, value: String?) {
            // A null value is stored as "", so a later getStorageString returns "" rather than its
            // default. apply writes to disk asynchronously.
            context.getSharedPreferences("asap_preference", Context.MODE_PRIVATE).edit().putString(key, value ?: "").apply()
        }
    }
}
