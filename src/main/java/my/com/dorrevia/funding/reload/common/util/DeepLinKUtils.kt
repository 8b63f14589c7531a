/*
 * Builds reload deep-link paths and holds result strings; paths exposes the single builder
 * instance, and the same two result constants sit in both companions.
 */
package my.com.dorrevia.funding.reload.common.util

interface DeepLinKUtils {
    class DeepLinkPathBuilder private constructor() {

        /**
         * Joins base and path with one slash, so a path starting with a slash yields a double
         * slash.
         */
        fun getFullPath(path: String): String {
            return "$BASE_PATH/$path"
        }

        companion object {
            private const val BASE_PATH = "tngdwallet://client/dl/reload"

            internal val instance = DeepLinkPathBuilder()

            const val RESULT_SUCCESS = "success"

            const val RESULT_RISK_REJECT = "risk_reject"
        }
    }

    companion object {

        const val RESULT_SUCCESS = "success"

        const val RESULT_RISK_REJECT = "risk_reject"

        val paths = DeepLinkPathBuilder.instance
    }
}
