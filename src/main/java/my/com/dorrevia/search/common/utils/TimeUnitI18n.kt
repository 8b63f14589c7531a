/*
 * Supplies singular and plural second, minute and hour labels for duration text.
 */
package my.com.dorrevia.search.common.utils

interface TimeUnitI18n {
    fun second(): String

    fun seconds(): String

    fun min(): String

    fun mins(): String

    fun hour(): String

    fun hours(): String
}
