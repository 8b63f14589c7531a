/*
 * Remote data source that inherits the transportation calls, optionally with a mock, and adds the
 * wallet reminder call.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult

class CommonRemoteDataSource(
    mock: Mock? = null
) : TransportationRemoteDataSource(mock),
    CommonDataSource {


    override fun walletReminder(request: MpUserRequest):
            OpMpExecutor<MpRequestInfo, WalletReminderResult> {
        // Builds the executor through the inherited provideOpMpExecutor, passing
        // WalletReminderResult as the result type and TransportationTask as the task class.
        return provideOpMpExecutor(
            request,
            WalletReminderResult::class.java,
            TransportationTask::class.java
        )
    }
}
