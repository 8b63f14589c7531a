/*
 * Unwraps a MAS reply held in a BaseResult. For code "000" it parses data as JSON, copies "msg"
 * into message, maps "flag" true or false to statusCode "00" or "-6000", replaces data with
 * "bodys" and returns the serialized result. Any other code, or null data, becomes an
 * OpMpException.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.internal.opmpaasexpress.BaseResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

internal fun dealMasResult(masData: BaseResult) = run {
    if ("000" == masData?.code) {
        val masJson = masData?.data?.let {
            val masObject = JSON.parse(it) as JSONObject
            masData.message = (masObject.getString("msg"))
            masData.statusCode = (if (masObject.getBoolean("flag")) "00" else "-6000")
            masData.data = (masObject.getString("bodys"))
            masData.toJson()
        } ?: ""
        if (!masJson.isNullOrEmpty()) {
            return@run masJson
        }
    }
    throw OpMpException(masData.code.toValidString(), masData.msg.toValidString())
}
