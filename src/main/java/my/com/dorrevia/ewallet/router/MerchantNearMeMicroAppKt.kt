/*
 * Private route names that match the near-me deeplink segments.
 */
@file:JvmName("MerchantNearMeMicroAppKt")

package my.com.dorrevia.ewallet.router

private const val ROUTE_EXPLORE = "explore"
private const val ROUTE_SHOPS = "shops"
private const val ROUTE_DEEPLINK = "deeplink"
private const val ROUTE_MY_REVIEWS = "myreviews"
