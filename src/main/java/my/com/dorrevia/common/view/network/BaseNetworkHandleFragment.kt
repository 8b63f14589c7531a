package my.com.dorrevia.common.view.network

import androidx.annotation.LayoutRes
import my.com.dorrevia.common.view.BaseFragment

/**
 * A fragment that handles general network errors while it is resumed.
 */
abstract class BaseNetworkHandleFragment @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0
) : BaseFragment(layoutResId), INetworkHandleView {

    override fun onResume() {
        super.onResume()
        NetworkHandleRegistryImpl.register(this)
    }

    override fun onPause() {
        super.onPause()
        NetworkHandleRegistryImpl.unregister(this)
    }
}
