/*
 * Base for the texts of a security error screen. Subclasses give the screen-specific strings,
 * while the shared labels come from common keys.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

abstract class SecurityBaseI18n {
    abstract val title: String

    abstract val body: String

    abstract val illustratorId: Int

    abstract val secondaryCta: String

    abstract val buttonCta: String

    abstract val subBodyTitle: String

    /**
     * This is lazy, so it is translated on first read rather than at construction.
     */
    open val viewMore: String by lazy {
        translate("security_error.sub_body.view_more", R.string.security_sub_body_view_more)
    }

    open val viewLess: String by lazy {
        translate("security_error.sub_body.view_less", R.string.security_sub_body_view_less)
    }

    abstract val subBodyContentExamples: List<String>

    abstract val subBodyBottomDescription: String

    /**
     * Unlike viewMore, this is evaluated in the base constructor, before any subclass initializer
     * runs.
     */
    open val stickyTopBannerText =
        translate("security_error.sub_body.sticky_top_desc", R.string.security_sticky_top_text)

    open val learnHowToKeepDeviceSafe = translate(
        "security_error.sub_body.learn_how_to_keep_device_safe",
        R.string.security_learn_how_to_keep_device_safe
    )
}
