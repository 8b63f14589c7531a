/*
 * Receives the outcome of the CNY content fetch: parsed info on success, or a failure signal.
 */
package my.com.dorrevia.funding.transfers.p2p.input

interface TransferContactCnyCallback {
    /**
     * @param transferContactCnyInfo CNY cdp
     */
    fun onTransferContactCnySuccess(transferContactCnyInfo: TransferContactCnyInfo)

    fun onTransferContactCnyFail()
}
