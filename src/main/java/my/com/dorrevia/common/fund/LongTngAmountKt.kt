/*
 * Lets a raw Long cent count become a LongTngAmount, e.g. 250L.centToAmount prints as 2.50.
 */
package my.com.dorrevia.common.fund

val Long.centToAmount get() = LongTngAmount.cent(this)
