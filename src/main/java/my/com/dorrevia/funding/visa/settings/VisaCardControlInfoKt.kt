/*
 * String codes for card settings, exposed to Java as static fields of VisaCardControlInfoKt.
 */
@file:JvmName("VisaCardControlInfoKt")

package my.com.dorrevia.funding.visa.settings

const val VISA_SETTING_CONTACTLESS = "CONTACTLESS"
const val VISA_SETTING_ATM = "ATM"
const val VISA_ONLINE_PURCHASES = "ECOM"
const val VISA_CLICK_TO_PAY = "C2P"
const val VISA_SETTING_RECURRING_PAYMENT = "AUTO_BILLING"
const val VISA_SETTING_OVERSEAS_SPENDING = "INTERNATIONAL"
