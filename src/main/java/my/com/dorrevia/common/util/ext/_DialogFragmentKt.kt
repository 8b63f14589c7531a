@file:JvmName("_DialogFragmentKt")

package my.com.dorrevia.common.util.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import my.com.dorrevia.common.util.LogUtils

/**
 * Extension function to auto handle the "Can't perform this action after onSaveInstanceState" error.
 *
 * @see [showWithLifecycle]: Main method to handle the lifecycle of the calling activity / fragment
 * @param callback : Boolean if the process is success or not
 */
fun DialogFragment.showWithLifecycle(
    fragmentActivity: FragmentActivity, tag: String? = null,
    callback: (Boolean) -> Unit = {}
) {
    val fragmentManager = fragmentActivity.supportFragmentManager
    showWithLifecycle(fragmentActivity, fragmentManager, tag, callback)
}

/**
 * Must use this method WITH [showWithLifecycle] Extension Function
 * Function to auto handle the "Can't perform this action after onSaveInstanceState" error.
 * @param callback : Boolean if the process is success or not
 */
fun DialogFragment.showWithLifecycle(
    lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager,
    tag: String? = null, callback: (Boolean) -> Unit = {}
) {
    // Falls back to the class name, so the duplicate-tag check below blocks a second dialog of the
    // same type.
    val confirmedTag = tag ?: this.javaClass.name

    val event = MutableLiveData<Boolean>()

    // The LiveData delivers only while the owner is at least STARTED, so show() waits until then
    // and is skipped once the owner is destroyed.
    event.observe(lifecycleOwner, Observer<Boolean> { isResume ->
        if (!isResume) {
            callback(false)
        } else {
            // A finishing or destroyed activity cannot host the dialog, so failure is reported
            // instead.
            if (lifecycleOwner is FragmentActivity && lifecycleOwner.isDialogInvalid()) {
                callback(false)
                return@Observer
            }

            // This instance is already attached, and showing the same instance twice is not
            // allowed.
            if (isAdded || isResumed) {
                callback(false)
                return@Observer
            }

            // check if fragment with the same tag is already added
            if (confirmedTag != null && fragmentManager.findFragmentByTag(confirmedTag) != null) {
                callback(false)
                return@Observer
            }

            try {
                // Committing after the state is saved or the manager is destroyed throws, so this
                // reports false instead.
                if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                    callback(false)
                } else {
                    show(fragmentManager, confirmedTag)
                    callback(true)
                }
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
                callback(false)
            }
        }
    })
    // setValue must be called on the main thread.
    event.setValue(true)
}
