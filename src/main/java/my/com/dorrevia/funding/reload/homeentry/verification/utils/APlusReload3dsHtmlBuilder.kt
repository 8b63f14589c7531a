/*
 * Builds an HTML page that carries a RedirectUrlInfo as a form, which script submits when the page
 * loads. build supplies the form's method, action and optional enctype. buildInputParams turns the
 * params string into hidden inputs: it asks getQueryParameterKeys for the names and
 * getQueryParameterValue for each name's value. Every value placed in the markup is HTML-encoded
 * through htmlAttr.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.utils

import android.net.Uri
import android.text.TextUtils

import java.util.Collections

import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo

class APlusReload3dsHtmlBuilder : Reload3dsHtmlBuilder {

    private fun htmlAttr(value: String?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Null or empty params yield no inputs. The whole string is URL-decoded once before parsing,
     * and each value is decoded once more. For a=1&a=2 only one input is written: name a, value 1.
     */
    private fun buildInputParams(params: String?) : String{
        if(params.isNullOrEmpty()) return ""
        val decodeParams = EncodeUtils.urlDecode(params)
        val sb = StringBuilder()
        val keySet = decodeParams.getQueryParameterKeys()
        keySet.forEach { key ->
            val value = decodeParams.getQueryParameterValue(key)
            sb.append("<input type=\"hidden\" name=\"${htmlAttr(key)}\" value=\"${htmlAttr(EncodeUtils.urlDecode(value))}\">")
        }
        return sb.toString()
    }

    private fun getContentType(info: RedirectUrlInfo): String {
        info.contentType.let {
            return if (info.contentType.isNullOrEmpty()) {
                ""
            } else {
                "enctype=\"${htmlAttr(info.contentType)}\""
            }
        }
    }

    /**
     * Each '&'-separated pair contributes the text before its first '=', or the whole pair if it
     * has no '='. That text is Uri-decoded. For a=1&b&c=3 this gives a, b, c in first-seen order.
     * Repeated names are dropped. An empty string still yields one empty name, because the
     * do-while body runs once.
     */
    private fun String.getQueryParameterKeys(): Set<String> {
        val query = this
        val names = LinkedHashSet<String>()
        var start = 0
        do {
            var next = query.indexOf('&', startIndex = start)
            var end = if (next == -1) query.length else next

            // Parse the name.
            var separator = query.indexOf('=', startIndex = start)
            if (separator > end || separator == -1) {
                separator = end
            }

            val name = query.substring(start, separator)
            names.add(Uri.decode(name))
            // Move start to end of name.
            start = end + 1
        } while (start < query.length)
        return Collections.unmodifiableSet(names)
    }

    /**
     * Returns the value of the first pair whose raw name equals key. A bare name with no '=' gives
     * an empty string, and null means no pair matched. In a=1&b&c=3, key b gives an empty string
     * and key c gives 3.
     */
    private fun String.getQueryParameterValue(key: String): String? {
        val query = this
        val length = query.length
        var start = 0
        do {
            val nextAmpersand = query.indexOf('&', startIndex = start)
            val end = if (nextAmpersand != -1) nextAmpersand else length

            val separator = query.indexOf('=', startIndex = start)
            if (separator > end || separator == -1) {
                // no '=' so the whole string is the name
                if (end - start == key.length
                    && query.regionMatches(
                        start,
                        key,
                        0,
                        key.length
                    )){
                    return ""
                }
            } else if (separator - start == key.length &&
                query.regionMatches(
                    start,
                    key,
                    0,
                    key.length
                )) {
                return if (separator == end) {
                    ""

                } else {
                    query.substring(separator + 1, end)
                }
            }

            if (nextAmpersand == -1) {
                return null
            }
            start = nextAmpersand + 1
        } while (true)
    }

    override fun build(info : RedirectUrlInfo): String {
        val html = """
            <html>
            <title>loading</title>
            <form method="${htmlAttr(info.method)}" action="${htmlAttr(info.url)}" ${getContentType(info)} name="send">
            ${buildInputParams(info.params)}
            </form>
            <script language="javascript">
            document.send.submit();
            </script>
            </html>
        """
        return html.trimIndent()
    }
}
