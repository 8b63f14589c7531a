/*
 * Two parcelable results the preview dialog posts, one for its close icon and one for its
 * preview-poster button.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PreviewPacketResultEvent : Parcelable {

    @Parcelize
    object DismissClick : PreviewPacketResultEvent()

    @Parcelize
    object PreviewClick : PreviewPacketResultEvent()
}
