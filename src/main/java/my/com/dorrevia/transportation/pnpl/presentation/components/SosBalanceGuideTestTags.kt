package my.com.dorrevia.transportation.pnpl.presentation.components

/**
 * Test tags for the SOS balance guide component.
 */
object SosBalanceGuideTestTags {
    /**
     * These strings must stay distinct from other components' tags so node lookups stay
     * unambiguous.
     */
    const val CONTAINER = "sos_balance_guide_container"
    const val HEADER = "sos_balance_guide_header"
    const val CONTENT = "sos_balance_guide_content"
}
