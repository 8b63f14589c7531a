/*
 * Carries a page's page-view and exposure SPM ids, business code and parameters for reporting.
 */
package my.com.dorrevia.common.view

open class PageTracker(val page: Any? = null,
                       val pageViewSpmId: String? = null,
                       val exposureSpmId: String? = null,
                       val bizCode:String? = null,
                       val params: Map<String, String> = HashMap())
