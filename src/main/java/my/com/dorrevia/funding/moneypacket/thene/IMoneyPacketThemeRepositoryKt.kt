/*
 * Private constants: a store name, a space code, and keys for the cached theme JSON and its cache
 * time.
 */
@file:JvmName("IMoneyPacketThemeRepositoryKt")

package my.com.dorrevia.funding.moneypacket.thene

private const val SP_NAME = "FUND_MONEY_PACKET_THEME"

private const val CDP_SPACE_CODE = "MONEY_PACKET_THEME"

private const val KEY_THEME_JSON = "themeJson"

private const val KEY_CACHE_TIME_STAMP = "cacheTime"
