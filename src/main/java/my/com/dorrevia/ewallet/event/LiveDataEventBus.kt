/*
 * Process-wide event bus mapping string keys to LiveData channels, shared through the lazily
 * created instance. with() and observe() go through the synchronized getLiveData, which creates a
 * channel on first request and reuses it afterwards. Sticky observation is plain LiveData replay
 * of the last value, while forever observation can drop that replay through a wrapper. Removing
 * the last observer drops the channel from the map, so the next request builds a fresh one with no
 * retained value.
 */
package my.com.dorrevia.ewallet.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/*
app 内部全局事件总线
 */
class LiveDataEventBus {

    /**
     * Values are stored as Any, so a key's type is not checked on lookup.
     */
    var dataEventBus = ConcurrentHashMap<String, BusMutableLiveData<Any>>()

    /**
     * 获取key对应的LiveData，不存在时创建
     */
    @JvmOverloads
    @Synchronized
    fun <T : Any> getLiveData(
        key: String, type: Class<T>, observer: Observer<T>? = null): BusMutableLiveData<T> {
        // Erasure means this cast cannot verify T, so an existing channel is returned whatever
        // type was requested.
        var liveData = dataEventBus[key] as? BusMutableLiveData<T>
        if (liveData == null) { // 如果没有当前key的liveData
            // A new channel starts with isFirstSubscribe true, so its first forever observer
            // receives every dispatch.
            liveData = BusMutableLiveData(key, observer, true)
            dataEventBus[key] = liveData as BusMutableLiveData<Any>
        } else {
            if (observer != null) {
                liveData.observer = observer
            }
            // Any later lookup marks the channel as not first, which lets later forever observers
            // skip the replay of a value already held.
            liveData.isFirstSubscribe = false
        }
        return liveData
    }

    inner class BusMutableLiveData<T : Any>(
        private val key: String?,
        var observer: Observer<T>?,
        /**
         * 第一次订阅取粘性或非粘性的
         */
        var isFirstSubscribe: Boolean
    ) : MutableLiveData<T>(), Observable<T>, DefaultLifecycleObserver {

        /**
         * 主线程的Handler
         */
        private val mainHandler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }

        override fun observeForeverValue(observer: Observer<T>) {
            // Skipping applies only when a stored value would be replayed. Example: a channel
            // holds 5 and was fetched twice, so the wrapper starts with isChanged false, swallows
            // the replayed 5 and forwards the next posted value.
            val wrapper = ObserverWrapper(observer, isFirstSubscribe || value == null)
            foreverWrappers[observer] = wrapper
            super.observeForever(wrapper)
        }

        /**
         * Maps caller observers to their wrappers so removal finds the object actually registered
         * with LiveData.
         */
        private val foreverWrappers = ConcurrentHashMap<Observer<T>, Observer<T>>()

        override fun observeStickyForeverValue(observer: Observer<T>) {
            super.observeForever(observer)
        }

        override fun observeStickyValue(owner: LifecycleOwner, observer: Observer<T>) {
            super.observe(owner, observer)
        }

        override fun observeValue(owner: LifecycleOwner, observer: Observer<T>) {
            super.observe(owner, observer)
        }

        /**
         * 延迟发送消息
         *
         * @param delay 延迟发送的毫秒
         */
        override fun postValueDelay(value: T, delay: Long) {
            // The Handler is bound to the main looper, so setValue runs on the main thread after
            // delay milliseconds.
            mainHandler.postDelayed(PostValueTask(value), delay)
        }

        /**
         * 延迟发送消息
         *
         * @param delay 延迟时长
         * @param unit  delay的时间单位
         */
        override fun postValueDelay(value: T, delay: Long, unit: TimeUnit) {
            // Example: 2 with SECONDS becomes 2000 ms.
            postValueDelay(value, TimeUnit.MILLISECONDS.convert(delay, unit))
        }

        override fun removeObserverValue(observer: Observer<T>) {
            // Falls back to the observer itself when it was never wrapped, which covers lifecycle
            // and sticky registrations.
            super.removeObserver(foreverWrappers.remove(observer) ?: observer)

            // Once no observers remain the key is removed, so a later getLiveData creates a new
            // channel and the last value is lost.
            if (!hasObservers() && !dataEventBus.isEmpty()) {
                dataEventBus.remove(key)
            }
        }

        override fun removeObserverValue() {
            // Does nothing when this key is no longer in the bus or no stored observer exists.
            dataEventBus[key] ?: return
            removeObserverValue(observer ?: return)
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            val observer = this.observer
            if (observer != null) {
                // Subscribes the stored observer when the owner is created; onDestroy removes it
                // again.
                observeValue(owner, observer)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            val observer = this.observer
            if (observer != null) {
                removeObserverValue(observer)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        private inner class PostValueTask(private val newValue: T) : Runnable {
            override fun run() {
                setValue(newValue)
            }
        }
    }

    /**
     * 多一层接口的包装
     */
    interface Observable<T> {
        /**
         * 注册粘性事件
         *
         * @param observer
         */
        fun observeStickyValue(owner: LifecycleOwner, observer: Observer<T>)

        fun observeValue(owner: LifecycleOwner, observer: Observer<T>)

        fun observeForeverValue(observer: Observer<T>)

        fun observeStickyForeverValue(observer: Observer<T>)

        fun postValue(value: T)

        fun setValue(value: T)

        /**
         * 延迟发送消息
         *
         * @param delay 延迟发送的毫秒
         */
        fun postValueDelay(value: T, delay: Long)

        /**
         * 延迟发送消息
         *
         * @param delay 延迟时长
         * @param unit  delay的时间单位
         */
        fun postValueDelay(value: T, delay: Long, unit: TimeUnit)

        /**
         * 移除相关的订阅 通过对象的方式
         *
         * @param observer
         */
        fun removeObserverValue(observer: Observer<T>)

        fun removeObserverValue()
    }

    /**
     * isChanged为false时跳过第一次分发
     */
    private class ObserverWrapper<T>(private val observer: Observer<T>?, private var isChanged: Boolean) : Observer<T> {
        /**
         * With isChanged false the first value is consumed without forwarding; every later value
         * is forwarded.
         */
        override fun onChanged(value: T) {
            if (isChanged) {
                observer?.onChanged(value)
                return
            }
            isChanged = true
        }
    }

    companion object {
        const val KEY_TOP_UP_RESULT = "top_up_result"

        const val KEY_TRANSPORTATION = "transportation"
        const val KEY_TRANSPORTATION_RFID_REFERRAL_CODE = "transportation_rfid_referral_code"
        const val ACTION_REFRESH = "refresh"
        const val ACTION_CLOSE = "close"
        const val ACTION_QUIT = "quit"

        /**
         * SYNCHRONIZED makes concurrent first calls share one bus.
         */
        val instance: LiveDataEventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveDataEventBus()
        }
    }

    /**
     * 对外一个简单便利的接口
     *
     * @param key ： 针对这个key可以进行发送
     */
    inline fun <reified T : Any> with(key: String): Observable<T> {
        // type only fixes T for getLiveData; the lookup itself is by key.
        val type = T::class.java

        return getLiveData(key, type, null)
    }

    inline fun <reified T : Any> observe(key: String, observer: Observer<T>): LifecycleObserver? {
        val type = T::class.java

        val liveData = getLiveData(key, type, observer)
        // The caller must add this to a lifecycle. It subscribes on create and unsubscribes on
        // destroy, which can drop the key.
        return object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                liveData.observeValue(owner, observer)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                liveData.removeObserverValue(observer)
            }
        }
    }
}
