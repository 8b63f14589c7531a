package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

/**
 * Texts of `view/dialog/MobileNumRegisteredDialog` (the account recovery's "mobile number in use"
 * dialog). In no file: written from the dialog, which passes its content-link listener; the texts
 * are the recovery's registered-number copy (as `RetrieveAccountMobileI18n` reads it) and the
 * common try-again and close buttons.
 */
class MobileNumberRegisteredI18n(private val contentSpanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
    override val title get() = translate("accrecovery.registerednumber.banner_title", R.string.user_recovery_banner_title)

    override val content: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.client.context,
            translate("accrecovery.registerednumber.banner_body", R.string.user_recovery_banner_content),
            contentSpanClickListener
        )

    override val primaryBtnText: String
        get() = translate("sec_auth.button.try_again", CommonR.string.common_btn_try_again)

    override val secondaryBtnText: String
        get() = translate("base.result.button.close", R.string.user_common_close)
}
