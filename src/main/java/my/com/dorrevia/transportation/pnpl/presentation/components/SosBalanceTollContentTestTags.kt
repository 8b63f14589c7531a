/*
 * Shared test tag constants that let UI tests find the toll content image, row and columns.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

object SosBalanceTollContentTestTags {
    const val TOLL_GATE_IMAGE = "sos_balance_toll_gate_image"
    const val CONTENT_ROW = "sos_balance_content_row"
    const val INFO_COLUMN = "sos_balance_info_column"
    const val CONTENT_COLUMN = "sos_balance_content_column"
}
