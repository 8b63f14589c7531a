/*
 * Memberless marker type whose implementers must be java.io.Serializable.
 */
package my.com.dorrevia.transportation.card.data.model

import java.io.Serializable

interface ICardOrderCheckOut : Serializable {
}
