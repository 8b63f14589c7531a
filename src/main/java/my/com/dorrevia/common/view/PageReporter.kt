/*
 * Declares the page events a tracker reports through: page start, page end, exposure and destroy,
 * keyed by SPM ids.
 */
package my.com.dorrevia.common.view

/**
 * 页面事件上报
 */
interface PageReporter {
    fun onPageStart(page: Any, spmId: String)
    fun onPageEnd(page: Any, spmId: String, bizCode: String? = "", params: Map<String, String> = HashMap())
    fun exposure(page: Any, spmId: String, bizCode: String? = "", params: Map<String, String> = HashMap())
    fun onPageDestroy(page: Any)
}
