/*
 * Turns a JSON payment request into an auto-submitting POST form and returns the HTML with a few
 * selected fields. build walks every key. RequestURL becomes the form action and RefererURL is
 * only recorded; neither becomes an input. RefNo is recorded and also sent as an input, and every
 * other key becomes a hidden input. buildHtml then wraps the inputs in a form that script submits
 * on load.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.utils

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.util.optString

class AblReload3dsHtmlBuilder {

    /**
     * Fields start empty, so a request that lacks RefNo, RefererURL or RequestURL leaves that
     * field as an empty string.
     */
    class BuiltResult {
        var refNo = ""
        var refererURL = ""
        var requestURL = ""
        var html = ""
    }

    private fun htmlAttr(value: String?): String = TextUtils.htmlEncode(value.toString())

    private fun appendInputLabel(sb : StringBuilder,key : String, value : String) {
        sb.append("<input type=\"hidden\" name=\"${htmlAttr(key)}\" value=\"${htmlAttr(value)}\">")
    }

    private fun buildHtml(requestURL : String, inputLabels : String): String {
        val html = """
                  <html>
                    <head><META HTTP-EQUIV='content-type' CONTENT='text/html; charset=UTF-8'></head>
                    <title>loading</title>
                    <form method="POST" action="${htmlAttr(requestURL)}" name="ePayment">
                      $inputLabels
                    </form>
                    <script language="javascript">document.ePayment.submit();</script>
                 </html>
               """
        return html.trimIndent()
    }


    @Throws(Exception::class)
    fun build(iPayRequest : JSONObject) : BuiltResult {
        val result = BuiltResult()
        val sb = StringBuilder()
        // Inputs follow the order in which iPayRequest.keys yields them. buildHtml runs only after
        // this loop, so requestURL is known wherever that key appears.
        iPayRequest.keys.forEach {
            val value = iPayRequest.optString(it)
            when (it) {
                "RefererURL" -> result.refererURL = value
                "RefNo" -> {
                   result.refNo = value
                   appendInputLabel(sb,it,value)
                }
                "RequestURL" -> result.requestURL = value
                else -> {
                    appendInputLabel(sb,it,value)
                }
            }
        }
        result.html = buildHtml(result.requestURL,sb.toString())
        return result
    }




}
