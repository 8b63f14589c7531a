/*
 * Texts for a rate-limit error, each looked up by an error_screen.rate_limit key with a uikit_v2
 * resource as the default. The class has no state, and it is open so subclasses can override
 * single labels.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.uikit_v2.R

open class RateLimitI18n : ICommonImageTipsDialogI18n {
    override val content: CharSequence get() = translate(
        key = "error_screen.rate_limit.body",
        default = R.string.error_screen_rate_limit_body
    )
    override val primaryBtnText: CharSequence get() = translate(
        key = "error_screen.rate_limit.cta",
        default = R.string.error_screen_rate_limit_cta
    )
    /**
     * The only label without a rate-limit key; it comes from defaultSubtitle.
     */
    override val secondaryBtnText: CharSequence? get() = defaultSubtitle()

    override val title: CharSequence get() = translate(
        key = "error_screen.rate_limit.title",
        default = R.string.error_screen_rate_limit_title)
}
