/*
 * Declares the remote task interface whose one operation fetches a wallet reminder for a user
 * request. It also lists the operation names that are available for mocking.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult

interface TransportationTask : RpcTask {
    @OperationType(OP_WALLET_REMINDER)
    @SignCheck
    fun walletReminder(request: MpUserRequest): WalletReminderResult

    companion object {
        private const val OP_WALLET_REMINDER = "com.abl.wallet.balance.reminder"
        /**
         * Returns the operation names of this interface, which holds only the wallet reminder
         * operation.
         */
        fun mockList(): List<String> {
            return listOf(
                OP_WALLET_REMINDER
            )
        }
    }
}
