/*
 * Fallback constants used when the wear list response lacks usable values.
 */
@file:JvmName("PaymentWearListViewModelKt")

package my.com.dorrevia.payment.wear.viewmodel

const val DEFAULT_LIMIT_REACHED = true

const val DEFAULT_NUMBER = "-"

const val DEFAULT_HOURS = "-"
