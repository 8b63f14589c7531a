/*
 * OAuth event carrying an optional JSON payload, plus a cancel code.
 */
package my.com.dorrevia.ewallet.event

import com.alibaba.fastjson.JSONObject

const val AC_CANCEL_CODE = "1001"

data class TNGDOAuthEvent(val param: JSONObject?)
