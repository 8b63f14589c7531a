/*
 * Lists review media kinds, each tied to the string that is stored locally and sent in uploads;
 * getTypeByString maps strings back and turns unknown ones into NOT_VALID.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.domain.model

enum class ImpressionMediaType(val type: String) {
    NOT_VALID("notValid"),
    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    TEXT_WITH_IMAGE("textWithImage");

    companion object {
        private val map = ImpressionMediaType.values().associateBy(ImpressionMediaType::type)

        fun getTypeByString(type: String) = map.getOrDefault(type, NOT_VALID)
    }
}
