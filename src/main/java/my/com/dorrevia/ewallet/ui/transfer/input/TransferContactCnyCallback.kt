/*
 * Delivers a loaded TransferContactCnyInfo, or a failure with no detail.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

interface TransferContactCnyCallback {
    fun onTransferContactCnyFail()
    fun onTransferContactCnySuccess(transferContactCnyInfo: TransferContactCnyInfo)
}
