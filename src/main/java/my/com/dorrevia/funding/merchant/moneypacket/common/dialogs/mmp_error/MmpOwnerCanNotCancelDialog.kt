/*
 * Defines the dialog shown for the owner-can-not-cancel error code. It uses the shared error
 * image, a translated title, body and button label, and one primary button. The texts are getters
 * on an anonymous I18n object, so each read translates again. Unlike the action-unsuccessful
 * dialog, the content is plain text with no clickable spans. A primary tap is sent to the base
 * dialog as a PrimaryClick event.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@StabilityInferred(parameters = 0)
class MmpOwnerCanNotCancelDialog : BaseMmpErrorDialog() {

    override val i18n: ICommonImageTipsDialogI18n
    override val imageRes: Int
    /**
     * Read from currentLayoutMode on every access instead of being fixed at construction.
     */
    override val layoutMode: Int
        get() = currentLayoutMode
    override var tracker: AbsImageTipsDialogTracker? = null

    init {
        i18n = object : ICommonImageTipsDialogI18n {
            override val title: String
                get() = translate(
                    "mmp.error.invalid.cancel.title",
                    R.string.fund_mmp_merchant_action_unsuccessful_title
                )
            override val content: String
                get() = translate(
                    "mmp.error.invalid.cancel.body",
                    R.string.fund_mmp_merchant_action_unsuccessful_body
                )
            override val primaryBtnText: String
                get() = translate(
                    "mmp.merchant_error.cta.ok ",
                    R.string.fund_mmp_merchant_action_unsuccessful_ok_cta
                )
        }
        imageRes = R.drawable.fund_biz_trader_enroll_error
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

}
