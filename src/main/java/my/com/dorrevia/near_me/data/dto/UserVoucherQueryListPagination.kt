/*
 * Serializable page of a user's voucher entries plus its pagination info.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class UserVoucherQueryListPagination (
    val userVoucherDetail: List<UserVoucherDetailList> = emptyList(),
    val pagination: PageResInfo
): Serializable {
}
