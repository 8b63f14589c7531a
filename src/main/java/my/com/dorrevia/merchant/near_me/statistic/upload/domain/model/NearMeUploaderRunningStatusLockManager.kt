/*
 * Tracks a running flag per lock id and serializes every read, write and continue check for an id
 * through that id's own coroutine Mutex. Each of the three public suspend methods wraps one event
 * type and passes it to a single handler. The handler takes the id's lock, acts on the shared flag
 * map, and releases the lock in finally. A flag that was never set reads as false.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.domain.model

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex

class NearMeUploaderRunningStatusLockManager {
    /**
     * Mutexes are created lazily, and computeIfAbsent makes concurrent first callers for one id
     * share the same Mutex.
     */
    private val locks = ConcurrentHashMap<Int, Mutex>()

    private fun getLock(lockId: Int): Mutex = locks.computeIfAbsent(lockId) {
        Mutex()
    }

    private val runningStatusMap = ConcurrentHashMap<Int, Boolean>()

    private suspend fun synchronizedFunctionEventHandler(
        lockId: Int,
        eventType: NearMeBackgroundUploaderLockManagerEventType,
        shouldContinueWorkerPredicate: (suspend () -> Boolean)? = null,
    ): Boolean {
        // 获取特定的锁
        val lock = getLock(lockId)
        // Mutex is not reentrant, so a predicate passed to the continue check must not call back
        // into this manager with the same id, or it suspends forever.
        lock.lock()  // 加锁

        try {
            when (eventType) {
                is NearMeBackgroundUploaderLockManagerEventType.GetRunningStatus -> return runningStatusMap[lockId]
                    ?: false

                is NearMeBackgroundUploaderLockManagerEventType.UpdateRunningStatus -> {
                    runningStatusMap[lockId] = eventType.isRunning
                    return true
                }

                is NearMeBackgroundUploaderLockManagerEventType.VerifyShouldContinue -> {
                    // A null predicate always allows continuing and leaves the flag untouched.
                    if (shouldContinueWorkerPredicate == null) {
                        return true
                    } else {
                        val customShouldContinue = shouldContinueWorkerPredicate()
                        if (customShouldContinue) {
                            return true
                        } else {
                            // 条件不满足时将运行状态标记为停止
                            runningStatusMap[lockId] = false
                        }
                        // The flag is cleared while the lock is still held, so a concurrent
                        // checkIsRunning sees false as soon as the lock is released.
                        return false
                    }
                }

            }

        } finally {
            // Runs even if the predicate throws, so the lock is released and the flag is left
            // unchanged.
            lock.unlock()
        }
    }

    suspend fun checkIsRunning(lockId: Int): Boolean = synchronizedFunctionEventHandler(
        lockId,
        NearMeBackgroundUploaderLockManagerEventType.GetRunningStatus
    )

    suspend fun updateRunningStatus(lockId: Int, isRunning: Boolean) {
        synchronizedFunctionEventHandler(
            lockId,
            NearMeBackgroundUploaderLockManagerEventType.UpdateRunningStatus(isRunning)
        )
    }

    suspend fun verifyShouldContinueRunning(
        lockId: Int,
        shouldContinueWorkerPredicate: (suspend () -> Boolean)? = null,
    ): Boolean = synchronizedFunctionEventHandler(
        lockId,
        NearMeBackgroundUploaderLockManagerEventType.VerifyShouldContinue,
        shouldContinueWorkerPredicate
    )
}
