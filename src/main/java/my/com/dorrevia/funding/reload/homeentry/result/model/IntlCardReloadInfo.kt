package my.com.dorrevia.funding.reload.homeentry.result.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A reload paid with an international card: whether it was a credit card (else debit). */
@Parcelize
data class IntlCardReloadInfo(val isCreditCard: Boolean) : Parcelable
