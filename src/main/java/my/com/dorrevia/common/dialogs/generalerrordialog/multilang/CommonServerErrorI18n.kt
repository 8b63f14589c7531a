/*
 * Supplies the title, body and button labels for a server error through the
 * ICommonImageTipsDialogI18n contract. Each text is looked up by a translation key, with a string
 * resource passed as the default. Every property is a getter, so each read runs the lookup again.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * The listener defaults to null, so callers that need no span clicks can construct this without
 * arguments.
 */
class CommonServerErrorI18n(private val spanClickListener: SpanStringUtils.Listener? = null) :
    ICommonImageTipsDialogI18n {

    override val content: CharSequence
        get() {
            // Only the body goes through TNGLanguageStoreManager with the app context and the
            // listener; the title and button labels are plain translated text.
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                translate(
                    key = "base.server.error.alert.message",
                    default = R.string.common_unknown_server_error_desc
                ), spanClickListener
            )
        }

    override val primaryBtnText: CharSequence get() = translate(
        key = "base.server.error.alert.button.close",
        default = R.string.common_btn_close,
    )
    /**
     * This has no key of its own and reuses the shared defaultSubtitle helper.
     */
    override val secondaryBtnText: CharSequence? get() = defaultSubtitle()

    override val title: CharSequence get() = translate(
        key = "base.server.error.alert.title",
        default = R.string.common_unknown_server_error_title)
}
