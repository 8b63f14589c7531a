/*
 * Reports whether loading the amount list succeeded, passing the list on success.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

interface AmountListCallBack {
     fun onGetSuccess(list: MutableList<String>?)
     fun onGetFail()
}
