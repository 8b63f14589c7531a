package my.com.dorrevia.common.view.network

import my.com.dorrevia.common.view.BaseActivity

/**
 * An activity that handles general network errors while it is resumed.
 */
abstract class BaseNetworkHandleActivity : BaseActivity(), INetworkHandleView {

    override fun onResume() {
        super.onResume()
        NetworkHandleRegistryImpl.register(this)
    }

    override fun onPause() {
        super.onPause()
        NetworkHandleRegistryImpl.unregister(this)
    }
}
