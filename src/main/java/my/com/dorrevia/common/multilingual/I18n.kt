/*
 * Pairs a translation key and a string resource id with optional placeholder texts, and exposes
 * the translation either raw or with the placeholders filled in.
 */
package my.com.dorrevia.common.multilingual

import androidx.annotation.StringRes

open class I18n(
    val key: String,
    @StringRes val localId: Int,
    val placeHolderList: List<String>? = null
) {
    val copyWriting: String
        get() = translate(key, localId)

    val copyWritingWithPlaceHolder: String
        get() =  getString(this)

    /**
     * A null or empty list gives plain copyWriting. Otherwise the placeholders are added in list
     * order and built over this object's copyWriting.
     */
    protected fun getString(i18n: I18n): String {
        if (!i18n.placeHolderList.isNullOrEmpty()) {
            val langPlaceHolderBuilder = TNGLangPlaceHolderBuilder()
            val placeHolderList = i18n.placeHolderList
            for (str in placeHolderList!!) {
                langPlaceHolderBuilder.addPlaceHolderText(str)
            }
            return langPlaceHolderBuilder.build(copyWriting)
        }
        return copyWriting
    }
}
