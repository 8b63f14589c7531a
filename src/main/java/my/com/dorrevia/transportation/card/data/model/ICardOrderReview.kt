/*
 * Memberless marker type whose implementers must satisfy Android's Parcelable contract.
 */
package my.com.dorrevia.transportation.card.data.model

import android.os.Parcelable

interface ICardOrderReview : Parcelable {

}
