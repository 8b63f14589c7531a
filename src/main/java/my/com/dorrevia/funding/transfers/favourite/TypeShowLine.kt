/*
 * Declares an enum whose only constants are ONE and ALL.
 */
package my.com.dorrevia.funding.transfers.favourite

enum class TypeShowLine {
    ONE, ALL
}
