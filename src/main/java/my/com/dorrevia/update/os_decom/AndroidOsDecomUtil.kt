/*
 * Reads the remote decom configuration once, falling back to defaults, and derives two lazily
 * cached flags by comparing NTP time with the configured dates. isPreDecom also requires the
 * device SDK to be below the configured minimum. Because the flags are lazy, they reflect the
 * moment they are first read and do not change for the life of the process. A Compose helper
 * builds localized copy with the date and timezone shown in bold.
 */
package my.com.dorrevia.update.os_decom

import android.os.Build
import androidx.compose.ui.text.AnnotatedString
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.androidDecomConfig
import my.com.dorrevia.common.compose.buildAnnotatedStringWithBoldTexts
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider
import org.json.JSONException

object AndroidOsDecomUtil {
    const val DECOM_FORMAT_TIMEZONE = "Asia/Kuala_Lumpur" // 决策时间格式使用的 Timezone
    const val MIN_ANDROID_SDK_VERSION = 28 // 配置支持的 Android OS 最小的 Sdk 版本

    val decomConfig: AndroidDecomConfig by lazy {
        try {
            val config = androidDecomConfig
            config?.toJavaObject(AndroidDecomConfig::class.java)
        } catch (e: JSONException) {
            // Only JSONException is caught here; any other exception from parsing propagates out
            // of the lazy initializer.
            LogUtils.e(e, true)
            null
        } ?: AndroidDecomConfig()
    }

    val isPreDecom: Boolean by lazy {
        // A missing preDecomDate yields false. Example: preDecomDate=1000 and current=2000 with
        // SDK 27 and minSdk 28 gives true; with SDK 28 it gives false.
        decomConfig.preDecomDate?.let { preDecomDate ->
            val currentTime = NtpTimeProvider.getNtpTimeInMillis()
            val needToUpdate = (
                    preDecomDate <= currentTime && Build.VERSION.SDK_INT < decomConfig.minSdkVersion
                    ).also {
                LogUtils.d("isPreDecom: preDecomDate=$preDecomDate, currentTime=$currentTime, sdk=${Build.VERSION.SDK_INT}, minSdk=${decomConfig.minSdkVersion}, result=$it")
            }
            needToUpdate
        } ?: false
    }

    val isPostDecom: Boolean by lazy {
        // Equal times count as post-decom because the comparison is inclusive.
        decomConfig.postDecomDate <= NtpTimeProvider.getNtpTimeInMillis()
    }

    const val POST_DECOM_DATE = 1763913600000L

    // region Tools for Jetpack Compose

    fun getAnnotatedMultilingualBoldDate(date: String, oriCopywriting: String): AnnotatedString {
        val multilingualDate = translate("decom.body.timezone", R.string.android_os_decom_desc_timezone)
        val ss = listOf(date, multilingualDate).toTypedArray()
        // The date and the translated timezone fill the placeholders in that order, then both
        // strings are made bold wherever they appear.
        return TNGLangPlaceHolderBuilder(date)
            .addPlaceHolderText(multilingualDate)
            .build(oriCopywriting)
            .buildAnnotatedStringWithBoldTexts(*ss)
    }

    // endregion
}
