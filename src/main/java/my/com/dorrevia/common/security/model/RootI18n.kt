/*
 * Supplies the texts for the rooted-device error screen under the security_error.rooting key
 * prefix, each paired with its string resource in translate. The values are computed once, at
 * construction. The two buttons reuse the shared learn-more and close-app resources rather than
 * root-specific ones.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class RootI18n : SecurityBaseI18n() {
    override val title = translate("security_error.rooting.title", R.string.security_root_title)
    override val body = translate("security_error.rooting.body", R.string.security_root_body)
    override val illustratorId = R.drawable.security_root_error_image
    override val secondaryCta =
        translate("security_error.rooting.button.secondary", R.string.security_cta_learn_more)
    override val buttonCta =
        translate("security_error.rooting.button.primary", R.string.security_cta_close_app)
    override val subBodyTitle =
        translate("security_error.rooting.sub_body.title", R.string.security_root_sub_body_title)
    /**
     * There are exactly three examples. The keys item_one to item_three map to resources 1 to 3 in
     * that order.
     */
    override val subBodyContentExamples = listOf(
        translate("security_error.rooting.sub_body.item_one", R.string.security_root_sub_body_item_1),
        translate("security_error.rooting.sub_body.item_two", R.string.security_root_sub_body_item_2),
        translate("security_error.rooting.sub_body.item_three", R.string.security_root_sub_body_item_3)
    )
    override val subBodyBottomDescription =
        translate("security_error.rooting.sub_body.bottom_desc", R.string.security_root_sub_body_bottom_text)
}
