/*
 * Sends CleverTap display units to registered observers, and each observer gets only the non-empty
 * subset that its filter accepts. By default an observer is one-shot and is dropped on its first
 * delivery. The methods are marked @MainThread because the list is a plain ArrayList.
 */
package my.com.dorrevia.promo.ct

import androidx.annotation.MainThread
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

/**
 *
 * 全局的 [DisplayUnitListener]，将 CleverTap 广告位分发给已注册的 [Observer]。
 *
 */
object GlobalCleverTapDisplayUnitListener : DisplayUnitListener {
    /**
     * Override observeOnce to false to keep getting deliveries after the first match.
     */
    interface Observer {
        val observeOnce: Boolean
            get() = true
        fun filter(unit: CleverTapDisplayUnit): Boolean
        fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>)
    }

    /**
     * Observers are called in the order they were added, and adding one twice gives it two
     * entries.
     */
    private val observers = arrayListOf<Observer>()

    @MainThread
    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    @MainThread
    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        // A null or empty batch returns before any filter runs, so one-shot observers stay
        // registered.
        units ?: return
        if (units.isEmpty()) return
        observers.apply {
            // A copy is walked, so a callback may add or remove observers without breaking this
            // loop.
            val iterator = this.toList().iterator()
            while (iterator.hasNext()) {
                val observer = iterator.next()
                // For units [A, B, C] where only B matches, the callback gets [B]. If nothing
                // matches, ifEmpty yields null, so the observer is neither called nor removed.
                units.filter { observer.filter(it) }
                    .ifEmpty { null }
                    ?.let {
                        // A one-shot observer is removed before its callback runs.
                        if (observer.observeOnce) {
                            remove(observer)
                        }
                        observer.onDisplayUnitsReceived(it)
                    }
            }
        }
    }

    @MainThread
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }
}
