/*
 * String constants for the visa dashboard: deliver statuses, card type codes and a saved-state
 * key. JvmName places them in the VisaCardDashBoardActivityKt facade class for Java callers.
 */
@file:JvmName("VisaCardDashBoardActivityKt")

package my.com.dorrevia.funding.visa.dashboard

const val VISA_DELIVER_STATUS_PRINTING = "PRINTING"
const val VISA_DELIVER_STATUS_DELIVERED = "DELIVERED"
const val VISA_DELIVER_STATUS_CANCEL = "CANCELLED"
const val VISA_DELIVER_STATUS_INTRANSIT = "IN_TRANSIT"
const val VISA_DELIVER_STATUS_RTS = "RETURN_TO_SENDER"

const val VISA_CARD_BASE1 = "BASE1"

const val VISA_CARD_TRAVEL1 = "TRAVEL1"

/**
 * Saved-state key of the banner drawer still to be shown.
 */
internal const val KEY_PENDING_BANNER_TYPE = "pendingBannerType"
