/*
 * One link in the URL chain; it returns true when it takes the URL.
 */
package my.com.dorrevia.common.h5.urlhandler

import com.alibaba.ariver.app.api.Page

interface UrlHandler {
    fun handle(page: Page?, url: String): Boolean
}
