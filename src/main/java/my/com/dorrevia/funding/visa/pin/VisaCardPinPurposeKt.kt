@file:JvmName("VisaCardPinPurposeKt")

package my.com.dorrevia.funding.visa.pin

/**
 * 激活绑卡后设置pin
 */
const val VISA_CARD_PIN_PURPOSE_ACTIVE = "VISA_CARD_PIN_PURPOSE_SET"

/**
 * 修改pin
 */
const val VISA_CARD_PIN_PURPOSE_UPDATE = "VISA_CARD_PIN_PURPOSE_UPDATE"
