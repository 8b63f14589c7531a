/*
 * Matches URLs against raw prefixes from specialHandlePrefixList, or against the two built-in
 * prefixes when that list is empty. A match opens in an outside app when one can take it,
 * otherwise in the app market.
 */
package my.com.dorrevia.common.h5.urlhandler.impl

import android.content.Intent
import android.net.Uri

import com.alibaba.ariver.app.api.Page

import my.com.dorrevia.common.aliservice.amcs.specialHandlePrefixList
import my.com.dorrevia.common.h5.urlhandler.UrlHandler
import my.com.dorrevia.common.util.IntentUtils

class PrefixHandler: UrlHandler {
    private val defaultUrlPrefixes = listOf("snssdk", "zalora")

    override fun handle(page: Page?, url: String): Boolean {
        val prefixList = specialHandlePrefixList
        val urlPrefixes = prefixList.ifEmpty {
            defaultUrlPrefixes
        }
        for (prefix in urlPrefixes) {
            if (url.startsWith(prefix)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // When an app resolves the intent, the page's activity starts it and the page
                // steps back; with no page the URL is declined. Both paths return true.
                if (IntentUtils.isIntentHandled(intent)) {
                    page ?: return false
                    page.pageContext?.activity?.startActivity(intent)
                    page.backPressed()
                } else {
                    IntentUtils.goToAppMarket(url)
                }
                return true
            }
        }
        return false
    }
}
