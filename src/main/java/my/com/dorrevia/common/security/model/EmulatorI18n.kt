/*
 * Supplies the emulator error screen's texts and illustration. Each text is taken from translate
 * with a key under security_error.emulator and a string resource id. Values are computed once in
 * the constructor, so they keep the language that was active at that moment.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class EmulatorI18n : SecurityBaseI18n() {
    override val title = translate("security_error.emulator.title", R.string.security_emulator_title)
    override val body = translate("security_error.emulator.body", R.string.security_emulator_body)
    override val illustratorId = R.drawable.security_emulator_error_image
    override val secondaryCta = translate("security_error.emulator.button.secondary",
            R.string.security_cta_learn_more)
    /**
     * The shared close-app string, paired with CLOSE_APP in EmulatorEvent.
     */
    override val buttonCta = translate("security_error.emulator.button.primary",
            R.string.security_cta_close_app)
    override val subBodyTitle = translate("security_error.emulator.sub_body.title",
            R.string.security_emulator_sub_body_title)
    /**
     * Three items in a fixed order; adding one needs both a new key and a new string resource.
     */
    override val subBodyContentExamples = listOf(
            translate("security_error.emulator.sub_body.item_one",
                    R.string.security_emulator_sub_body_item_1),
            translate("security_error.emulator.sub_body.item_two",
                    R.string.security_emulator_sub_body_item_2),
            translate("security_error.emulator.sub_body.item_three",
                    R.string.security_emulator_sub_body_item_3)
    )
    override val subBodyBottomDescription =
            translate("security_error.emulator.sub_body.bottom_desc",
                    R.string.security_emulator_sub_body_bottom_text)
}
