/*
 * Supplies the texts for a payment-failure screen tied to device linking. It has a title, three
 * descriptions with matching buttons (link device, relink and update device), a close button and
 * an info line. Every text except the info line is a plain string from translate. The info line is
 * built through TNGLanguageStoreManager into a SpannableString that takes a listener.
 */
package my.com.dorrevia.user.multilang

import android.content.Context
import android.text.SpannableString

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

class UserLinkDevicePaymentError18n {

    /**
     * The context defaults to the client context from ClientHelper, so callers can omit it. The
     * text is first resolved by key and resource, then handed to setLanguageSpanString along with
     * the listener.
     */
    fun getLinkDeviceNowInfo(
        listener: SpanStringUtils.Listener,
        context: Context = ClientHelper.getClient().context
    ): SpannableString = TNGLanguageStoreManager.setLanguageSpanString(
        context,
        TNGLanguageStoreManager.getCopyWritingString(
            "securetap.payfailed.info", R.string.user_secure_tap_pay_failed_info
        ), listener
    )
    fun getLinkDeviceDesc() = translate("securetap.payfailed.link_device_desc", R.string.user_secure_tap_pay_failed_link_device_desc)
    fun getSecretMissingDesc() = translate("securetap.payfailed.relink_desc", R.string.user_secure_tap_pay_failed_secret_missing_desc)
    fun getUpdateDeviceDesc() = translate("securetap.payfailed.update_device_desc", R.string.user_secure_tap_pay_failed_update_device_desc)
    fun getLinkDeviceBtn() = translate("securetap.payfailed.link_device_btn", R.string.user_secure_tap_pay_failed_btn_link_device)
    fun getRelinkBtn() = translate("securetap.payfailed.relink_btn", R.string.user_secure_tap_pay_failed_secret_missing_btn_relink)
    fun getUpdateDeviceBtn() = translate("securetap.payfailed.update_device_btn", R.string.user_secure_tap_pay_failed_btn_update_device)
    fun getCloseBtn() = translate("securetap.payfailed.close_btn", R.string.user_secure_tap_pay_failed_btn_close)
    fun getTitle() = translate("securetap.payfailed.title", R.string.user_secure_tap_pay_failed_title)
}
