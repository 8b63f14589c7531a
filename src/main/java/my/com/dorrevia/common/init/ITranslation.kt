/*
 * Contract returning a nullable translated string for a key plus a resource id, copywriting, or
 * copywriting with placeholders.
 */
package my.com.dorrevia.common.init

interface ITranslation {

    fun getTranslatedString(
        key: String,
        resId: Int,
    ): String?

    fun getTranslatedString(
        key: String,
        copywriting: String,
    ): String?

    fun getTranslatedString(
        key: String,
        copywriting: String,
        placeholders: List<String>
    ): String?

}
