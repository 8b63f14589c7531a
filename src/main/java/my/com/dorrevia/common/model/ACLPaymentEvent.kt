/*
 * Immutable event that carries one fastjson JSONObject of payment parameters, which may be null.
 */
package my.com.dorrevia.common.model

import com.alibaba.fastjson.JSONObject

data class ACLPaymentEvent(val param: JSONObject?)
