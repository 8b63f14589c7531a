/*
 * Implementations report the current language as a non-null string.
 */
package my.com.dorrevia.webView.extension

/**
 * 定义了多语言切换的扩展
 */
interface ILanguageProvider {
    fun currentLanguage(): String
}
