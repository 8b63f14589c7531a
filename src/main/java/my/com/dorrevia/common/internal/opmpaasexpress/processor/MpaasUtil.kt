/*
 * Builds the mPaaS request envelope, a one-element JSON array holding
 * {"_requestBody":{"header":{...},...}}, where the header carries a random UUID request id and a
 * timestamp. Callers shape the rest of the outer object through a callback. They can place the
 * parsed body under "body" or use ADD_FIELD_TO_OUTER_BODY to copy its fields to the top level. The
 * shared formatter writes a colon into the zone offset and removes it again when parsing.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import my.com.dorrevia.common.util.LogUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MpaasUtil {
    fun toMpaasJson(
        body: String,
        customerAction: (outBody: JSONObject, innerBody: JSONObject) -> Unit
    ): String {
        val json = JSONObject()
        val outJson = JSONObject()
        val array = JSONArray()
        try {
            val header = JSONObject()
            val objectBody = JSONObject(body)
            header.put("reqMsgId", UUID.randomUUID().toString())
            // SimpleDateFormat keeps mutable state, so formatting is serialized on the object's
            // lock.
            header.put("reqTime", synchronized(MpaasUtil) { dateFormat.format(Date(System.currentTimeMillis())) })
            outJson.put("header", header)
            customerAction.invoke(outJson, objectBody)
            json.put("_requestBody", outJson)
            array.put(json)
        } catch (e: JSONException) {
            LogUtils.i("toMpaasJson json===$e")
        }
        val toString = array.toString()
        LogUtils.i("toMpaasJson json===$toString")
        return toString
    }

    /**
     * Copies every top-level field of the inner body into the outer object and overwrites keys
     * that already exist there, such as "header".
     */
    val ADD_FIELD_TO_OUTER_BODY: (outBody: JSONObject, innerBody: JSONObject) -> Unit =
        { outBody, innerBody ->
            val keys: Iterator<String> = innerBody.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                val value: Any = innerBody.get(key)
                outBody.put(key, value)
            }
        }

    // ISO-8601 style format with a colon inside the zone offset (e.g. +08:00)
    private var dateFormat: SimpleDateFormat =
        object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") {
            override fun format(
                date: Date,
                toAppendTo: StringBuffer,
                pos: FieldPosition
            ): StringBuffer {
                // After formatting, the offset's last two digits sit at the end of the buffer, so
                // a colon is inserted before them: +0800 becomes +08:00.
                return super.format(date, toAppendTo, pos).insert(toAppendTo.length - 2, ":")
            }

            // Removes that colon before parsing: a string longer than 3 characters loses its
            // third-to-last character, so +08:00 becomes +0800 again.
            override fun parse(str: String, pos: ParsePosition): Date {
                return super.parse(
                    if (str.length > 3) str.substring(
                        0,
                        str.length - 3
                    ) + str.substring(str.length - 2) else str, pos
                )
            }
        }
}
