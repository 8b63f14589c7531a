package my.com.dorrevia.payment.mmp.claim.viewmodel

/**
 * Status of a participant in the MMP claim.
 */

enum class ParticipantStatus(val value: String) {
    /**
     * PENDING maps to the wire value "INIT", so matching by enum name would miss it.
     */
    PENDING("INIT"),
    SUCCESS("SUCCESS"),
    FAIL("FAIL")
}
