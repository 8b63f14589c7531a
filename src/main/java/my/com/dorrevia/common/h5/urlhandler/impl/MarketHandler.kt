package my.com.dorrevia.common.h5.urlhandler.impl

import com.alibaba.ariver.app.api.Page

import java.net.URI

import my.com.dorrevia.common.h5.urlhandler.UrlHandler
import my.com.dorrevia.common.util.IntentUtils

class MarketHandler: UrlHandler {
    override fun handle(page: Page?, url: String): Boolean {
        // Case-sensitive scheme match; a relative URL has a null scheme and never matches.
        if ("market" == try { URI.create(url).scheme } catch (e: IllegalArgumentException) { null }) {
            IntentUtils.goToAppMarket(url)
            return true
        }
        return false
    }
}
