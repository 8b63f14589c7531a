/*
 * Serializable banner holding an image id and description id, both defaulting to zero.
 */
package my.com.dorrevia.transportation.card.data.model

import java.io.Serializable

data class CardBanner(
    var imageResId: Int = 0,
    var contentDesc: Int = 0
) : Serializable
