/*
 * Defines one recent_transfers row, keyed by the non-null loginId, with the contact fields left
 * nullable. Both timestamps default to the current epoch milliseconds at the moment the object is
 * constructed, not when it is stored, and the table has no SQL defaults of its own.
 */
package my.com.dorrevia.funding.transfers.p2p.db.entity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_transfers")
@StabilityInferred(parameters = 1)
data class RecentTransferEntity(
    @PrimaryKey
    @ColumnInfo(name = "login_id")
    val loginId: String,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "mobile_number")
    val mobileNumber: String?,
    @ColumnInfo(name = "account_number")
    val accountNumber: String?,
    @ColumnInfo(name = "country_code")
    val countryCode: String?,
    @ColumnInfo(name = "last_transfer_time")
    val lastTransferTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()
)
