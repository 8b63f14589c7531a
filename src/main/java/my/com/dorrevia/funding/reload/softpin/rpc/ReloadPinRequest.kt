/*
 * Request to redeem a reload PIN, with default merchant id and remarks.
 */
package my.com.dorrevia.funding.reload.softpin.rpc

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

/**
 * Each default applies only when the argument is omitted. refNo is then empty and fundType is
 * null.
 */
@StabilityInferred(parameters = 0)
class ReloadPinRequest(
    val pinCode: String,
    val mid: String = "ER000004",
    val remarks: String = "TnG Reload PIN",
    val refNo: String = "",
    val fundType: String? = null
) : MpLoginRequest()
