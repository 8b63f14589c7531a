/*
 * Reads and extends URI query strings. calcParameters walks the raw encoded query to collect
 * decoded parameter names in first-seen order, then looks up a value for each; addParamsToUri
 * appends map entries to an existing URI string.
 */
package my.com.dorrevia.deeplink

import android.net.Uri
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet

object URIDispatcherUtils {
    private fun getQueryParameterNames(uri: Uri): Set<String> {
        val query = uri.encodedQuery ?: return LinkedHashSet()
        val names = LinkedHashSet<String>()
        var start = 0
        do {
            // Each pass takes one '&'-delimited pair; a name ends at '=' only when that '=' comes
            // before the pair's end, so "a=1&b&c=3" yields a, b, c.
            var next = query.indexOf('&', start)
            val end = if (next == -1) query.length else next

            next = query.indexOf('=', start)
            if (next > end || next == -1) {
                next = end
            }

            val name = query.substring(start, next)
            names.add(Uri.decode(name))

            start = end + 1
        } while (start < query.length)

        return Collections.unmodifiableSet(names)
    }

    fun addParamsToUri(originalUri: String, params: Map<String, String>) : String{
        val builder = Uri.parse(originalUri).buildUpon()
        for(item in params.entries){
            builder.appendQueryParameter(item.key,item.value)
        }
        return builder.build().toString()
    }

    fun calcParameters(uri: Uri): Map<String, String> {
        val parameterNames = getQueryParameterNames(uri)

        val map: MutableMap<String, String> = LinkedHashMap()
        for (parameterName in parameterNames) {
            // Uri.getQueryParameter gives the first value of a repeated name, so "a=1&a=2" maps a
            // to "1"; a null result is stored as "".
            map[parameterName] = uri.getQueryParameter(parameterName) ?: ""
        }

        return map
    }
}
