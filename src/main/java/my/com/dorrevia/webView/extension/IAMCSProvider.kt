/*
 * Implementations answer one yes-or-no gray-scale check per config key.
 */
package my.com.dorrevia.webView.extension

/**
 * 定义了和AMCS灰度的配置相关的扩展
 */
interface IAMCSProvider {
    fun commonGrayScale(key: String): Boolean
}
