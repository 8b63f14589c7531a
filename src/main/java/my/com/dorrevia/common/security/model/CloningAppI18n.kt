/*
 * Supplies the texts and illustration for the cloning-app error screen. Each text is resolved
 * through translate from a dotted key under security_error.cloning_app and a string resource id.
 * All values are set once when the object is built, so an existing instance does not reflect a
 * later language change.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class CloningAppI18n : SecurityBaseI18n() {
    override val title = translate("security_error.cloning_app.title",
            R.string.security_cloning_app_title)
    override val body = translate("security_error.cloning_app.body",
            R.string.security_cloning_app_body)
    override val illustratorId = R.drawable.security_multibox_error_image
    override val secondaryCta = translate("security_error.cloning_app.button.secondary",
            R.string.security_cta_learn_more)
    /**
     * The primary text reuses the shared close-app string, which matches the CLOSE_APP
     * buttonBehavior set in CloningAppEvent.
     */
    override val buttonCta = translate("security_error.cloning_app.button.primary",
            R.string.security_cta_close_app)
    override val subBodyTitle = translate("security_error.cloning_app.sub_body.title",
            R.string.security_cloning_app_sub_body_title)
    /**
     * Three example items in a fixed order, from item_one to item_three.
     */
    override val subBodyContentExamples = listOf(
            translate("security_error.cloning_app.sub_body.item_one",
                    R.string.security_cloning_app_sub_body_item_1),
            translate("security_error.cloning_app.sub_body.item_two",
                    R.string.security_cloning_app_sub_body_item_2),
            translate("security_error.cloning_app.sub_body.item_three",
                    R.string.security_cloning_app_sub_body_item_3)
    )
    override val subBodyBottomDescription =
            translate("security_error.cloning_app.sub_body.bottom_desc",
                    R.string.security_cloning_app_sub_body_bottom_text)
}
