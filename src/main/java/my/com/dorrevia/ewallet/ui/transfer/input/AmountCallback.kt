/*
 * Receives the amount string of a tapped denomination from AmountListAdapter.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

interface AmountCallback {
      fun amountCallback(string: String)
}
