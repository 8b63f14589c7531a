/*
 * Mutable size and coordinates; reassigning a field changes equals and hashCode.
 */
package my.com.dorrevia.transportation.card.data.model

data class Position(
    var width: Int,
    var height: Int,
    var positionX: Int,
    var positionY: Int
)
