/*
 * Lists the fixed outcomes of a secure-tap approval as singleton objects of one sealed type, each
 * Parcelable so an outcome can travel in a Bundle or Intent.
 */
package my.com.dorrevia.common.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
sealed class SecureTapApprovalState : Parcelable {
    @Parcelize
    object Approved : SecureTapApprovalState()

    @Parcelize
    object Rejected : SecureTapApprovalState()

    @Parcelize
    object Timeout : SecureTapApprovalState()

    @Parcelize
    object NotCurrentDevice : SecureTapApprovalState()

    @Parcelize
    object Error : SecureTapApprovalState()
}
