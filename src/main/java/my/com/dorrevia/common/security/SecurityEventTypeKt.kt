/*
 * Holds a shared key constant, reached from Java through the SecurityEventTypeKt class.
 */
@file:JvmName("SecurityEventTypeKt")

package my.com.dorrevia.common.security

const val WIFI_DATA = "WIFI_DATA"
