package my.com.dorrevia.funding.reload.homeentry.result.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.fund.TngAmount

/**
 * The amounts a reload result breaks down: what went into the wallet, the admin fee on top (the
 * total paid is their sum), the fee rate as the server gave it, and the international-card or Amex
 * details when the fee came from those.
 */
@Parcelize
data class BreakdownModel(
    val topUpAmount: TngAmount,
    val adminFeeAmount: TngAmount,
    val adminFeeRate: String?,
    val intlCard: IntlCardReloadInfo?,
    val amexAdminFee: TngAmount?
) : Parcelable
