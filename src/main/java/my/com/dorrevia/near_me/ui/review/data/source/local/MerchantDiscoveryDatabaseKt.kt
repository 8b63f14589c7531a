/*
 * Holds the database file name as a file-private constant, under a fixed JVM class name.
 */
@file:JvmName("MerchantDiscoveryDatabaseKt")

package my.com.dorrevia.near_me.ui.review.data.source.local

private const val MERCHANT_DISCOVERY_DB_NAME = "merchant_discovery.db"
