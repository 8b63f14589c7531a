/*
 * Registers observers once, at construction, so that each view lifecycle the fragment creates
 * resets the stored value to null when that view is destroyed.
 */
package my.com.dorrevia.funding.reload.autoreload.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that is dropped when the fragment's view is destroyed, so it does not keep
 * views (a binding, an adapter) alive past them.
 */
class AutoClearedValue<T>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // A null viewOwner, which the LiveData holds while no view exists, is skipped.
                // Each non-null one gets its own destroy observer, so a view created again later
                // is covered too.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Throws if read before any set or after the view's onDestroy cleared the value. Storing null
     * also makes reads throw, since null marks the cleared state.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside the fragment's view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/**
 * 创建AutoClearedValue实例
 *
 */
fun <T> Fragment.autoCleared(): AutoClearedValue<T> {
    return AutoClearedValue(this)
}
