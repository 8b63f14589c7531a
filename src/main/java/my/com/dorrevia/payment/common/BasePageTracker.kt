/*
 * Open subclass of PageTracker that forwards each constructor argument unchanged; every argument
 * defaults to null except params, which defaults to an empty HashMap.
 */
package my.com.dorrevia.payment.common

import java.util.HashMap

import my.com.dorrevia.common.view.PageTracker

open class BasePageTracker(
    page: Any? = null,
    pageViewSpmId: String? = null,
    exposureSpmId: String? = null,
    bizCode: String? = null,
    params: MutableMap<String, String> = HashMap()
) : PageTracker(page, pageViewSpmId, exposureSpmId, bizCode, params)
