package my.com.dorrevia.transportation.card.ui.order.home

/**
 * # ProductPrice
 */
data class ProductPrice(
  val quantity: Long,
  val price: Long,
  val isDisableButton: Boolean
)
