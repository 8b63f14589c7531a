/*
 * Tracking hooks and cancel flag for a permission dialog.
 */
package my.com.dorrevia.ewallet.manager

interface IEvent {
    var cancelAble:Boolean
    fun exposure()
    fun negativeClick()
    fun positiveClick()
}
