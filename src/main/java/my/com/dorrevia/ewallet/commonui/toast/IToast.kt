/*
 * Contract for toasts: register a dismiss callback, then show for a duration in milliseconds.
 */
package my.com.dorrevia.ewallet.commonui.toast

interface IToast {

    fun onDismiss(callback: () -> Unit): IToast

    fun show(duration: Int = TngToast.SHORT)
}
