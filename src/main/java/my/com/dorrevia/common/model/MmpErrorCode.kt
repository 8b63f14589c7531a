/*
 * Maps error code strings to MmpErrorCode values: getErrorCodeByString sends two aliases to
 * ERROR_OCCURRED and -7000 to CONNECTION_WEAK, then looks up any other string by each constant's
 * own code.
 */
package my.com.dorrevia.common.model

enum class MmpErrorCode constructor(val errorCodeStr: String) {
    RATE_LIMIT("1002"),
    CONNECTION_WEAK("-2000"),
    ERROR_OCCURRED("0x0000"),
    SERVICE_UNAVAILABLE("ME001100"),
    CUSTOM_RATE_LIMIT(
        CUSTOM_RATE_LIMIT_ERROR_CODE
    );

    companion object {
        /**
         * Built once from values(); a string that no constant owns gives null.
         */
        private val map: Map<String, MmpErrorCode> =
            values().associate { it.errorCodeStr to it }

        fun getErrorCodeByString(errorCodeStr: String): MmpErrorCode? {
            return when (errorCodeStr) {
                "ME001001",
                "ME001002" -> ERROR_OCCURRED
                "-7000" -> CONNECTION_WEAK
                else -> map[errorCodeStr]
            }
        }
    }
}
