/*
 * Shows a server error dialog with an image, a translated title, content text that carries
 * clickable spans, and a close button that finishes the hosting activity. The nested i18n class
 * builds each text when it is read. The dialog hands that class the span click listener it gets
 * from its base class.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager.Companion.setLanguageSpanString
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class UnKnowErrorDialog : BaseImageTipsContentSpanDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null
    /**
     * Created lazily, so contentSpanClickListener is read only on first access. NONE gives no
     * synchronization for that first access.
     */
    override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) { CommonServerErrorI18n(contentSpanClickListener) }
    override val imageRes: Int by lazy(LazyThreadSafetyMode.NONE) { R.drawable.common_img_contingency }
    override val layoutMode: Int = 2

    override fun onPrimaryBtnClick() {
        activity?.finish()
    }

    private class CommonServerErrorI18n(val spanClickListener: SpanStringUtils.Listener) :
        ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate("money_packet.common_error.timeout.title",
                R.string.common_unknown_server_error_title)
        override val content: CharSequence
            get() = translate("money_packet.common_error.timeout.desc",
                R.string.common_unknown_server_error_desc)
                .let { setLanguageSpanString(ClientHelper.client.context, it, spanClickListener) }
        override val primaryBtnText: CharSequence
            get() = MoneyPacketCommonI18n.close

    }
}
