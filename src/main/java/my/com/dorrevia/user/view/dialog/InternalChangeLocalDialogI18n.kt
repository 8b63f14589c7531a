/*
 * Supplies the texts for InvalidChangePhoneErrorDialog when the local-user argument is not true.
 * Each getter calls translate with a key constant from InvalidChangePhoneErrorDialog.kt and a
 * string resource. Because the properties are computed getters, every read calls translate again
 * rather than caching the result.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class InternalChangeLocalDialogI18n : InValidDialogI18n {

    override val title: String
        get() = translate(
            INTERNAL_CHANGE_LOCAL_TITLE,
            R.string.user_calling_code_c2_title,
        )

    override val content: String
        get() = translate(
            INTERNAL_CHANGE_LOCAL_CONTENT,
            R.string.user_calling_code_c2_content,
        )

    override val subBodyTitle: String
        get() = translate(
            INTERNAL_CHANGE_LOCAL_SUB_BODY_TITLE,
            R.string.user_calling_code_c2_sub_body_title,
        )

    /**
     * Two entries, each drawn as a dotted line in order; a new list is built on every read.
     */
    override val subBodyItem: List<String>
        get() = listOf(
            translate(
                INTERNAL_CHANGE_LOCAL_SUB_BODY_ITEM1,
                R.string.user_calling_code_c2_sub_body_item1,
            ),
            translate(
                INTERNAL_CHANGE_LOCAL_SUB_BODY_ITEM2,
                R.string.user_calling_code_c2_sub_body_item2,
            ),
        )

    override val subBodyCta: String
        get() = translate(
            INTERNAL_CHANGE_LOCAL_SUB_BODY_CTA,
            R.string.user_calling_code_c2_sub_body_cta,
        )

    /**
     * This literal key has the same value as LOCAL_CHANGE_INTERNAL_OK.
     */
    override val primaryBtnText: String
        get() = translate(
            "international.mobilenotsupported.cta.ok",
            R.string.user_calling_code_c2_ok,
        )
}
