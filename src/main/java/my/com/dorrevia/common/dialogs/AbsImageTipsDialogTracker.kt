/*
 * Base page tracker for image-tips dialogs. It forwards the page, the optional page-view and
 * exposure spm ids, and params to AdvPageTracker. Subclasses must handle the primary button click,
 * while the secondary click only writes a log line unless overridden.
 */
package my.com.dorrevia.common.dialogs

import java.util.HashMap

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.AdvPageTracker

abstract class AbsImageTipsDialogTracker(
    page: Any,
    pageViewSpmId: String? = null,
    exposureSpmId: String? = null,
    params: Map<String, String> = HashMap(),
) : AdvPageTracker(
    page,
    pageViewSpmId,
    exposureSpmId,
    params = params
) {

    abstract fun onPrimaryBtnClick()

    open fun onSecondaryBtnClick() {
        LogUtils.i("onSecondaryBtnClick")
    }

}
