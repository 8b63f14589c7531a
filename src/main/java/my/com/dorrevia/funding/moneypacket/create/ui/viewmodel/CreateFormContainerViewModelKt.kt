/*
 * These constants name the CDP space and the corner mark entries that CreateFormContainerViewModel
 * reads.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

internal const val CORNER_MARK_SPACE_CODE = "TRANSFER_PAGE_CORNERMARK"
internal const val CORNER_MARK_NAME_EQUAL = "EQUAL"
internal const val CORNER_MARK_NAME_RANDOM = "RANDOM"
