/*
 * Page tracker for the update reminder dialog, which subclasses extend with a reporting action for
 * each of its two buttons.
 */
package my.com.dorrevia.common.version.updatereminder

import my.com.dorrevia.common.view.AdvPageTracker

abstract class AbsUpdateReminderDialogTracker(
    page: Any,
    exposureSpmId: String? = null,
    params: Map<String, String> = hashMapOf(),
) : AdvPageTracker(page, exposureSpmId = exposureSpmId, params = params) {

    abstract fun onPositiveBtnClick()

    abstract fun onNegativeBtnClick()
}
