package my.com.dorrevia.transportation.pnpl.presentation.components

/**
 * Test tags for the SOS balance coverage link component.
 */
object SosBalanceCoverageLinkTestTags {
    /**
     * Tests find nodes by these exact strings, so renaming a value breaks the tests that use it.
     */
    const val CONTAINER = "sos_balance_coverage_link_container"
    const val INFO_ICON = "sos_balance_coverage_link_info_icon"
    const val CAPTION = "sos_balance_coverage_link_caption"
}
