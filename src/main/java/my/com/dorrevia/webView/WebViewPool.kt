package my.com.dorrevia.webView

/**
 * Where the container hands a web view back when its window closes: the view is detached from its
 * page and cleared, so nothing of the closed page keeps running.
 */
class WebViewPool private constructor() {

    fun recycle(webView: BaseWebView) {
        webView.release()
    }

    companion object {
        private val instance = WebViewPool()

        @JvmStatic
        fun getInstance(): WebViewPool = instance
    }
}
