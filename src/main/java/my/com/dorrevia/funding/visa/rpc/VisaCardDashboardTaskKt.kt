/*
 * Holds the operation type for getCardDetailsRequest; JvmName keeps the Java class name
 * VisaCardDashboardTaskKt.
 */
@file:JvmName("VisaCardDashboardTaskKt")

package my.com.dorrevia.funding.visa.rpc

const val VISA_CARD_DETAIL: String = "ap.tngdwallet.finprod.card.query.userid"
