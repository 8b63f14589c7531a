/*
 * Repository contract for device linking. Each operation returns a Flow of its RPC result,
 * covering verification setup, the linked-device query, link or unlink confirmation, device status
 * and the pending list.
 */
package my.com.dorrevia.user

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

/**
 * 绑定设备流程
 */
interface ILinkDeviceRepo : IPrototype {
    /**
     * 初始化绑定设备
     */
    fun initLinkDevice(): Flow<RiskInitVerifyResult>

    /**
     * 查询已绑定设备
     */
    fun queryLinkedDevice(request: QueryLinkedDeviceRequest): Flow<QueryLinkedDeviceResult>

    /**
     * 绑定/解绑 设备选项确认
     */
    fun linkDevice(request: LinkDeviceRequest): Flow<LinkDeviceResult>

    /**
     * The request's fields may all be null, and the result's flags are nullable, so collectors
     * must handle null.
     */
    fun checkDeviceStatus(request: CheckDeviceStatusRequest): Flow<CheckDeviceStatusResult>

    /**
     * 待处理消息查询
     */
    fun queryPendingList(request: QueryPendingListRequest): Flow<QueryPendingListResult>
}
