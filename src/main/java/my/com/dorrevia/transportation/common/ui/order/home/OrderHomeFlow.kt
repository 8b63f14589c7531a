/*
 * Picks the order home behaviour for a service provider. valueOf searches a fixed pair of flows,
 * card and RFID, for a matching provider code, attaches the caller's order storage to that flow
 * and returns the shared instance. Subclasses decide which sections are shown, and the quotation
 * id is stored under a key formatted from the product code.
 */
package my.com.dorrevia.transportation.common.ui.order.home

import java.util.NoSuchElementException
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeFlow
import my.com.dorrevia.transportation.common.data.model.OrderPrice
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.ui.order.home.RfidOrderHomeFlow

abstract class OrderHomeFlow(serviceProviderCode: String, val productIconResId: Int, private val quotationIdKey: String) : OrderFlow(serviceProviderCode) {

    /**
     * Only valueOf sets this. The storage helpers throw on a flow that was not obtained through
     * valueOf, because the lateinit is still unset.
     */
    protected lateinit var orderStorage: OrderStorage

    abstract fun isOpenMgm(): Boolean

    /**
     * show or hide cash back note
     */
    abstract fun isShowCashbackNote(): Boolean

    open fun isHideConvenienceFee(convenienceFee: OrderPrice?): Boolean = false

    open fun isHideSst(): Boolean = false

    open fun isShowOrderSummaryTitle(): Boolean = false

    protected fun getQuotationIdKey(): String {
        return quotationIdKey
    }

    fun storageGetQuotationId(productCode: String): String = orderStorage.getQuotationId(getQuotationIdKey(productCode))

    fun storageSetQuotationId(productCode: String, quotationId: String?) =
            orderStorage.setQuotationId(getQuotationIdKey(productCode), quotationId)

    /**
     * quotationIdKey is a format pattern. For example, the pattern "quote_%s" with product code
     * "A1" gives the key "quote_A1".
     */
    private fun getQuotationIdKey(productCode: String): String = String.format(quotationIdKey, productCode)

    abstract fun provideTracker(page: Any): OrderHomeTracker

    companion object {

        private val list = listOf(
                CardOrderHomeFlow(),
                RfidOrderHomeFlow()
        )

        fun valueOf(serviceProviderCode: String, orderStorage: OrderStorage): OrderHomeFlow {
            list.forEach {
                if (it.serviceProviderCode == serviceProviderCode) {
                    // The instances are shared, so each call replaces the storage that earlier
                    // callers of the same flow see.
                    it.orderStorage = orderStorage
                    return it
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }

}
