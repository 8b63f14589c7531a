/*
 * Contract for an entry in a selection list: label, value and an enabled flag.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

interface ICbrSelectItem {
    fun showAbleName(): String
    fun valueCode(): String
    fun enable(): Boolean
}
