/*
 * Writes translated text into the send voucher screen's binding: the title bar text and the send
 * button label.
 */
package my.com.dorrevia.funding.transfer.fragment.i18n

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FragmentSendVouvherBinding

@FragmentScoped
class SendVoucherFragmentI18N @Inject constructor() {
    /**
     * Hilt gives each fragment its own instance. Text is written once per call, so it does not
     * follow later language changes unless called again.
     */
    fun setText(viewBinding: FragmentSendVouvherBinding) {
        viewBinding.sendCommonTitleView.setTitleVisible(translate(TRANSFER_VOUCHER_GIFTING_TITLE, R.string.transfer_voucher_gifting_title))
        viewBinding.textviewSend.setText(translate(TRANSFER_VOUCHER_GIFTING_SEND_BTN, R.string.transfer_voucher_gifting_send_btn))
    }
}
