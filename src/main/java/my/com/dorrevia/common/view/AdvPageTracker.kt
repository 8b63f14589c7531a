/*
 * Extends PageTracker with overridable page lifecycle hooks and forwards every constructor
 * argument unchanged; creation does nothing by default, while start and end only write a log line.
 */
package my.com.dorrevia.common.view

import my.com.dorrevia.common.util.LogUtils

/**
 * @description: advanced PageTracker.
 */
abstract class AdvPageTracker constructor(
    page: Any? = null,
    pageViewSpmId: String? = null,
    exposureSpmId: String? = null,
    bizCode: String? = null,
    params: Map<String, String> = HashMap()
) : PageTracker(
    page,
    pageViewSpmId,
    exposureSpmId,
    bizCode,
    params
) {

    open fun onPageCreate() {

    }


    open fun onPageStart() {
        LogUtils.i("onPageStart")

    }

    open fun onPageEnd() {
        LogUtils.i("onPageEnd")
    }
}
