/*
 * Wraps a single UserVoucherQueryListPagination value in a NetworkRestResponse subclass.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
class MyVoucherResponseDTO (
    val userVoucherQueryListPagination: UserVoucherQueryListPagination
): NetworkRestResponse()
