/*
 * Names the JVM facade class and holds the database file name.
 */
@file:JvmName("MerchantDiscoveryDatabaseKt")

package my.com.dorrevia.merchant.near_me.review.data.source.local

private const val MERCHANT_DISCOVERY_DB_NAME = "merchant_discovery.db"
