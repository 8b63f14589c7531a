/*
 * Supplies MmpDetailI18n's cancel title, body and two button texts through the
 * ICommonImageTipsDialogI18n interface. Each getter calls a fresh translation on every access, so
 * nothing here is cached.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

class MmpDetailCancelDialogI18n : ICommonImageTipsDialogI18n {

    val i18n = MmpDetailI18n()

    override val title: CharSequence
        get() = i18n.mmpDetailCancelTitle

    override val content: CharSequence
        get() = i18n.mmpDetailCancelBody

    override val primaryBtnText: CharSequence
        get() = i18n.mmpDetailCancelCta1

    override val secondaryBtnText: CharSequence
        get() = i18n.mmpDetailCancelCta2

}
