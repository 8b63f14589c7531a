/*
 * Lists the three supported languages, each paired with its locale string, for example "en_US".
 */
package my.com.dorrevia.common.multilingual

enum class TNGLanguageEnumType(val language: String) {
    EN("en_US"),
    MY("ms_MY"),
    CN("zh_CN")
}
