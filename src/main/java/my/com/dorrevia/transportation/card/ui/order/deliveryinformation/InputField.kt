/*
 * Names the eight delivery form inputs; ordinals follow the declared order.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

enum class InputField {
    RECEIVER_NAME,
    MOBILE_NUMBER,
    EMAIL,
    ADDRESS_1,
    ADDRESS_2,
    CITY,
    STATE,
    POSTCODE
}
