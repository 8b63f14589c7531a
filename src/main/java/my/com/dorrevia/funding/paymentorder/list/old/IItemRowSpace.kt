/*
 * Describes a spacer entry that carries only a height value.
 */
package my.com.dorrevia.funding.paymentorder.list.old

interface IItemRowSpace {
    var height: Int
}
