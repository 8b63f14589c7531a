/*
 * Supplies the delivery form's wording by pairing a translation key with a bundled string resource
 * id in each I18n value, resolved through the getString and setString helpers inherited from
 * OrderDeliveryInformationI18n. Five label getters override the base, one extra getter composes an
 * address-2 label with an optional marker, and the review-order button text is written straight
 * onto a passed view. The keys are file-private constants at the bottom.
 */
package my.com.dorrevia.transportation.card.ui.order.edit

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationI18n

class CardOrderDeliveryInfoEditI18n : OrderDeliveryInformationI18n() {
    override fun getLabelReceiverName(): String =
        getString(I18n(EV2_ORDER_DELIVERY_INFORMATION_RECEIVER_NAME, R.string.transportation_card_order_delivery_receiver_name))

    override fun getLabelMobileNumber(): String =
        getString(I18n(EV2_ORDER_DELIVERY_INFORMATION_MOBILE_NUMBER, R.string.transportation_card_order_delivery_mobile_number))

    override fun getLabelEmailAddress(): String =
        getString(I18n(EV2_ORDER_DELIVERY_INFORMATION_EMAIL_ADDRESS, R.string.transportation_card_order_delivery_email_address))

    override fun getLabelAddressLine1(): String =
        getString(I18n(EV2_ORDER_DELIVERY_INFORMATION_ADDRESS_1, R.string.transportation_card_order_delivery_address_1))

    override fun getLabelAddressLine2(): String =
        getString(I18n(EV2_ORDER_DELIVERY_INFORMATION_ADDRESS_2, R.string.transportation_card_order_delivery_address_2))

    /**
     * Resolves the address-2 label and the optional marker as two separate lookups, then joins
     * them with one space, so each can be translated on its own.
     */
    fun getLabelAddressLine2Optional(): String =
        getLabelAddressLine2() + " " + getString(I18n(EV2_ORDER_DELIVERY_INFORMATION_ADDRESS_2_OPTIONAL, R.string.transportation_card_order_delivery_address_2_optional))

    /**
     * Unlike the getters, this writes the resolved text onto the given view instead of returning
     * it.
     */
    override fun setBtnReviewOrder(view: View) {
        setString(view, I18n(EV2_ORDER_DELIVERY_INFORMATION_REVIEW_ORDER, R.string.transportation_card_order_delivery_review_order_btn))
    }
}

// delivery information
private const val EV2_ORDER_DELIVERY_INFORMATION_RECEIVER_NAME = "tngcard.order.delivery.information.receiver_name"
/**
 * Top-level private constants are visible only in this file; each is used as the first I18n
 * argument, beside its matching R.string id.
 */
private const val EV2_ORDER_DELIVERY_INFORMATION_MOBILE_NUMBER = "tngcard.order.delivery.information.mobile_number"
private const val EV2_ORDER_DELIVERY_INFORMATION_EMAIL_ADDRESS = "tngcard.order.delivery.information.email_address"
private const val EV2_ORDER_DELIVERY_INFORMATION_ADDRESS_1 = "tngcard.order.delivery.information.address_1"
private const val EV2_ORDER_DELIVERY_INFORMATION_ADDRESS_2 = "tngcard.order.delivery.information.address_2"
private const val EV2_ORDER_DELIVERY_INFORMATION_ADDRESS_2_OPTIONAL = "tngcard.order.delivery.information.address_2_optional"
private const val EV2_ORDER_DELIVERY_INFORMATION_REVIEW_ORDER = "tngcard.order.delivery.information.review_order"
