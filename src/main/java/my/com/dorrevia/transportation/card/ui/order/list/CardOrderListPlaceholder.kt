package my.com.dorrevia.transportation.card.ui.order.list

/**
 * 空的占位类。
 */
class CardOrderListPlaceholder
