/*
 * Holds shared string keys and values for card screens, compiled into the JVM class
 * IVisaCardNavigatorKt so Java code can reach them under that name. The side that writes a key and
 * the side that reads it must use the same constant.
 */
@file:JvmName("IVisaCardNavigatorKt")

package my.com.dorrevia.funding.visa

/**
 * The two failure values differ in both text and case, so one cannot stand in for the other.
 */
const val VISA_CARD_ACTIVE_FAILED = "CardActiveFailed"

const val VISA_CARD_FAILED = "visa_card_failed"

const val VISA_CARD_ACTION_ACTIVE_SUCCESS = "activeSuccess"

const val VISA_CARD_FROM = "from"

const val VISA_CARD_PURPOSE = "visaCardPurpose"

const val VISA_SETTING_SHOW_SUCCESS_TOAST = "visaSettingShowSuccessToast"

const val VISA_CARD_SHOW_OVERSEA_SPENDING = "showOverseasSpendingDrawer"

const val VISA_CARD_SHOW_ENABLE_OVERSEA_SPENDING = "showEnableOverseaSpendingDrawer"

const val VISA_CARD_SHOW_ENABLE_RECURRING_PAYMENTS = "showRecurringPaymentsDrawer"

const val VISA_IS_ISSUED_LIMITED = "isIssuedLimited"


const val VISA_TOGGLE_SETTING_FROM_BANNER = "toggleSettingFromBanner"

const val VISA_IS_NAVIGATE_TO_HOMEPAGE = "isNavigateToHomepage"
