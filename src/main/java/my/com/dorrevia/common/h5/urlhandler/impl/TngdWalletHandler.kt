/*
 * Claims every URL whose scheme is tngdwallet and dispatches it inside the app only when
 * LinkMatcher accepts it.
 */
package my.com.dorrevia.common.h5.urlhandler.impl

import com.alibaba.ariver.app.api.Page

import java.net.URI

import my.com.dorrevia.common.h5.urlhandler.UrlHandler
import my.com.dorrevia.common.router.LinkMatcher
import my.com.dorrevia.common.router.URIDispatcherImp

class TngdWalletHandler: UrlHandler {
    override fun handle(page: Page?, url: String): Boolean {
        if ("tngdwallet" == try { URI.create(url).scheme } catch (e: IllegalArgumentException) { null }) {
            if (LinkMatcher.checkUrlLegal(url)) {
                URIDispatcherImp.dispatchURI(url)
            }
            // A rejected link still returns true, so it is consumed and never reaches the intent
            // or prefix handlers.
            return true
        }
        return false
    }
}
