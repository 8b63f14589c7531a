/*
 * Holds regex patterns for input checks and a match helper that accepts a null regex.
 */
package my.com.dorrevia.uikit_v2.common.domain

const val REGEX_ALPHANUMERIC_WITH_SPACE = "[0-9a-zA-Z\\s]+"
/**
 * 匹配：字母、数字、空格、中文
 */
const val REGEX_ALPHANUMERIC_CHINESE_WITH_SPACE = "[\u4e00-\u9fa50-9a-zA-Z\\s]+"
const val REGEX_SPECIAL_CHARACTER = "^[^\\w\\s.,]+$"

/**
 * A null regex gives false; matches needs the whole text to fit the pattern, not just a substring.
 */
fun Regex?.match(text: String): Boolean {
    return this != null && this.matches(text)
}
