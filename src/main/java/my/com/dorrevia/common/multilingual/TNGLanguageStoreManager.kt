package my.com.dorrevia.common.multilingual

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import java.util.Locale
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TypeFaceConverter
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.db.CnDaoOperator
import my.com.dorrevia.db.DbManger
import my.com.dorrevia.db.EnDaoOperator
import my.com.dorrevia.db.MyDaoOperator

/**
 * The multilingual store: the app language chosen by the user, the copy packs the server sends for
 * each language (kept in the multilingual database, with their versions), and the helpers that put
 * that copy on views. A key with no copy in the current language gives the caller's default.
 *
 * Copy may carry styled ranges after the text, each as `$$$start,length:::url:::#color:::bold:::underline`;
 * setLanguageSpanString turns them into spans.
 */
class TNGLanguageStoreManager private constructor() {

    companion object {
        private const val PREFS_NAME = "tng_language_store"
        private const val KEY_CURRENT_LANGUAGE = "current_language"
        private const val KEY_VERSION_PREFIX = "language_version_"
        private const val DEFAULT_VERSION = "0"
        private const val SPAN_SEPARATOR = "$$$"
        private const val SPAN_FIELD_SEPARATOR = ":::"

        @Volatile
        private var language: TNGLanguageEnumType? = null

        private val typefaces = HashMap<String, Typeface>()

        private fun prefs(): SharedPreferences =
            ClientHelper.getClient().context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * The stored choice; before any choice the device language when it is one of the three,
         * else English.
         */
        val currentLanguageType: TNGLanguageEnumType
            @JvmName("currentLanguageTypeValue") get() {
                language?.let { return it }
                val stored = try {
                    prefs().getString(KEY_CURRENT_LANGUAGE, null)
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                val type = TNGLanguageEnumType.values().firstOrNull { it.language == stored }
                    ?: defaultLanguageType()
                language = type
                return type
            }

        val currentLanguage: String
            @JvmName("currentLanguageValue") get() = currentLanguageType.language

        /**
         * The current language as an Accept-Language value, e.g. "ms-MY".
         */
        val acceptLanguage: String
            @JvmName("acceptLanguageValue") get() = currentLanguage.replace('_', '-')

        fun getCurrentLanguageType(): TNGLanguageEnumType = currentLanguageType

        fun getCurrentLanguage(): String = currentLanguage

        fun getAcceptLanguage(): String = acceptLanguage

        fun setCurrentLanguage(type: TNGLanguageEnumType) {
            language = type
            synchronized(typefaces) { typefaces.clear() }
            prefs().edit().putString(KEY_CURRENT_LANGUAGE, type.language).apply()
        }

        private fun defaultLanguageType(): TNGLanguageEnumType {
            return when (Locale.getDefault().language) {
                "zh" -> TNGLanguageEnumType.CN
                "ms" -> TNGLanguageEnumType.MY
                else -> TNGLanguageEnumType.EN
            }
        }

        /**
         * Version of the copy pack held for a locale id such as "en_US"; "0" when none is held.
         */
        fun getLanguageVersion(language: String): String =
            prefs().getString(KEY_VERSION_PREFIX + language, null) ?: DEFAULT_VERSION

        fun getCurrentLanguageVersion(): String = getLanguageVersion(currentLanguage)

        /**
         * Stores a copy pack the server sent: its messages go into the database of its locale and
         * its version is kept for the next query. A pack for an unknown locale is dropped.
         */
        suspend fun onSuccessResult(appMessages: LanguageQueryResult.AppMessages) {
            val type = TNGLanguageEnumType.values().firstOrNull { it.language == appMessages.localeId }
            if (type == null) {
                LogUtils.i("TNGLanguageStoreManager unknown locale ${appMessages.localeId}")
                return
            }
            val messages = appMessages.messages
            if (!messages.isNullOrEmpty() && DbManger.isInit) {
                val map = HashMap<String?, String?>(messages)
                when (type) {
                    TNGLanguageEnumType.EN -> EnDaoOperator().insertOrUpdateMap(map)
                    TNGLanguageEnumType.MY -> MyDaoOperator().insertOrUpdateMap(map)
                    TNGLanguageEnumType.CN -> CnDaoOperator().insertOrUpdateMap(map)
                }
            }
            appMessages.version?.let {
                prefs().edit().putString(KEY_VERSION_PREFIX + type.language, it).apply()
            }
        }

        private fun query(key: String, fallbackKey: String?, type: TNGLanguageEnumType): String {
            // Before the databases are opened there is no stored copy, so the defaults show.
            if (!DbManger.isInit) return ""
            return try {
                when (type) {
                    TNGLanguageEnumType.EN -> LanguageDbHelper.queryEnKey(key, fallbackKey)
                    TNGLanguageEnumType.MY -> LanguageDbHelper.queryMsKey(key, fallbackKey)
                    TNGLanguageEnumType.CN -> LanguageDbHelper.queryZhKey(key, fallbackKey)
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
                ""
            }
        }

        private fun resString(@StringRes resId: Int): String =
            ClientHelper.getClient().context.getString(resId)

        fun getCopyWritingString(key: String, defaultValue: String?): String {
            val value = query(key, null, currentLanguageType)
            return if (value.isEmpty()) defaultValue ?: "" else value
        }

        fun getCopyWritingString(key: String, @StringRes defaultValueId: Int): String {
            val value = query(key, null, currentLanguageType)
            return if (value.isEmpty()) resString(defaultValueId) else value
        }

        /**
         * Copy of the key, else of the fallback key, else the resource text.
         */
        fun getCopyWritingWithFallbackKey(key: String, fallbackKey: String, @StringRes resource: Int): String {
            val value = query(key, fallbackKey, currentLanguageType)
            return if (value.isEmpty()) resString(resource) else value
        }

        /**
         * Copy of the key in the given locale id (e.g. "zh_CN") rather than the current language;
         * an unknown id reads English.
         */
        fun getCopyWritingStringWithLanguage(key: String, defaultValue: String?, language: String?): String {
            val type = TNGLanguageEnumType.values().firstOrNull { it.language == language }
                ?: TNGLanguageEnumType.EN
            val value = query(key, null, type)
            return if (value.isEmpty()) defaultValue ?: "" else value
        }

        /**
         * The typeface for a font name in the current language: Chinese shows the PuHuiTi face of
         * the same weight in place of Inter.
         */
        fun getTypeFace(typefaceName: String?): Typeface {
            val name = fontFor(typefaceName ?: InterFont.Regular())
            synchronized(typefaces) {
                typefaces[name]?.let { return it }
            }
            val typeface = TypeFaceConverter().convert(ClientHelper.getClient().context, name)
                ?: Typeface.DEFAULT
            synchronized(typefaces) { typefaces[name] = typeface }
            return typeface
        }

        private fun fontFor(name: String): String {
            if (currentLanguageType != TNGLanguageEnumType.CN) return name
            return when (name) {
                InterFont.Regular() -> PuHuiTiFont.Regular()
                InterFont.Medium() -> PuHuiTiFont.Medium()
                InterFont.Bold() -> PuHuiTiFont.Bold()
                else -> name
            }
        }

        private fun applyFont(view: View) {
            refreshFonts(view)
        }

        /**
         * Puts the copy of the key (or the default) on a TextView and refreshes its font.
         */
        fun setStrInMultilingual(key: String, value: String?, view: View?) {
            view ?: return
            setMultilingualInView(view, getCopyWritingString(key, value))
        }

        fun setStrInMultilingual(key: String, @StringRes valueId: Int, view: View?) {
            view ?: return
            setMultilingualInView(view, getCopyWritingString(key, valueId))
        }

        /**
         * Puts already translated text on a TextView and refreshes its font.
         */
        fun setMultilingualInView(view: View?, str: String?) {
            if (view is TextView) {
                view.text = str
                applyFont(view)
            }
        }

        fun setMultilingualSpannedInView(view: View?, text: CharSequence?) {
            if (view is TextView) {
                view.text = text
                applyFont(view)
            }
        }

        /**
         * Builds the text with its styled ranges; with a listener the ranges become clickable and
         * a tap passes the range's url (or, without one, its own text) to the listener.
         */
        @JvmOverloads
        fun setLanguageSpanString(
            context: Context?,
            text: String?,
            listener: SpanStringUtils.Listener? = null
        ): SpannableString = buildSpans(context, text) { listener }

        /**
         * Like setLanguageSpanString, the n-th styled range using the n-th listener.
         */
        fun setMultipleLanguageSpanString(
            context: Context?,
            text: String?,
            listeners: Array<out SpanStringUtils.Listener?>?
        ): SpannableString = buildSpans(context, text) { index -> listeners?.getOrNull(index) }

        private fun buildSpans(
            context: Context?,
            text: String?,
            listenerAt: (Int) -> SpanStringUtils.Listener?
        ): SpannableString {
            val parts = (text ?: "").split(SPAN_SEPARATOR)
            val content = parts[0]
            val spannable = SpannableString(content)
            var index = 0
            for (spec in parts.drop(1)) {
                val fields = spec.split(SPAN_FIELD_SEPARATOR)
                val range = fields[0].split(",")
                val start = range.getOrNull(0)?.trim()?.toIntOrNull() ?: continue
                val length = range.getOrNull(1)?.trim()?.toIntOrNull() ?: continue
                if (start < 0 || length <= 0 || start >= content.length) continue
                val end = minOf(content.length, start + length)
                val url = fields.getOrNull(1).orEmpty()
                val color = fields.getOrNull(2).orEmpty()
                val bold = fields.getOrNull(3) == "1"
                val underline = fields.getOrNull(4) == "1"
                val colorInt = if (color.isEmpty()) null else try {
                    Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    null
                }
                val listener = listenerAt(index)
                index++
                if (listener != null) {
                    val target = if (url.isEmpty()) content.substring(start, end) else url
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener.url = target
                            listener.onSpanClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            colorInt?.let { ds.color = it }
                            ds.isUnderlineText = underline
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    colorInt?.let {
                        spannable.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (underline) {
                        spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                if (bold) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannable
        }
    }
}
