/*
 * Builds the texts for the blocked-bank dialog, where only the title depends on the bank name
 * given at construction. The other labels are plain translate lookups, repeated on every read.
 */
package my.com.dorrevia.payment.scan.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class DuitNowOffUsBlockBankI18n(val name: String) : ICommonImageTipsDialogI18n {
    override val title: String
        get() = TNGLangPlaceHolderBuilder(name)
            .build(translate(
                "duitnow_block_bank_popup_title", R.string.duitnow_block_all_bank_title
            ))

    override val content: String
        get() = translate("duitnow_block_all_popup_content", R.string.duitnow_block_all_bank_content)

    override val primaryBtnText: String
        get() = translate("duitnow_block_popup_scanother", R.string.duitnow_block_popup_title_tryagain)

    override val secondaryBtnText: String
        get() = translate("duitnow_block_popup_close", R.string.duitnow_block_popup_title_close)

}
