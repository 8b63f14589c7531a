/*
 * Limits and options returned by getAutoReloadConfig. maxReloadAmount defaults to 0, and every
 * other field stays null when unset.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

class GetAutoReloadConfigResult : MpResult(){
    var maxReloadAmount = 0
    var minThreshold: Int? = null
    var maxThreshold: Int? = null
    var cardBrands: List<String>? = null
    var cardTypes: List<String>? = null
    var reloadDenoms: List<Int>? = null
    var walletLimit: Int? = null
}
