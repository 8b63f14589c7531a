/*
 * Callback that the passkey removal dialog calls once the user confirms.
 */
package my.com.dorrevia.user.view.dialog

fun interface PassKeyConfirmListener {
    fun removePasskeyCallBack()
}
