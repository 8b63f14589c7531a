/*
 * Declares one wallet reminder call, which takes a user request and returns an OpMp executor
 * yielding WalletReminderResult; the interface extends IPrototype.
 */
package my.com.dorrevia.transportation.common.data.source

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor

interface TransportationReminderApi : IPrototype {
    fun walletReminder(request: MpUserRequest): OpMpExecutor<MpRequestInfo, WalletReminderResult>
}
