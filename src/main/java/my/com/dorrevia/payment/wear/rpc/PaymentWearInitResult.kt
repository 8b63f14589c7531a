/*
 * Init response holding an OTP seed, a server time and an index. createCommand hands the result to
 * a new bluetooth bind command.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.payment.wear.bluetooth.IPaymentBluetoothCommand
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearBindCommand

class PaymentWearInitResult : RpcResult() {

    var otpSeed: String? = null
    var tidUidIndex: String? = null
    var serverTime: String? = null

    fun createCommand(): IPaymentBluetoothCommand {
        val cmd = PaymentWearBindCommand()
        // The command receives this result as it stands, so it sees decrypted fields only after
        // PaymentWearDecrypteInterceptor has run.
        cmd.init(this)
        return cmd
    }
}
