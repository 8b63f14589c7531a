/*
 * Declares tracking callbacks for exposure and button clicks on the option view and its
 * confirmation pop-up.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

interface IRfidOptionTracker {

    fun onOptionExpose()

    fun onOptionClickBtnCancel()

    fun onOptionClickBtnDiscard()

    fun onOptionPopExpose()

    fun onOptionPopClickBtnNo()

    fun onOptionPopClickBtnYes()
}
