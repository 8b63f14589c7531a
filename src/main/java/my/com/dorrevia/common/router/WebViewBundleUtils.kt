/*
 * Turns string launch parameters into the Bundle that the web containers read. Fixed default
 * colors are written first. Any recognised key present in the map then overwrites its default,
 * after being parsed as a color, a strict boolean or a URL-decoded string. Unrecognised keys are
 * dropped.
 */
package my.com.dorrevia.common.router

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

object WebViewBundleUtils {
    private val INT_PARAMS = listOf(
        "statusBarColor",
        "titleBarColor",
        "titleColor",
        "closeButtonColor"
    )

    private val STRING_PARAMS = listOf(
        "defaultTitle",
        "pullRefresh",
        "showTitleBar"
    )

    private val BOOLEAN_PARAMS = listOf(
        "statusBarDarkTextColor",
        "showCloseButton",
        "statusBarLight"
    )

    fun createWebViewBundle(context: Context, parameters: Map<String, String>): Bundle {
        val tngdBlue = ContextCompat.getColor(context, R.color.tngd_005ABE)
        val whiteColor = ContextCompat.getColor(context, R.color.tngd_FFFFFF)
        return Bundle().apply {
            // 默认值，可覆盖
            putInt("statusBarColor", tngdBlue)
            putInt("titleBarColor", tngdBlue)
            putInt("closeButtonColor", whiteColor)
            putBoolean("statusBarDarkTextColor", false)

            INT_PARAMS.forEach { key ->
                if (parameters.containsKey(key)) {
                    try {
                        // A plain integer is used as-is; otherwise the text is parsed as a color,
                        // so "#FF0000" and named colors work. An unparseable or null value throws
                        // and falls back to the blue color, even for closeButtonColor or
                        // titleColor.
                        val value = parameters[key]?.toIntOrNull()
                            ?: Color.parseColor(parameters[key])
                        putInt(key, value)
                    } catch (_: Exception) {
                        putInt(key, tngdBlue)
                    }
                }
            }

            // 处理 BOOLEAN 类型参数
            BOOLEAN_PARAMS.forEach { key ->
                if (parameters.containsKey(key)) {
                    // Strict parsing accepts only "true" or "false"; "TRUE" or "1" becomes false.
                    val value = parameters[key]?.toBooleanStrictOrNull() ?: false
                    putBoolean(key, value)
                }
            }

            // 处理 STRING 类型参数
            STRING_PARAMS.forEach { key ->
                if (parameters.containsKey(key)) {
                    // pullRefresh and showTitleBar are stored as strings, not booleans.
                    val value = EncodeUtils.urlDecode(parameters[key])
                    putString(key, value)
                }
            }
        }
    }
}
