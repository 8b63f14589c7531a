/*
 * Callback for a phone check: success delivers a ContactBean, failure a message string.
 */
package my.com.dorrevia.ewallet.contactsync

import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean

interface OnVerifyPhoneListener {
    fun onVerifyPhoneSuccess(bean: ContactBean)
    fun onError(msg: String)

    companion object {
        const val USER_NOT_FOUND_MESSAGE = "user not found"

    }
}
