/*
 * Carries the tapped transit card and an optional error response, which defaults to null.
 */
package my.com.dorrevia.transportation.card.ui.tap

import my.com.dorrevia.transportation.card.bridge.common.ErrorResponse
import my.com.dorrevia.transportation.card.data.model.TransitCard

data class CardTapEvent(val card: TransitCard, val errorResponse: ErrorResponse? = null)
