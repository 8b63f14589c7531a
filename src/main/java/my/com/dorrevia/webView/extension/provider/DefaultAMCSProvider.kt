/*
 * Reports every gray-scale key as off by always returning false.
 */
package my.com.dorrevia.webView.extension.provider

import my.com.dorrevia.webView.extension.IAMCSProvider

class DefaultAMCSProvider : IAMCSProvider {
    override fun commonGrayScale(key: String): Boolean {
        return false
    }
}
