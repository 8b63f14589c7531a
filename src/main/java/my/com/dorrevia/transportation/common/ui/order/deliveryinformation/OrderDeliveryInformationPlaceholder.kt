/*
 * Declares an empty class with no members, constructor or behavior.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

class OrderDeliveryInformationPlaceholder
