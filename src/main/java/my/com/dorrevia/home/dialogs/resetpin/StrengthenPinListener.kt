/*
 * Receives the two button taps from StrengthenPinFragment.
 */
package my.com.dorrevia.home.dialogs.resetpin

interface StrengthenPinListener {
    fun onChangePinClick()

    fun onLaterClick()
}
