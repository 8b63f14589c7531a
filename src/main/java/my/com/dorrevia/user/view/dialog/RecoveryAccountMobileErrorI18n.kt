/*
 * Supplies the four texts of the unsupported-mobile recovery dialog by translating inline keys.
 * Title, body and primary button use strings from this module, and the secondary button uses the
 * common module's OK string.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class RecoveryAccountMobileErrorI18n: ICommonImageTipsDialogI18n {


    override val content: CharSequence
        get() = "account_recovery.error.notsupport.mobile.msg".translate(
            R.string.user_my_mobile_number_support_content
        )

    override val primaryBtnText: CharSequence
        get() = "account_recovery.cta".translate(
            R.string.user_my_mobile_number_support_cta
        )

    /**
     * The common module's R is fully qualified here because the imported R belongs to this module.
     */
    override val secondaryBtnText: CharSequence
        get() = "util.alert.button.ok".translate(my.com.dorrevia.common.R.string.common_btn_ok)

    override val title: CharSequence
        get() = "account_recovery.error.notsupport.mobile.title".translate(
            R.string.user_my_mobile_number_support_title
        )
}
