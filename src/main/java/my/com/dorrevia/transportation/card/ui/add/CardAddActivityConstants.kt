package my.com.dorrevia.transportation.card.ui.add

private const val MGM_TNC =
  "https://www.wallet.example/terms-conditions/unlimited-50-paydirect-cashback-campaign"
private const val CARD_NUM_MAX_LENGTH = 10
/**
 * Two more than the plain maximum of 10, leaving room for placeholder characters.
 */
private const val CARD_NUM_MAX_WITH_PLACEHOLDER = 12
private const val CARD_NAME_LENGTH = 17
