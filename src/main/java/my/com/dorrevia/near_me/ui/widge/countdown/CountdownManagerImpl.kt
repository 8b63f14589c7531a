package my.com.dorrevia.near_me.ui.widge.countdown

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * 基于 [SystemClock.elapsedRealtime] 推算剩余秒数的纯 Kotlin 实现。
 * 不依赖 ActivityLifecycle：协程 cancel 由调用方管理。
 *
 * 触发节奏：以"整秒对齐"方式 emit。
 */
class CountdownManagerImpl : CountdownManager {

    override fun countdownTo(endRealtimeMs: Long): Flow<Long> = flow {
        while (true) {
            val nowMs = SystemClock.elapsedRealtime()
            val remainingMs = endRealtimeMs - nowMs
            // The division rounds up, so 1999 ms left gives 2 seconds and 1 ms left gives 1. Zero or
            // less is held at 0, and emitting 0 ends the loop.
            val remainingSec = ((remainingMs + 999) / 1000).coerceAtLeast(0)
            emit(remainingSec)
            if (remainingSec == 0L) break
            // 等到下一个整秒边界再 emit。
            val msUntilNextSecond = (endRealtimeMs - SystemClock.elapsedRealtime() - 1) % 1000 + 1
            // The delay waits for the next whole second counted back from endRealtimeMs.
            // The same second can still be emitted twice, and distinctUntilChanged
            // removes the repeat.
            delay(msUntilNextSecond)
        }
    }.distinctUntilChanged()
}
