/*
 * Shows queued popups one at a time, and only while the host lifecycle is resumed. enqueue drops
 * any pending or in-flight item of the same type, adds the new item to a priority queue and does
 * not start display itself. ON_RESUME, triggerProcessing and each dismissal post or call
 * processNext, which moves one ready item to the processing queue, sets PRESENTING and hands the
 * item to the executor. The executor's completion callback resets the state to IDLE and loops.
 * When nothing is pending and the state is idle, the completion callback fires once.
 */
package my.com.dorrevia.home.ui.popup.queue

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.ui.popup.model.DialogType
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentLinkedQueue

class DialogQueue : LifecycleEventObserver {

    // 状态机
    enum class PopupState {
        IDLE,        // 空闲，无弹窗显示
        PRESENTING   // 正在展示弹窗
    }

    // 状态变量
    @Volatile
    private var currentState = PopupState.IDLE
    @Volatile
    private var isLifecycleActive = false

    // 数据管理 - 待处理队列与处理中队列
    private val pendingPopups = PriorityQueue<DialogItem>()
    /**
     * Holds items already handed to the executor; onPopupDismissed polls one entry from its head.
     */
    private val processingQueue = ConcurrentLinkedQueue<DialogItem>()

    // 当前处理的弹窗数据
    private var currentPopupItem: DialogItem? = null

    // 回调接口
    private var onQueueCompleteCallback: (() -> Unit)? = null

    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    private var popupExecutor: PopupExecutor? = null

    /**
     * 1. 设置弹窗执行器
     */
    fun setPopupExecutor(executor: PopupExecutor) {
        this.popupExecutor = executor
    }

    /**
     * 2. 设置队列完成回调
     */
    fun setOnQueueCompleteCallback(callback: () -> Unit) {
        this.onQueueCompleteCallback = callback
    }

    /**
     * 3. 添加生命周期监听
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isLifecycleActive = true
                // 确保在主线程执行处理循环
                mainHandler.post { processNext() }
            }
            Lifecycle.Event.ON_PAUSE -> {
                isLifecycleActive = false
            }
            Lifecycle.Event.ON_DESTROY -> {
                isLifecycleActive = false
                // Dropping posted callbacks before clearing stops a queued processNext from
                // running after destroy.
                mainHandler.removeCallbacksAndMessages(null)
                clear() // 清理所有队列
            }
            else -> {}
        }
    }

    /**
     * 5. 处理完当前弹窗后，调用此方法继续处理下一个
     */
    @Synchronized
    fun onPopupDismissed() {
        currentState = PopupState.IDLE
        currentPopupItem = null
        // Only one item is presenting at a time, so the head is normally the entry that was just
        // shown.
        processingQueue.poll() // 从处理队列移除一个
        processNext()
    }

    /**
     * 6. 添加新弹窗
     */
    @Synchronized
    fun enqueue(popupItem: DialogItem) {
        // 4. 处理互斥性 - 移除同类型弹窗
        removeExistingPopupType(popupItem.type)

        // 添加到待处理队列
        pendingPopups.offer(popupItem)

        // 处理由生命周期、关闭回调或 triggerProcessing 触发
    }

    /**
     * 6. 外部强制触发处理 (用于判断状态)
     */
    @Synchronized
    fun triggerProcessing() {
        // While paused nothing is posted; the next ON_RESUME starts processing instead.
        if (isLifecycleActive) {
            // 强制转发到主线程执行，兼容非主线程调用
            mainHandler.post { processNext() }
        }
    }

    /**
     * 7. 取消指定类型弹窗
     */
    @Synchronized
    fun cancelPopupType(type: DialogType) {
        pendingPopups.removeAll { it.type == type }
        processingQueue.removeAll { it.type == type }
    }

    /**
     * 8. 清理所有弹窗
     */
    @Synchronized
    fun clear() {
        currentState = PopupState.IDLE
        pendingPopups.clear()
        processingQueue.clear()
    }

    /**
     * 9. 核心处理循环
     */
    @Synchronized
    private fun processNext() {
        // 检查是否可以处理下一个弹窗
        if (!canProcessNext()) {
            // This branch lets completion fire after the last dismissal: state IDLE, pending empty
            // and active makes canProcessNext false, and checkQueueComplete then invokes the
            // callback.
            if (pendingPopups.isEmpty() && isLifecycleActive) checkQueueComplete()
            return
        }

        // 1. 清理已取消的弹窗
        pendingPopups.removeAll { it.isCancelled }

        // 2. 查找可展示的弹窗
        val nextPopup = findNextReadyPopup()

        // A null result while items are still pending leaves the completion callback waiting,
        // because checkQueueComplete requires an empty pending queue.
        if (nextPopup != null) {
            // 3. 从待处理队列移除
            pendingPopups.remove(nextPopup)
            // 4. 加入处理队列
            processingQueue.offer(nextPopup)
            // 5. 开始展示
            transitionToPresenting(nextPopup)
        } else {
            // 6. 检查是否所有队列都已清空
            checkQueueComplete()
        }
    }

    /**
     * 辅助方法 - 检查是否可以处理下一个弹窗
     */
    private fun canProcessNext(): Boolean {
        // 注意：isCancelled 为 true 的 item 会在 processNext 中被移除，canProcessNext 只检查队列和状态
        return currentState == PopupState.IDLE &&
                isLifecycleActive &&
                pendingPopups.isNotEmpty() &&
                popupExecutor != null && // 需要执行器才能展示
                !RouterParams.blockDeepLinkAfterLogin // 登录后阻止深链时不处理
    }

    /**
     * 辅助方法 - 查找下一个就绪的弹窗
     */
    private fun findNextReadyPopup(): DialogItem? {
        // 1. 检查是否有头部阻塞伙伴
        val head = pendingPopups.firstOrNull()
        // A PriorityQueue iterator starts at its head, so this is the highest-ordered item; while
        // it waits, ready items behind it are held back too.
        if (head != null && head.isWaitingBlocking) {
            // 头部是等待阻塞伙伴的弹窗，先不展示任何弹窗
            return null
        }

        // 2. 找到第一个就绪的弹窗
        return PriorityQueue(pendingPopups.filter { it.isReady }).peek()
    }

    /**
     * 辅助方法 - 转换到展示状态
     */
    private fun transitionToPresenting(popupItem: DialogItem) {
        // The state is set before executePopup so that an executor that completes synchronously
        // resets it to IDLE afterward rather than being overwritten.
        currentState = PopupState.PRESENTING
        currentPopupItem = popupItem
        // 执行弹窗展示
        popupExecutor?.executePopup(popupItem) {
            // 弹窗关闭后回调
            onPopupDismissed()
        }
    }

    /**
     * 辅助方法 - 移除指定类型的弹窗
     */
    private fun removeExistingPopupType(type: DialogType) {
        pendingPopups.removeAll { it.type == type }
        processingQueue.removeAll { it.type == type }
    }

    /**
     * 辅助方法 - 检查队列是否完成
     */
    private fun checkQueueComplete() {
        if (pendingPopups.isEmpty() && currentState == PopupState.IDLE) {
            onQueueCompleteCallback?.invoke()
            // Clearing after the call makes each registered callback fire at most once.
            onQueueCompleteCallback = null // 清除回调
        }
    }
}
