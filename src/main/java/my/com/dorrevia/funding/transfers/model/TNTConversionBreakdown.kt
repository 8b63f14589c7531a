/*
 * Parcelable record of a conversion amount, an admin fee and an optional fee rate; @Parcelize
 * generates the parcel code so it can travel in Android bundles.
 */
package my.com.dorrevia.funding.transfers.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.common.fund.TngAmount

@Parcelize
class TNTConversionBreakdown(
    val convertAmount: TngAmount,
    val adminFee: TngAmount,
    val adminFeeRate: String?
) : Parcelable
