/*
 * Supplies the localized strings for a block dialog: a title, a message, a note heading with three
 * items, and labels for the close and help buttons. Each property is a getter that calls translate
 * on every read, pairing a text key with a bundled string resource. Values therefore follow the
 * language in effect when they are read, not when the object is created.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class WafBlockDialogI18n {
    val wafBlockTitle: String
        get() = translate(
            "risk_reject.label.block_title",
            R.string.user_phone_check_waf_block_title
        )

    val wafBlockContent: String
        get() = translate(
            "risk_reject.label.block_message",
            R.string.user_phone_check_waf_block_content
        )

    val wafBlockSubBodyTitle: String
        get() = translate(
            "risk_reject.note.title",
            R.string.user_phone_check_waf_block_sub_body_title
        )

    val wafBlockSubBodyItem1: String
        get() = translate(
            "risk_reject.note.item1",
            R.string.user_phone_check_waf_block_sub_body_item1
        )

    val wafBlockSubBodyItem2: String
        get() = translate(
            "risk_reject.note.item2",
            R.string.user_phone_check_waf_block_sub_body_item2
        )

    val wafBlockSubBodyItem3: String
        get() = translate(
            "risk_reject.note.item3",
            R.string.user_phone_check_waf_block_sub_body_item3
        )

    /**
     * The close label reuses the shared user_common_close resource, and the help label below
     * reuses a login help key.
     */
    val wafBlockCloseCta: String
        get() = translate(
            "risk_reject.button.block_close",
            R.string.user_common_close
        )

    val wafBlockNeedHelpCta: String
        get() = translate(
            "login.help.button.title",
            R.string.user_phone_check_waf_block_need_help
        )
}
