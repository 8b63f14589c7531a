package my.com.dorrevia.common.multilingual

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.annotation.StringRes
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * The screens' way into the multilingual store: copy of a key in the current language (or the
 * caller's default when the store holds none), put on a view or returned, and the current language.
 * Java callers reach the same helpers through the companion (Companion / INSTANCE) and through the
 * static fields multilingualText, text, instance and copyWritingProvider, or MultilingualText's
 * static methods; all of them read TNGLanguageStoreManager.
 */
class MultilingualHelper private constructor() {

    interface CopyWritingProvider {
        fun getCopyWritingString(key: String, defaultValue: String?): String

        fun getCopyWritingString(key: String, @StringRes defaultValueId: Int): String

        fun setStrInMultilingual(key: String, value: String?, view: View?)

        fun setStrInMultilingual(key: String, @StringRes valueId: Int, view: View?)
    }

    object MultilingualText {
        @JvmStatic
        fun getCopyWritingString(key: String, defaultValue: String?): String =
            Companion.getCopyWritingString(key, defaultValue)

        @JvmStatic
        fun getCopyWritingString(key: String, @StringRes defaultValueId: Int): String =
            Companion.getCopyWritingString(key, defaultValueId)

        @JvmStatic
        fun setStrInMultilingual(key: String, value: String?, view: View?) =
            Companion.setStrInMultilingual(key, value, view)

        @JvmStatic
        fun setStrInMultilingual(key: String, @StringRes valueId: Int, view: View?) =
            Companion.setStrInMultilingual(key, valueId, view)
    }

    companion object : CopyWritingProvider {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val multilingualText: CopyWritingProvider = this

        @JvmField
        val text: CopyWritingProvider = this

        @JvmField
        val instance: CopyWritingProvider = this

        @JvmField
        val copyWritingProvider: CopyWritingProvider = this

        /** The current language's locale id, e.g. "ms_MY". */
        val currentLangTypeStr: String
            get() = TNGLanguageStoreManager.getCurrentLanguage()

        fun getCurrentLanguage(): String = TNGLanguageStoreManager.getCurrentLanguage()

        fun getCurrentLanguageType(): TNGLanguageEnumType = TNGLanguageStoreManager.getCurrentLanguageType()

        override fun getCopyWritingString(key: String, defaultValue: String?): String =
            TNGLanguageStoreManager.getCopyWritingString(key, defaultValue)

        override fun getCopyWritingString(key: String, @StringRes defaultValueId: Int): String =
            TNGLanguageStoreManager.getCopyWritingString(key, defaultValueId)

        fun getMultiLangString(key: String, @StringRes defaultValueId: Int): String =
            getCopyWritingString(key, defaultValueId)

        override fun setStrInMultilingual(key: String, value: String?, view: View?) =
            TNGLanguageStoreManager.setStrInMultilingual(key, value, view)

        override fun setStrInMultilingual(key: String, @StringRes valueId: Int, view: View?) =
            TNGLanguageStoreManager.setStrInMultilingual(key, valueId, view)

        fun setLanguageSpanString(
            context: Context?,
            text: String?,
            listener: SpanStringUtils.Listener?
        ): SpannableString = TNGLanguageStoreManager.setLanguageSpanString(context, text, listener)
    }
}
