/*
 * Supplies localized text for the card order list screen. The list title and empty-state title are
 * built here, and the intro header strings are delegated to an `ICardOrderListIntroI18n`, which by
 * default is `CardOrderListIntroI18n`. Each string is an `I18n` pairing a remote key with a local
 * string resource. `clear` clears this object and then the delegate.
 */
package my.com.dorrevia.transportation.card.ui.order.list

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.list.OrderListI18n

internal class CardOrderListI18n(
    private val introI18n: ICardOrderListIntroI18n = CardOrderListIntroI18n()
) : OrderListI18n(), ICardOrderListIntroI18n by introI18n {

    internal companion object {

        private const val TNG_CARD_ORDER_LIST_EMPTY_TITLE: String =
            "tngcard.order.list.empty.title"

    }

    /**
     * RFID order list title
     */
    val listTitle: String
        get() = getString(i18n = provideListTitleI18n())

    /**
     * RFID order list title i18n
     */
    private fun provideListTitleI18n(): I18n {
        // The title getter and `setListTitle` both use this, so both read the same key and
        // resource.
        return I18n(
            key = "rfid.list.order.title",
            localId = R.string.transportation_rfid_list_order_title
        )
    }

    /**
     * Card order list empty title
     */
    fun setListEmptyTitle(view: View) {
        setString(
            view,
            I18n(
                key = TNG_CARD_ORDER_LIST_EMPTY_TITLE,
                localId = R.string.transportation_card_order_list_empty_title
            )
        )
    }

    /**
     * RFID order list title
     */
    fun setListTitle(view: View) {
        setString(
            view = view,
            i18n = provideListTitleI18n()
        )
    }

    /**
     * Clear
     */
    override fun clear() {
        // The delegate is a separate object, so clearing the superclass does not reach it and it
        // must be cleared here.
        super.clear()

        introI18n.clear()
    }
}
