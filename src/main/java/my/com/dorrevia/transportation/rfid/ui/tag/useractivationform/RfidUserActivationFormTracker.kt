/*
 * Declares the tracking callbacks for an RFID user activation form screen, one per form field and
 * button. It is a page tracker for the given page. It passes every IRfidOptionTracker call to the
 * tracker it receives, which by default is an RfidOptionTracker built from the same page.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.TransportationPageTracker

abstract class RfidUserActivationFormTracker(
    page: Any,
    private val rfidOptionTracker: IRfidOptionTracker = RfidOptionTracker(page)
) : TransportationPageTracker(page), IRfidOptionTracker by rfidOptionTracker {

    /**
     * The default only writes a log line, and it is the one callback subclasses need not
     * implement.
     */
    open fun onClickBtnOption() {
        LogUtils.i("onClickBtnOption")
    }

    abstract fun onClickInputIdType(value: CharSequence?)

    abstract fun onClickInputIdNumber(value: String?)

    abstract fun onClickInputEmail(value: String?)

    abstract fun onClickInputAddress1(value: String?)

    abstract fun onClickInputAddress2(value: String?)

    abstract fun onClickInputPostcode(value: String?)

    abstract fun onClickInputCity(value: String?)

    abstract fun onClickInputState(value: CharSequence?)

    abstract fun onClickInputDob(value: CharSequence?)

    abstract fun onClickInputGender(value: CharSequence?)

    abstract fun onClickBtnBack()

    abstract fun onClickBtnNext()
}
