/*
 * Key suffixes for the ASAP cache and its last-update time.
 */
@file:JvmName("IAsapStorageKt")

package my.com.dorrevia.home.control.asap

const val ASAP_CACHE = "asap_cache"

const val ASAP_CACHE_UPDATE_TIME = "asap_cache_update_time"
