/*
 * Gives every text of the unhandled event as an empty string, uses an empty example list, and sets
 * UnhandledIconId where a drawable would go.
 */
package my.com.dorrevia.common.security.model

class UnhandledEventI18n : SecurityBaseI18n() {
    override val title = ""
    override val body = ""
    override val illustratorId: Int = UnhandledIconId
    override val secondaryCta = ""
    override val buttonCta = ""
    override val subBodyTitle = ""
    override val subBodyContentExamples: List<String> = emptyList()
    /**
     * These overrides replace the base lazy values, so reading viewMore or viewLess here never
     * triggers those base translations.
     */
    override val viewMore = ""
    override val viewLess = ""
    override val subBodyBottomDescription = ""
    override val stickyTopBannerText = ""
}
