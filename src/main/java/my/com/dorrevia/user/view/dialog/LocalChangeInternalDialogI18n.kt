/*
 * Supplies the texts for InvalidChangePhoneErrorDialog when the local-user argument is true. Each
 * getter calls translate with a key constant from InvalidChangePhoneErrorDialog.kt and a c1 string
 * resource. Because the properties are computed getters, every read calls translate again.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class LocalChangeInternalDialogI18n : InValidDialogI18n {

    override val title: String
        get() = translate(
            LOCAL_CHANGE_INTERNAL_TITLE,
            R.string.user_calling_code_c1_title,
        )

    override val content: String
        get() = translate(
            LOCAL_CHANGE_INTERNAL_CONTENT,
            R.string.user_calling_code_c1_content,
        )

    override val subBodyTitle: String
        get() = translate(
            LOCAL_CHANGE_INTERNAL_SUB_BODY_TITLE,
            R.string.user_calling_code_c1_sub_body_title,
        )

    /**
     * Two entries, each drawn as a dotted line in order; a new list is built on every read.
     */
    override val subBodyItem: List<String>
        get() = listOf(
            translate(
                LOCAL_CHANGE_INTERNAL_SUB_BODY_ITEM1,
                R.string.user_calling_code_c1_sub_body_item1,
            ),
            translate(
                LOCAL_CHANGE_INTERNAL_SUB_BODY_ITEM2,
                R.string.user_calling_code_c1_sub_body_item2,
            ),
        )

    override val subBodyCta: String
        get() = translate(
            LOCAL_CHANGE_INTERNAL_SUB_BODY_CTA,
            R.string.user_calling_code_c1_sub_body_cta,
        )

    /**
     * Same key and string resource as the button text in InternalChangeLocalDialogI18n, so both
     * variants show the same button label.
     */
    override val primaryBtnText: String
        get() = translate(
            "international.mobilenotsupported.cta.ok",
            R.string.user_calling_code_c2_ok,
        )
}
