/*
 * Declares reading and setting the TNG+ consent value, plus a string put that writes only when the
 * key is empty.
 */
package my.com.dorrevia.transportation.common.data.source.local

/**
 * Common storage for TNG+
 * */
interface CommonStorage {
    val tngPlusConsent: String
    fun setTngPlusConsent(value: String?): CommonStorage
    fun putStringIfEmpty(key: String, value: String?)
}
