/*
 * Contract for turning a RedirectUrlInfo into an HTML page string.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.utils

import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo

interface Reload3dsHtmlBuilder {
    fun build(info: RedirectUrlInfo): String
}
