/*
 * File-private names for the service targets and for the "target" query key.
 */
@file:JvmName("ServicesMicroAppKt")

package my.com.dorrevia.ewallet.router

private const val MY_POLICIES = "MY_POLICIES"

private const val SAFE_TRIP = "SAFE_TRIP"

private const val ESUBSIDY = "ESUBSIDY"

private const val TENANG = "TENANG"

private const val TARGET = "target"
