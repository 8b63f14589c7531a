/*
 * Supplies the texts of the RFID termination failure dialog. The title and the primary-button
 * label are read with getString from an I18n pair of translation key and bundled string resource.
 * The message is resolved with translate and then turned into a span string, using the client
 * context and the optional click listener. Every interface property is a getter, so each read
 * fetches its text again.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal.result

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class RfidTerminalFailI18n(val contentSpanClickListener: SpanStringUtils.Listener? = null) :
    TransportationI18nLifecycleObserver(),
    ICommonImageTipsDialogI18n {

    companion object {
        private const val RFID_TERMINATION_UNABLE_MESSAGE = "rfid.termination.unable.message"
        private const val RFID_TERMINATION_UNABLE_TITLE = "rfid.termination.unable.title"
        private const val RFID_LIST_TERMINATION_OK = "rfid.list.termination.ok"
    }

    /**
     * Rebuilt on every read; when contentSpanClickListener is null, the span builder receives
     * null.
     */
    val rfidTerminationUnableMessage: CharSequence
        get() {
            val content = translate(
                RFID_TERMINATION_UNABLE_MESSAGE,
                R.string.transportation_rfid_termination_unable_message
            )
            // Uses the context held by ClientHelper's client, not a dialog or activity context.
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.getClient().context,
                content, contentSpanClickListener
            )
        }

    fun getRfidTerminationUnableTitle(): String {
        // Pairs the remote key with the bundled resource id, and getString resolves the pair.
        return getString(
            I18n(
                RFID_TERMINATION_UNABLE_TITLE,
                R.string.transportation_rfid_termination_unable_title
            )
        )
    }

    fun getRfidListTerminationOk(): String {
        return getString(
            I18n(
                RFID_LIST_TERMINATION_OK,
                R.string.transportation_rfid_list_termination_ok
            )
        )
    }

    override val content: CharSequence get() {
        return rfidTerminationUnableMessage
    }

    override val title: String get() {
        return getRfidTerminationUnableTitle()
    }

    override val primaryBtnText: String get() {
        return getRfidListTerminationOk()
    }

    /**
     * The secondary label comes from the shared defaultSubtitle helper, not from a key of this
     * class.
     */
    override val secondaryBtnText: CharSequence? get() {
        return defaultSubtitle()
    }


}
