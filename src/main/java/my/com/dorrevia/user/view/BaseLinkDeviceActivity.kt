package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.router.UserRouter

/**
 * A link-device screen in its two forms: no device linked yet, or a device linked that is not
 * this one (update device); UserRouter tells them apart with its hasLinkedDevice extra.
 */
abstract class BaseLinkDeviceActivity : BaseActivity() {

    protected val hasLinkedDevice: Boolean by lazy {
        intent.getBooleanExtra(UserRouter.EXTRA_HAS_LINKED_DEVICE, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    protected open fun initView() {
        if (hasLinkedDevice) initUpdateDeviceView() else initNoDeviceLinkView()
    }

    protected abstract fun initNoDeviceLinkView()

    protected abstract fun initUpdateDeviceView()
}
