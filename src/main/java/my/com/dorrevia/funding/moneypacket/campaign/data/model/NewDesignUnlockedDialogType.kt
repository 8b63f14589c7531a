/*
 * Lists three dialog variants; @Parcelize lets a value be passed in an Android Bundle or Intent.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
enum class NewDesignUnlockedDialogType : Parcelable {
    STANDARD,
    PROGRESS,
    COMPLETION,
}
