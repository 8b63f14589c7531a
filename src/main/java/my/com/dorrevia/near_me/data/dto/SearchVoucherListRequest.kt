/*
 * Describes a voucher search request for the network SDK: a keyword, a location, optional filters,
 * and a cursor for paging.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.annotations.SerializedName
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

/**
 * Under Gson the exclusion list is named excludeVoucherId; coordinates default to "0.0" each,
 * searchType to VOUCHER.
 */
@Keep
data class SearchVoucherListRequest(
    val keyword: String = "",
    val coordinates: Coordinates = Coordinates("0.0", "0.0"),
    val filters: JSONObject? = null,
    val voucherSearchAfter: String = "",
    @SerializedName("excludeVoucherId")
    val excludeVoucherIdList: JSONArray = JSONArray(),
    val searchType: String = "VOUCHER",
    val needPage: Boolean = false
): NetworkRestRequest()
