/*
 * Fills in the static text of the send voucher success page and hands out translated labels for
 * its date and receiver rows.
 */
package my.com.dorrevia.funding.transfer.fragment.i18n

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FragmentSendVoucherSuccessBinding

@FragmentScoped
class SendVoucherSuccessFragmentI18N @Inject constructor() {
    /**
     * Writes the done button, title and body text into the binding in one pass, translating each
     * of them again on every call.
     */
    fun setText(viewBinding: FragmentSendVoucherSuccessBinding) {
        viewBinding.textviewSend.setText(translate(TRANSFER_VOUCHER_GIFTING_DONE, R.string.transfer_voucher_gifting_done))
        viewBinding.title.setText(translate(TRANSFER_VOUCHER_GIFTING_SUCCESS_PAGE_TITLE, R.string.transfer_voucher_gifting_success_page_title))
        viewBinding.constraintLayoutName.setText(translate(TRANSFER_VOUCHER_GIFTING_SUCCESS_PAGE_CONTEXT, R.string.transfer_voucher_gifting_success_page_context))
    }

    /**
     * These return the label instead of writing it to a view, so the caller decides where it goes
     * and fills in the matching value.
     */
    fun getDateAndTime(): String = translate(TRANSFER_VOUCHER_GIFTING_DATE_TIME, R.string.transfer_voucher_gifting_date_time)
    fun getReceiver(): String = translate(TRANSFER_VOUCHER_GIFTING_RECEIVER, R.string.transfer_voucher_gifting_receiver)
}
