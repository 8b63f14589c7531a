package my.com.dorrevia.common.internal

import androidx.fragment.app.Fragment

/**
 * True while the fragment is added, not being removed, and its view exists, so touching the view
 * or its lifecycle owner is safe.
 */
fun Fragment.isViewSafe(): Boolean {
    val host = activity ?: return false
    return isAdded && !isRemoving && !isDetached && view != null && !host.isFinishing
}
