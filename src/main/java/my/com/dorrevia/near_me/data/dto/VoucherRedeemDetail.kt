/*
 * Carries one voucher redemption's code, redeem time, countdown values and status, and derives the
 * expired and redeemed flags from the status string. The configured remaining time defaults to 600
 * seconds, which displays as 10 minutes.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoucherRedeemDetail(
    val voucherId :String ="",
    val voucherCodeId : String ?,
    val voucherCodeValue : String ?,
    val redeemTime:String ?,
    val remainingTime :Long = 0,
    val remainingConfigTime : Long = 10*60,
    val voucherOrderId: String  = "",
    val status : String = ""
) : Serializable{
    /**
     * The match is exact and case-sensitive, so a lower-case or empty status gives false.
     */
    fun isExpired() : Boolean{
        return status =="EXPIRED"
    }
    val hasRedeemed : Boolean
        get() = status == "REDEEMED"

    // Whole minutes of the configured remaining time.
    val remainingConfigTimeDisplay : String
        get() = (remainingConfigTime/60).toString()
}
