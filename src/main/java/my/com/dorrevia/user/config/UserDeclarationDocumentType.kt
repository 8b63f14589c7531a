/*
 * Lists the three declaration documents. Each one pairs the title key that
 * UserDeclarationConfig.getUrl matches against config entries with the fallback link used when no
 * configured url matches.
 */
package my.com.dorrevia.user.config

enum class UserDeclarationDocumentType(val titleKey: String, val defaultUrl: String) {
    TERMS_AND_CONDITIONS(
        "polices-disclosures.list.tc",
        "https://www.ewallet.example/assets/pdf/user-tnc.pdf"
    ),
    PRODUCT_DISCLOSURE_STATEMENT(
        "polices-disclosures.list.pds",
        "https://www.ewallet.example/assets/pdf/ewallet_PDS.pdf"
    ),

    PRIVACY_NOTICE(
        "polices-disclosures.list.notice",
        "https://www.ewallet.example/assets/pdf/privacy-notice.pdf"
    );

    companion object {
        /**
         * Scans the entries in order and returns null when no titleKey matches exactly.
         */
        fun fromTitleKey(titleKey: String): UserDeclarationDocumentType? {
            UserDeclarationDocumentType.entries.forEach { entry ->
                if (entry.titleKey == titleKey) {
                    return entry
                }
            }
            return null
        }
    }
}
