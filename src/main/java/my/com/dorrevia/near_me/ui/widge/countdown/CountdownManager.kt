package my.com.dorrevia.near_me.ui.widge.countdown

import kotlinx.coroutines.flow.Flow

/** 倒计时管理器抽象接口 */
interface CountdownManager {
    /**
     * 启动一个到 [endRealtimeMs] 的倒计时，发出剩余秒数。
     *
     * [endRealtimeMs] 以 SystemClock.elapsedRealtime 为基准（开机时间），不是 Unix 时间。
     * 设备重启后 elapsedRealtime 会重置，调用方负责传入正确的 endRealtimeMs。
     */
    fun countdownTo(endRealtimeMs: Long): Flow<Long>
}
