package my.com.dorrevia.common.viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for a fragment's view binding, made from the binding class: before the
 * fragment has a view (inside onCreateView) the binding inflates the layout, afterwards it binds the
 * fragment's view. It is dropped when the fragment's view is destroyed.
 */
class FragmentViewBinding<T : ViewBinding>(
    private val clazz: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner == null) binding = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.view
        binding?.let { if (view == null || it.root === view) return it }
        val created = if (view == null) {
            clazz.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, fragment.layoutInflater) as T
        } else {
            clazz.getMethod("bind", View::class.java).invoke(null, view) as T
        }
        binding = created
        return created
    }
}
