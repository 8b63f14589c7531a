/*
 * Defines a one-method contract that maps one FROM value to a TO value.
 */
package my.com.dorrevia.common.model

interface Converter<FROM, TO> {

    fun convert(from: FROM): TO
}
