/*
 * Declares a top-up scene code and the card terms-and-conditions page address.
 */
package my.com.dorrevia.transportation.card.ui.order.review

const val TOP_UP_SCENE = "NRM_RELOAD"
const val EV2_PURCHASE_URL_TNC = "https://www.cardissuer.example/terms-conditions/card-tnc"
