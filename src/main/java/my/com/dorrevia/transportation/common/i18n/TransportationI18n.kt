/*
 * Caches translated copywriting per key and language, fills misses from TNGLanguageStoreManager,
 * and lets subclasses write the results into views. getString fills placeholders after the cache
 * lookup, so the cache holds unfilled templates. The language in each cache key is fixed when the
 * object is built and changes only through notifyChanged, while clear() drops every entry.
 */
package my.com.dorrevia.transportation.common.i18n

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * 基础多语言框架，用于实现使用缓存不影响效率的情况下进行多语言更新功能
 */
open class TransportationI18n : ITransportationI18n {

    /**
     * Keys look like "<key>.<language>". Entries for an earlier language stay until clear().
     * localId is not part of the key, so the first text fetched for a key and language is the one
     * reused.
     */
    private val cacheMap = ArrayMap<String, String>()
    private var currentLanguage = TNGLanguageStoreManager.currentLanguage

    private fun getStringFromCache(i18n: I18n): String {
        val cacheKey = "${i18n.key}.${currentLanguage}"
        return cacheMap[cacheKey] ?: TNGLanguageStoreManager.getCopyWritingString(i18n.key,i18n.localId).apply {
            cacheMap[cacheKey] = this
        }
    }

    override fun clear() {
        cacheMap.clear()
    }

    protected fun getString(i18n: I18n): String{
        val placeHolderList = i18n.placeHolderList
        if(!placeHolderList.isNullOrEmpty()){
            val builder = TNGLangPlaceHolderBuilder().apply {
                placeHolderList.forEach {
                    addPlaceHolderText(it)
                }
            }
            return builder.build(getStringFromCache(i18n))
        } else {
            return getStringFromCache(i18n)
        }
    }

    protected fun notifyChanged(){
        // After this, lookups build keys with the new language, miss the cache and fetch fresh
        // text.
        currentLanguage = TNGLanguageStoreManager.currentLanguage
    }

    protected fun setMultipleSpanStringClickable(view: TextView, i18n: I18n, listener: Array<SpanStringUtils.Listener>? = null){
        view.setBackgroundColor(Color.TRANSPARENT)
        view.text = TNGLanguageStoreManager.setMultipleLanguageSpanString(view.context,getString(i18n),listener)
        // LinkMovementMethod is what lets clickable spans in the text receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    protected fun setSpanStringClickable(view: TextView, i18n: I18n,listener: SpanStringUtils.Listener? = null){
        view.setBackgroundColor(Color.TRANSPARENT)
        view.text = TNGLanguageStoreManager.setLanguageSpanString(view.context,getString(i18n),listener)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    protected fun setString(view: View, i18n: I18n){
        val text = getString(i18n)
        TNGLanguageStoreManager.setMultilingualInView(view,text)
    }

    /**
     * The receiver forms the screens' i18n classes call: `I18n(...).getString()`,
     * `I18n(...).getCopyWriting()` and `view.setString(I18n(...))`.
     */
    @JvmName("getStringOf")
    protected fun I18n.getString(): String = this@TransportationI18n.getString(this)

    @JvmName("getCopyWritingOf")
    protected fun I18n.getCopyWriting(): String = this@TransportationI18n.getString(this)

    /**
     * The JvmName here and on getString() keep these extensions from clashing on the JVM with
     * getString(I18n) and setString(View, I18n), which compile to the same signatures.
     */
    @JvmName("setStringOn")
    protected fun View.setString(i18n: I18n) = this@TransportationI18n.setString(this, i18n)
}
