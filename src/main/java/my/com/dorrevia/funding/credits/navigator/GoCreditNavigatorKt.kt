/*
 * Holds the key used to look up the credit page's service URL.
 */
@file:JvmName("GoCreditNavigatorKt")

package my.com.dorrevia.funding.credits.navigator

const val GO_CREDIT_ID = "GOKREDIT"
