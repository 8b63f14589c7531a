/*
 * Scene identifiers for verified prepaid card operations, such as viewing card details, resetting
 * the PIN or updating limits. @file:JvmName names the Java class that holds these constants.
 */
@file:JvmName("DashBoardVerifiedRequestParamsKt")

package my.com.dorrevia.funding.visa.dashboard

const val VISA_CARD_SECURITY_SCENE = "PREPAID_CARD_CHANNEL_SETTING_QUERY"

const val VISA_CARD_DETAILS_SCENE = "PREPAID_CARD_VIEW_CARD_DETAILS"

const val VISA_CARD_AUTOBILLING_UPDATE = "PREPAID_CARD_RECURRING_PAYMENTS_UPDATE"
const val VISA_CARD_UPDATE_CARD_PIN_SCENE = "PREPAID_CARD_RESET_PIN"
const val VISA_CARD_STATUS_UPDATE_SCENE = "PREPAID_CARD_CARD_STATUS_UPDATE"

const val VISA_CARD_INTERNATIONAL_UPDATE = "PREPAID_CARD_INTERNATIONAL_UPDATE"

const val VISA_CARD_LIMIT_UPDATE_SCENE = "PREPAID_CARD_CONTACTLESS_LIMIT_UPDATE"

const val PREPAID_CARD_CHANNEL_SETTING_UPDATE = "PREPAID_CARD_CHANNEL_SETTING_UPDATE"
