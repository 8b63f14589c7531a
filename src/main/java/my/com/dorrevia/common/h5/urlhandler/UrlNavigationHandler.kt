/*
 * Asks each handler in list order and stops at the first that returns true. A null page or an
 * empty list gives false.
 */
package my.com.dorrevia.common.h5.urlhandler

import com.alibaba.ariver.app.api.Page

class UrlNavigationHandler(private val handlers: List<UrlHandler>) {

    fun handle(page: Page?, url: String): Boolean {
        if (page == null) {
            return false
        }
        handlers.forEach {
            if (it.handle(page, url)) return true
        }
        return false
    }
}
