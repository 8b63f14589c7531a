/*
 * Supplies the debugging error screen's texts and illustration. Every text comes from translate
 * with a key under security_error.debugging and a string resource id, and each is evaluated once
 * when the instance is created.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class DebuggingI18n : SecurityBaseI18n() {
    override val title = translate("security_error.debugging.title",
            R.string.security_debugging_title)
    override val body = translate("security_error.debugging.body",
            R.string.security_debugging_body)
    override val illustratorId = R.drawable.security_debugging_error_image
    /**
     * The secondary text reuses the shared learn-more string, and DebuggingEvent supplies the
     * matching learnMoreUrl.
     */
    override val secondaryCta = translate("security_error.debugging.button.secondary",
            R.string.security_cta_learn_more)
    /**
     * The primary text uses the shared close-app string, in step with CLOSE_APP in DebuggingEvent.
     */
    override val buttonCta = translate("security_error.debugging.button.primary",
            R.string.security_cta_close_app)
    override val subBodyTitle = translate("security_error.debugging.sub_body.title",
            R.string.security_debugging_sub_body_title)
    /**
     * Exactly three examples, ordered from item_one through item_three.
     */
    override val subBodyContentExamples = listOf(
            translate("security_error.debugging.sub_body.item_one",
                    R.string.security_debugging_sub_body_item_1),
            translate("security_error.debugging.sub_body.item_two",
                    R.string.security_debugging_sub_body_item_2),
            translate("security_error.debugging.sub_body.item_three",
                    R.string.security_debugging_sub_body_item_3)
    )
    override val subBodyBottomDescription =
            translate("security_error.debugging.sub_body.bottom_desc",
                    R.string.security_debugging_sub_body_bottom_text)
}
