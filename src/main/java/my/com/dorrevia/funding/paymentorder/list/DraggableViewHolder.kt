/*
 * Lets a row holder expose a mutable sortable flag, set per holder.
 */
package my.com.dorrevia.funding.paymentorder.list

interface DraggableViewHolder {
    var sortable: Boolean
}
