/*
 * Holds one RFID tag and its linked vehicle as a mutable, Serializable bean. Its text fields start
 * as empty strings rather than null, and the companion supplies the status names as string
 * constants.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

/**
 * TNG RFID Tag
 */
class RfidTag : Serializable {
    var rfidTagID: String = ""
    var vehicleRegNo: String = ""
    /**
     * This is a plain string rather than an enum, so it is typed the same as the TAG_STATUS_*
     * constants below.
     */
    var rfidTagStatus: String = ""
    var statusDateTime: String = ""
    var vehicleType: String = ""

    var vehicleMake: String = ""
    var vehicleModel: String = ""
    var vehicleYear: String = ""

    /**
     * Unlike the other text fields, these default to null, so readers must handle an unset value.
     */
    var minVal: String? = null
    var maxVal: String? = null

    var pendingTermination: Boolean = false
    var isShowRedDot: Boolean = false

    companion object {
        /**
         * Tag Status : DRAFT
         */
        const val TAG_STATUS_DRAFT: String = "DRAFT"

        /**
         * Tag Status : PENDING
         */
        const val TAG_STATUS_PENDING: String = "PENDING"

        /**
         * Tag Status : ACTIVE
         */
        const val TAG_STATUS_ACTIVE: String = "ACTIVE"

        /**
         * Tag Status : SUSPENDED
         */
        const val TAG_STATUS_SUSPENDED: String = "SUSPENDED"

        /**
         * Tag Status : TERMINATED
         */
        const val TAG_STATUS_TERMINATED: String = "TERMINATED"

        /**
         * Tag Status : REJECTED
         */
        const val TAG_STATUS_REJECTED: String = "REJECTED"
    }


}
