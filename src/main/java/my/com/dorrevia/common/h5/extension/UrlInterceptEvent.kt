/*
 * Routes navigations started by a Griver page through a chain of URL handlers, tried in the order
 * market, wallet, intent, then prefix. The first handler that accepts the URL ends the search.
 */
package my.com.dorrevia.common.h5.extension

import com.alibaba.ariver.app.api.Page
import com.alibaba.griver.api.common.page.GriverUrlNavigationEvent

import my.com.dorrevia.common.h5.urlhandler.UrlNavigationHandler
import my.com.dorrevia.common.h5.urlhandler.impl.IntentHandler
import my.com.dorrevia.common.h5.urlhandler.impl.MarketHandler
import my.com.dorrevia.common.h5.urlhandler.impl.PrefixHandler
import my.com.dorrevia.common.h5.urlhandler.impl.TngdWalletHandler
import my.com.dorrevia.common.util.LogUtils

class UrlInterceptEvent : GriverUrlNavigationEvent {

    var handler: UrlNavigationHandler

    init {
        val handlers = listOf(
            MarketHandler(),
            TngdWalletHandler(),
            IntentHandler(),
            PrefixHandler())
        this.handler = UrlNavigationHandler(handlers)
    }

    /**
     * Returns false for every page and URL, whatever the handlers would decide.
     */
    override fun allowLoadUrl(page: Page, s: String): Boolean {
        return false
    }

    override fun onFinalized() {
        LogUtils.i("onFinalized")
    }

    override fun onInitialized() {
        LogUtils.i("onInitialized")
    }

    override fun onStartUrlNavigation(page: Page?, url: String?): Boolean {
        // A null page or URL is never passed on. The result is true only when a handler took the
        // URL.
        return if (page != null && url != null) {
            handler.handle(page, url)
        } else {
            false
        }
    }
}
