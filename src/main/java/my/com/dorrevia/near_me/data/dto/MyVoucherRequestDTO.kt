/*
 * Carries a status string with a page number and page size as a NetworkRestRequest subclass.
 */
package my.com.dorrevia.near_me.data.dto

import com.google.errorprone.annotations.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
class MyVoucherRequestDTO(
    val status: String,
    val pageNum: Int,
    val pageSize: Int
): NetworkRestRequest()
