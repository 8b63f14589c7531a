/*
 * Parcelable holder for merchant, packet and user identifiers plus display fields; @Parcelize
 * generates the parcel code from the constructor properties.
 */
package my.com.dorrevia.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MmpDetailInfo(
    var merchantId: String? = null,
    var operatorId: String? = null,
    var merchantMoneyPacketId: String? = null,
    var activityId: String? = null,
    var userId: String? = null,

    var merchantName: String? = null,
    var validDate: String? = null,
    var totalAmount: Long? = null,
    var totalPackets: String? = null,
    var wishes: String? = null,
    var moneyPacketCreatorId: String? = null,
    var merchantType: String? = null,
    var userType: String? = null
) : Parcelable {
    /**
     * True when any of the four display fields is null, empty or whitespace only, so a blank
     * wishes alone is enough; totalAmount and the ids are not checked.
     */
    fun needQueryApi(): Boolean {
        return merchantName.isNullOrBlank() || validDate.isNullOrBlank() ||
            totalPackets.isNullOrBlank() || wishes.isNullOrBlank()
    }
}
