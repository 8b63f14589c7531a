/*
 * Holds a single instance that delays navigation until a one-time completion signal arrives. A
 * shared flow with replay of one keeps the latest completed flag. handleNavigationWithDecom either
 * runs the navigation action at once or starts a coroutine that waits for true. onDecomDismissed
 * emits true, and resetState puts the flag back to false. getInstance resets an existing instance
 * whenever the app is reported not alive, so the next request starts incomplete again.
 */
package my.com.dorrevia.update.os_decom

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.common.TopActivityProvider

class AndroidOsDecomManager private constructor() {
    // 决策完成事件流，默认为false，完成决策后会设置为true
    private val _isDecomCompleted = MutableSharedFlow<Boolean>(replay = 1).apply {
        // With no subscribers yet, tryEmit cannot suspend, so false lands in the replay cache that
        // isDecomCompleted reads.
        tryEmit(false) // 初始状态为未完成
    }

    // 协程作用域用于处理异步操作，可重新创建
    private var completionScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    companion object {

        @Volatile
        private var instance: AndroidOsDecomManager? = null
        // 获取单例实例
        fun getInstance(): AndroidOsDecomManager {
            // 状态检查未通过时，重置（resetState）所有状态值
            if (!TopActivityProvider.getInstance().isAppAlive()) {
                // Runs only on an already created instance, before it is returned; when none
                // exists this does nothing.
                instance?.resetState()
            }
            // Double-checked locking: the volatile field plus the second null check under the lock
            // prevent two instances.
            return instance ?: synchronized(this) {
                instance ?: AndroidOsDecomManager().also { instance = it }
            }
        }
    }

    /**
     * 检查是否需要进行决策操作，并处理相应的导航逻辑
     *
     * @param isHotStart 是否处于热启动状态，热启动时会先关闭当前Activity再执行后续操作
     * @param navAction 导航动作的回调函数，决策完成后或无需决策时执行
     * @return Boolean 是否处理了决策逻辑（true表示需要决策流程，false表示直接执行了导航动作）
     */
    fun handleNavigationWithDecom(
        activity: ComponentActivity,
        isHotStart: Boolean,
        navAction: () -> Unit
    ): Boolean {
        // 检查是否在预决策期且当前尚未完成决策流程
        if (AndroidOsDecomUtil.isPreDecom && !isDecomCompleted()) {
            // 如果是热启动状态，先关闭当前Activity
            if (isHotStart) {
                // After this, navAction runs later on a Dispatchers.Default thread, not on the
                // caller's thread.
                activity.finish()
            }
            // 在后台协程中等待决策完成，然后执行导航动作
            completionScope.launch {
                // Because of replay, a true emitted between the check above and this launch
                // resumes the wait at once.
                _isDecomCompleted.first { completed -> completed }
                navAction()
            }
            // 返回true表示已处理决策流程
            return true
        }

        // 无需决策流程，直接执行导航动作
        navAction()
        // false means navAction has already run synchronously on the caller's thread.
        return false
    }

    // 检查用户是否已完成决策
    fun isDecomCompleted(): Boolean = _isDecomCompleted.replayCache.firstOrNull() == true

    // 标记决策已完成
    fun onDecomDismissed() {
        // emit is a suspending call, so it is launched rather than called directly.
        completionScope.launch {
            _isDecomCompleted.emit(true)
        }
    }

    // 重置状态，供下次决策使用
    fun resetState() {
        // Overwrites a replayed true; waiters that already resumed are unaffected, and pending
        // ones keep waiting.
        _isDecomCompleted.tryEmit(false) // 重置为未完成状态
        // 检查协程作用域是否已被取消，如果是则重新创建
        if (!completionScope.isActive) {
            completionScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        }
    }
}
