/*
 * A row that also carries an optional list of child rows.
 */
package my.com.dorrevia.funding.paymentorder.list.old

interface IItemGroup : IItemRow {
    var items: List<IItemRow>?
}
