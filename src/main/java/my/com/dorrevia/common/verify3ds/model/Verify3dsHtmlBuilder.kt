/*
 * Turns a RedirectUrlInfo into a small HTML page whose form carries the redirect parameters and
 * whose script submits that form on load. build fills the form's method, action and optional
 * enctype through HTML encoding, and buildInputParams expands the parameter string into hidden
 * inputs. That expansion first URL-decodes the whole string and lists the distinct names with
 * getQueryParameterKeys. It then looks up each name's value with getQueryParameterValue and
 * decodes that value again.
 */
package my.com.dorrevia.common.verify3ds.model

import android.net.Uri
import android.text.TextUtils
import java.util.Collections
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

/**
 * Builds an auto-submitting html form for a 3ds redirect
 */
class Verify3dsHtmlBuilder : IVerify3dsHtmlBuilder {

    /**
     * The form is named send so the inline script can reach it as document.send and submit it
     * without user action.
     */
    override fun build(info: RedirectUrlInfo): String {
        val html = """
            <html>
            <title>loading</title>
            <form method="${attributeValue(info.method)}" action="${attributeValue(info.url)}" ${getContentType(info)} name="send">
            ${buildInputParams(info.params)}
            </form>
            <script language="javascript">
            document.send.submit();
            </script>
            </html>
        """.trimIndent()
        return html
    }

    private fun buildInputParams(params: String?): String {
        // Null or empty params give an empty form body, so the page still submits, with no fields.
        if (params == null || params.isEmpty()) {
            return ""
        }
        val urlDecoder = EncodeUtils.urlDecode(params)
        val keys = getQueryParameterKeys(urlDecoder)
        val sb = StringBuilder()
        // Keys come from a set, so a repeated name yields one input holding its first value; for
        // a=1&b&a=2 the inputs are a with 1 and b with an empty value.
        for (key in keys) {
            val value = getQueryParameterValue(urlDecoder, key)
            val decodedValue = EncodeUtils.urlDecode(value)
            // escape name and value so they cannot break out of the attributes
            sb.append("<input type=\"hidden\" name=\"${TextUtils.htmlEncode(key)}\" value=\"${decodedValue?.let { TextUtils.htmlEncode(it) }}\">")
        }
        return sb.toString()
    }

    private fun getContentType(redirectUrlInfo: RedirectUrlInfo): String {
        // The attribute is left out entirely when blank, so the browser uses its default form
        // encoding.
        if (redirectUrlInfo.contentType.isNullOrEmpty()) {
            return ""
        }
        return "enctype=\"${attributeValue(redirectUrlInfo.contentType)}\""
    }

    /**
     * Encodes HTML special characters; a null value reaches the string template as the text null.
     */
    private fun attributeValue(value: String?): String {
        return value?.let { TextUtils.htmlEncode(it) }.toString()
    }


    /**
     * Walks the query pair by pair, splitting on '&' and taking the text before '=' as the name;
     * the LinkedHashSet keeps first-seen order and drops duplicates, and the returned set is
     * read-only.
     */
    private fun getQueryParameterKeys(query: String): Set<String> {
        val names = LinkedHashSet<String>()
        var start = 0
        // A trailing '&' leaves start equal to the length, which ends the loop without adding an
        // empty name.
        do {
            var next = query.indexOf('&', start)
            val end = if (next == -1) query.length else next

            var separator = query.indexOf('=', start)
            // An '=' found past this pair's end belongs to a later pair, so a name with no '='
            // runs up to the '&'.
            if (separator > end || separator == -1) {
                separator = end
            }

            val name = Uri.decode(query.substring(start, separator))
            names.add(name)

            // Move start past the next '&'.
            start = end + 1
        } while (start < query.length)
        return Collections.unmodifiableSet(names)
    }

    /**
     * Scans pairs in order and returns the first whose raw name equals key: its text after '=', an
     * empty string when that pair has no '=', or null when no pair matches.
     */
    private fun getQueryParameterValue(query: String, key: String): String? {
        val queryLength = query.length
        var start = 0

        while (true) {
            val ampersand = query.indexOf('&', start)
            val next = if (ampersand != -1) ampersand else queryLength
            var separator = query.indexOf('=', start)
            if (separator > next || separator == -1) {
                separator = next
            }
            // The length check comes first, so a key that is only a prefix of a longer name, such
            // as a against ab, does not match.
            if (separator - start == key.length && query.regionMatches(
                    start,
                    key,
                    0,
                    key.length
                )
            ) {
                if (separator == next) {
                    return ""
                } else return query.substring(separator + 1, next)
            }
            if (ampersand == -1) {
                return null
            }
            start = ampersand + 1
        }
    }
}
