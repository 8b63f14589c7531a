/*
 * Ties each error type to a code string, and lets callers look a type up by that string.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import java.io.Serializable

enum class LprErrorType(val errorCodeStr: String): Serializable {
    RATE_LIMIT("1002"),
    NETWORK("-2000"),
    VEHICLE_ENROLLMENT_FAILED("SP3"),
    DUPLICATE_ADD_VEHICLE("SP7"),
    GENERIC("0x0000"),
    MAX_VEHICLE_LIMIT("SP2"),
    PENDING_TRANSACTION("67"),
    BIZ_CHALLENGE_GENERAL_ERROR("0x0001");

    companion object {
        /**
         * Built once from every constant, keyed by code string, so an unlisted string makes
         * getErrorCodeByString return null.
         */
        private val map = values().associateBy( LprErrorType::errorCodeStr)
        fun getErrorCodeByString(errorCodeStr: String) = map[errorCodeStr]
    }
}
