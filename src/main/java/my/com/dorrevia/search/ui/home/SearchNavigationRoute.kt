/*
 * Builds the route strings and argument lists for the search result and suggestion pages, and maps
 * encoded keywords back to their originals. encodeKeyword records each encoded form in a shared
 * concurrent map, so decodeKeyword can recover the original from a route argument only after that
 * keyword was encoded in this process.
 */
package my.com.dorrevia.search.ui.home

import androidx.navigation.NavType
import androidx.navigation.navArgument
import kotlinx.serialization.Serializable
import my.com.dorrevia.ewallet.library.utils.encode
import my.com.dorrevia.search.ui.viewall.ViewAllType
import java.util.concurrent.ConcurrentHashMap

@Serializable
sealed class SearchNavigationRoute {

    /**
     * Each instance gets its own construction-time timestamp unless one is passed.
     */
    @Serializable
    data class ViewAllResults(
        val keyword: String,
        val viewAllType: ViewAllType,
        val requestId: String = "",
        val timestamp: String = System.currentTimeMillis().toString()
    ) : SearchNavigationRoute()

    @Serializable
    data object Initial : SearchNavigationRoute()

    companion object {

        const val PAGE_RESULT: String = "Result/{resultKeyword}/{resultTimestamp}"
        const val PAGE_SUGGESTED = "Suggested/{keyword}"

        /**
         * Entries are added on every encode and never removed here.
         */
        val cryptoMap: MutableMap<String, String> = ConcurrentHashMap()

        val pageSuggestedArguments = listOf(navArgument("keyword") { type = NavType.StringType })

        val pageResultArguments = listOf(
            navArgument("resultKeyword") { type = NavType.StringType },
            navArgument("resultTimestamp") { type = NavType.StringType }
        )

        /**
         * Encodes the keyword for use in a route and remembers the original for [decodeKeyword].
         */
        fun encodeKeyword(keyword: String): String {
            // If encode returns null, the raw keyword becomes the key and maps to itself.
            val encodedKeyword = keyword.encode() ?: keyword
            cryptoMap[encodedKeyword] = keyword
            return encodedKeyword
        }

        fun getPageResultRoute(keyword: String): String {
            // The millisecond timestamp makes repeated searches for one keyword yield distinct
            // routes.
            return "Result/${encodeKeyword(keyword)}/${System.currentTimeMillis()}"
        }

        fun decodeKeyword(md5Hash: String): String {
            // Unrecorded values come back unchanged.
            return cryptoMap[md5Hash] ?: md5Hash
        }

        fun getPageSuggestedRoute(keyword: String): String {
            return "Suggested/${encodeKeyword(keyword)}"
        }
    }
}
