package my.com.dorrevia.funding.reload.autoreload.utils

import androidx.fragment.app.Fragment

/**
 * 创建AutoClearedValue实例
 *
 */
fun <T> Fragment.autoCleared(): AutoClearedValue<T> {
    // Binds the value to this fragment, so the returned holder must be created from the fragment
    // that owns it.
    return AutoClearedValue(this)
}
