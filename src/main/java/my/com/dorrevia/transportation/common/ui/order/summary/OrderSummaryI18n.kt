/*
 * Supplies the localized texts of the order summary screens, each pairing a dotted lookup key with
 * a bundled string resource in an I18n value. Getters return the text through the inherited
 * getString, while setters hand a view to setString so the parent observer applies the text. Open
 * members let a subclass swap in other keys or resources, and the rest are fixed.
 */
package my.com.dorrevia.transportation.common.ui.order.summary

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

open class OrderSummaryI18n : TransportationI18nLifecycleObserver() {

    /**
     * Keys and resource ids are paired by hand, and their names do not always match; for example,
     * the SST percentage key goes with transportation_rfid_order_sst.
     */
    companion object {
        private const val RFID_ORDER_SST_PERCENTAGE = "rfid.order.sst.percentage"
        private const val RFID_ORDER_CONVENIENCE_COST_VALUE = "rfid.order.convenience.cost.value"
        private const val RFID_ORDER_SHIPPING_ADDRESS = "rfid.order.shipping.address"
        private const val RFID_ORDER_SELLING_PRICE = "rfid.order.selling.price"
        private const val RFID_ORDER_SHIPPING_FEES = "rfid.order.shipping.fees"
        private const val RFID_ORDER_REVIEW_QUANTITY = "rfid.order.review.quantity"

        private const val RFID_LIST_FAQ = "rfid.list.faq"
        private const val RFID_LIST_ORDER_SUMMARY_TITLE = "rfid.list.order.summary.title"
        private const val RFID_LIST_ORDER_SUMMARY_ORDER_STATUS_DESC =
            "rfid.list.order.summary.order.status.description"
        private const val RFID_LIST_ORDER_SUMMARY_PAID_ON = "rfid.list.order.summary.paid.on"
        private const val RFID_LIST_ORDER_SUMMARY_ORDER_ID = "rfid.list.order.summary.order.id"
        private const val RFID_LIST_ORDER_SUMMARY_AMOUNT_PAID =
            "rfid.list.order.summary.amount.paid"
        private const val RFID_LIST_ORDER_SUMMARY_RFID_TAGS = "rfid.list.order.summary.rfid.tags"
        private const val RFID_LIST_ORDER_SUMMARY_RFID_TAGS_EMPTY =
            "rfid.list.order.summary.rfid.tags.empty"
        private const val RFID_LIST_ORDER_SUMMARY_CONSIGNMENT_ID =
            "rfid.list.order.summary.consignment.id"
        private const val RFID_LIST_ORDER_SUMMARY_CONSIGNMENT_STATUS_PROCESSING =
            "rfid.list.order.summary.consignment.status.processing"
    }

    /**
     * Open so a subclass can give another title; the default is the RFID list order summary title.
     */
    open fun getTitle(): String {
        return getString(
            I18n(
                RFID_LIST_ORDER_SUMMARY_TITLE,
                R.string.transportation_rfid_list_order_summary_title
            )
        )
    }

    fun getSst(): String {
        return getString(
            I18n(
                RFID_ORDER_SST_PERCENTAGE,
                R.string.transportation_rfid_order_sst
            )
        )
    }

    /**
     * The subtitle reuses the FAQ text key, not a summary-specific one.
     */
    fun getSubTitle(): String {
        return getString(
            I18n(
                RFID_LIST_FAQ,
                R.string.transportation_rfid_list_faq
            )
        )
    }

    /**
     * Setters leave applying the text to setString. The open setters are amount paid, shipping
     * address, shipping fees, paid on and order id, so these are the labels a subclass may change.
     */
    open fun setAmountPaid(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_AMOUNT_PAID,
                R.string.transportation_rfid_list_order_summary_amount_paid
            )
        )
    }

    open fun setShippingAddress(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_SHIPPING_ADDRESS,
                R.string.transportation_rfid_order_shipping_address
            )
        )
    }

    fun setConvenienceCostValue(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_CONVENIENCE_COST_VALUE,
                R.string.transportation_rfid_order_convenience_cost_value
            )
        )
    }

    fun setSellingPrice(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_SELLING_PRICE,
                R.string.transportation_rfid_order_selling_price
            )
        )
    }

    open fun setShippingFees(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_SHIPPING_FEES,
                R.string.transportation_rfid_order_shipping_fees
            )
        )
    }

    /**
     * The quantity text is keyed as a review text but paired with the plain order quantity
     * resource.
     */
    fun setQuantity(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_REVIEW_QUANTITY,
                R.string.transportation_rfid_order_quantity
            )
        )
    }

    open fun setPaidOn(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_PAID_ON,
                R.string.transportation_rfid_list_order_summary_paid_on
            )
        )
    }

    fun setOrderStatusDescription(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_ORDER_STATUS_DESC,
                R.string.transportation_rfid_list_order_summary_order_status_description
            )
        )
    }

    open fun setOrderId(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_ORDER_ID,
                R.string.transportation_rfid_list_order_summary_order_id
            )
        )
    }

    /**
     * OrderSummaryAdapter calls the four setters from here down on every bound row, for the tag
     * title, the empty-tag text, the consignment title and the status.
     */
    fun setRfidTags(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_RFID_TAGS,
                R.string.transportation_rfid_list_order_summary_rfid_tags
            )
        )
    }

    fun setRfidTagsEmpty(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_RFID_TAGS_EMPTY,
                R.string.transportation_rfid_list_order_summary_rfid_tags_empty
            )
        )
    }

    fun setConsignmentId(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_CONSIGNMENT_ID,
                R.string.transportation_rfid_list_order_summary_consignment_id
            )
        )
    }

    /**
     * The resource name drops the consignment status part that the key has, and the adapter sets
     * this view's text again right after, from the item's own status.
     */
    fun setConsignmentStatusProcessing(view: View) {
        setString(
            view, I18n(
                RFID_LIST_ORDER_SUMMARY_CONSIGNMENT_STATUS_PROCESSING,
                R.string.transportation_rfid_list_order_summary_processing
            )
        )
    }
}
