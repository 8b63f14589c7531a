/*
 * Takes URLs whose parsed scheme is exactly intent and opens them through IntentUtils, choosing
 * the handling path by the contingency flag.
 */
package my.com.dorrevia.common.h5.urlhandler.impl

import com.alibaba.ariver.app.api.Page

import java.net.URI

import my.com.dorrevia.common.aliservice.amcs.isWebHandleIntentSchemeContingency
import my.com.dorrevia.common.aliservice.aplog.IAPLogWrapper
import my.com.dorrevia.common.h5.urlhandler.UrlHandler
import my.com.dorrevia.common.util.IntentUtils

class IntentHandler: UrlHandler {
    private val tag = "IntentHandler"

    override fun handle(page: Page?, url: String): Boolean {
        // handle intent scheme
        try {
            if (URI.create(url).scheme == "intent") {
                if(isWebHandleIntentSchemeContingency){
                    IntentUtils.handleIntentScheme(url)
                } else{
                    IntentUtils.handleIntentSchemeV2(page, url)
                }
                return true
            }
            return false
        } catch (e: Exception) {
            IAPLogWrapper.e(tag, "Invalid URL: $url", e)
            return false
        }
    }
}
