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
    interface Observer {
        /**
         * Defaults to true, so observers are dropped after their first delivery unless they
         * override this.
         */
        val observeOnce: Boolean
            get() = true
        fun filter(unit: CleverTapDisplayUnit): Boolean
        fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>)
    }

    private val observers = arrayListOf<Observer>()

    @MainThread
    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    @MainThread
    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        units ?: return
        if (units.isEmpty()) return
        observers.apply {
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val observer = iterator.next()
                // Observers only see units their filter accepts; an observer with no matches is
                // skipped and stays registered even when observeOnce is true.
                units.filter { observer.filter(it) }
                    .ifEmpty { null }
                    ?.let {
                        // Removal goes through the iterator, before the callback, so a one-shot
                        // observer is detached without a concurrent modification during this loop.
                        if (observer.observeOnce) {
                            iterator.remove()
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
