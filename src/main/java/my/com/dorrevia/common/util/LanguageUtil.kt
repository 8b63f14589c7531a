/*
 * Builds contexts whose resources use a chosen app language or a clamped font scale. A language
 * string is mapped to a Locale and written into the resources' configuration. On Android N and
 * later a new configuration context is returned, while older versions update the existing
 * resources in place and return the same context.
 */
package my.com.dorrevia.common.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.JvmStatic
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType

object LanguageUtil {
    @JvmStatic
    fun attachBaseContext(context: Context, language: String?): Context? {
        val contextWeakReference = WeakReference(context)
        val weakContext = contextWeakReference.get()
        val resources = weakContext?.resources
        val configuration = resources?.configuration
        val locale = getLocaleByLanguage(language)
        // This mutates the configuration object held by the context's resources, not a copy.
        configuration?.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration?.setLocales(LocaleList(locale))
            // Returns null if the resources or their configuration came back null.
            return configuration?.let { context.createConfigurationContext(it) }
        } else {
            val dm = resources?.displayMetrics
            resources?.updateConfiguration(configuration, dm)
        }
        return context
    }

    /**
     * Example: the CN language code gives Locale.SIMPLIFIED_CHINESE, the MY code gives the ms tag,
     * and null or any other value falls back to English.
     */
    fun getLocaleByLanguage(language: String?): Locale {
        return if (language == TNGLanguageEnumType.CN.language) {
            Locale.SIMPLIFIED_CHINESE
        } else if (language == TNGLanguageEnumType.MY.language) {
            Locale.forLanguageTag("ms")
        } else {
            Locale.ENGLISH
        }
    }

    /**
     * 用于字体大小修复到统一的范围
     * 通过直接调整 configuration 的系数，然后重新createConfigurationContext在baseContext获取提供给 resource
     */
    @JvmStatic
    fun setFontScaleLimit(context: Context): Context? {
        val contextWeakReference = WeakReference(context)
        val initContext = contextWeakReference.get()
        val initResource = initContext?.resources
        val initConfiguration = initResource?.configuration
        // Works on a copy, so the context's own configuration is left unchanged.
        val targetConfiguration = Configuration(initConfiguration)
        val targetFontScale = targetConfiguration.fontScale
        // Scales from 1.0 through 1.2 pass through; 1.3 or 0.85 becomes 1.1, and setToDefaults
        // first resets the copy's other fields as well.
        if (targetFontScale > 1.2f || targetFontScale < 1.0f) {
            targetConfiguration.setToDefaults()
            targetConfiguration.fontScale = 1.1f
        }
        return context.createConfigurationContext(targetConfiguration)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String?): Context {
        val resources = context.resources
        val locale = getLocaleByLanguage(language)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }


}
