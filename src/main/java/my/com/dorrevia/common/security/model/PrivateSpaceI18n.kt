/*
 * Supplies the texts for the private-space error screen, each obtained from translate using a
 * dotted key and a string resource. All of them are plain vals, so every translate call runs once,
 * when the object is built, which happens as PrivateSpaceEvent is constructed. An existing
 * instance keeps the strings it got at that moment.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class PrivateSpaceI18n : SecurityBaseI18n() {
    override val title =
        translate("security_error.private_space.title", R.string.security_private_space_title)

    override val body =
        translate("security_error.private_space.body", R.string.security_private_space_body)

    /**
     * This is a drawable resource and is not passed through translate.
     */
    override val illustratorId = R.drawable.security_private_space_error_image

    override val secondaryCta = translate(
        "security_error.private_space.button.secondary",
        R.string.security_cta_learn_more
    )

    override val buttonCta = translate(
        "security_error.private_space.button.primary",
        R.string.security_cta_close_app
    )

    override val subBodyTitle = translate(
        "security_error.private_space.sub_body.title",
        R.string.security_private_space_sub_body_title
    )

    /**
     * There are three examples in fixed order. The key suffixes item_one to item_three match the
     * resource suffixes 1 to 3.
     */
    override val subBodyContentExamples = listOf(
        translate(
            "security_error.private_space.sub_body.item_one",
            R.string.security_private_space_sub_body_item_1
        ),
        translate(
            "security_error.private_space.sub_body.item_two",
            R.string.security_private_space_sub_body_item_2
        ),
        translate(
            "security_error.private_space.sub_body.item_three",
            R.string.security_private_space_sub_body_item_3
        )
    )

    override val subBodyBottomDescription = translate(
        "security_error.private_space.sub_body.bottom_desc",
        R.string.security_private_space_sub_body_bottom_text
    )
}
