/*
 * Maps each DuitNow ID kind to its short string code and looks kinds up by that code.
 */
package my.com.dorrevia.funding.transfer.model

enum class DuitnowId constructor(val string: String) {

    ACCOUNT("ACCT"),

    MOBILE("MBNO"),

    NRIC("NRIC"),

    PASSPORT("PSPT"),

    ARMY("ARMN"),

    BUSINESS_ID("BREG"),

    UNKNOWN("UNKNOWN");

    companion object {

        fun getEnumByStringValue(string: String): DuitnowId {
            val values = DuitnowId.values()
            for (v in values) {
                if (v.string == string) {
                    return v
                }
            }
            // Thrown when no code matches exactly; UNKNOWN comes back only for the literal string
            // "UNKNOWN".
            throw IllegalArgumentException()
        }

    }

}
