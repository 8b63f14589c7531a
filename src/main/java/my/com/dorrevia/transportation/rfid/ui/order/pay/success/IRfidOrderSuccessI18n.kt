/*
 * Declares the title and message text for the RFID order-success content.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

interface IRfidOrderSuccessI18n {

    val titleRfidOrder: String

    val messageRfidOrder: String

}
