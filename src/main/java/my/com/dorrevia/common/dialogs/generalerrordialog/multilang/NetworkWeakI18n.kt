/*
 * Builds connection-error texts whose button labels depend on two constructor flags. The class is
 * open and isFullScreen is protected, so subclasses can read that flag and override texts.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.uikit_v2.R

open class NetworkWeakI18n(
    protected val isFullScreen: Boolean = true,
    private val isWeakConnectionWithSecondary: Boolean = true
) :
    ICommonImageTipsDialogI18n {
    /**
     * The body and title do not depend on either flag.
     */
    override val content: CharSequence get() = translate(
        key = "error_screen.connection.body",
        default = R.string.error_screen_connection_body
    )

    /**
     * Either flag being true gives cta1 here and cta2 as the secondary label. For example, with
     * false and false, the primary shows the cta2 text and the secondary is null, so a single
     * button remains.
     */
    override val primaryBtnText: CharSequence get() = if (isFullScreen || isWeakConnectionWithSecondary) translate(
        key = "error_screen.connection.cta1",
        default = R.string.error_screen_connection_positive_cta
    ) else translate(
        key = "error_screen.connection.cta2",
        default = R.string.error_screen_connection_negative_cta
    )

    /**
     * A null value here means no secondary label is supplied.
     */
    override val secondaryBtnText: CharSequence? get() =
        if (isFullScreen || isWeakConnectionWithSecondary)
            translate(
                key = "error_screen.connection.cta2",
                default = R.string.error_screen_connection_negative_cta
            )
        else null

    override val title: CharSequence get() = translate(
        key = "error_screen.connection.title",
        default = R.string.error_screen_connection_title)
}
