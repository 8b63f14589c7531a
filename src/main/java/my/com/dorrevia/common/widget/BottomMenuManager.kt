/*
 * Owns one lazily created BottomSelectDialogFragment and reuses it for every menu shown through
 * the given FragmentManager. As a lifecycle observer it closes the menu on onStop. Exceptions
 * while showing or closing are logged and swallowed.
 */
package my.com.dorrevia.common.widget

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.util.LogUtils

class BottomMenuManager(val manager: FragmentManager) : DefaultLifecycleObserver {
    private val tag: String = "BottomMenu"

    private val mFragment by lazy {
        BottomSelectDialogFragment()
    }

    fun close() {
        try {
            mFragment.close()
        } catch (e: Exception) {
            LogUtils.d(e.message.toString())
        }
    }

    fun isShowing() = mFragment.isVisible

    override fun onStop(owner: LifecycleOwner) {
        close()
    }

    fun setCloseEnable(enable: Boolean) {
        mFragment.setCloseAble(enable)
    }

    fun showMenu(
        title: String,
        adapter: RecyclerView.Adapter<*>,
        type: String? = null,
        allowingStateLoss: Boolean = true
    ) {
        // Data is set before the isAdded check, so a sheet that is already added just receives the
        // new data.
        mFragment.setData(title, adapter, type)
        try {
            // Flushes pending transactions so isAdded reflects any earlier add and the fragment
            // isn't added twice.
            manager.executePendingTransactions()
            if (!mFragment.isAdded) {
                // commitAllowingStateLoss lets the add go through after state is saved, where
                // show() may throw; the catch below logs that.
                if (allowingStateLoss) {
                    manager.beginTransaction().run {
                        add(mFragment, tag)
                        commitAllowingStateLoss()
                    }
                } else {
                    mFragment.show(manager, tag)
                }
            }
        } catch (e: Exception) {
            LogUtils.d(e.message.toString())
        }
    }
}
