/*
 * Base dialog fragment that runs either embedded as a plain fragment or as a dialog through one of
 * the show overrides, which set a flag. In dialog mode the lazy dialog controller and showLoading
 * throw IllegalStateException. An active flag follows the view lifecycle, and loading is delegated
 * to a controller built on the first showLoading. Permission and for-result requests go to the
 * host activity when one is attached. Back and Escape releases in the dialog reach an overridable
 * hook, and dismissals are passed on to an optional listener.
 */
package my.com.dorrevia.common.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.presenter.bindPresenter
import my.com.dorrevia.common.presenter.createPresenter
import my.com.dorrevia.common.contract.IAndroidView
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.util.ext.showWithLifecycle

abstract class BaseDialogFragment(@LayoutRes layoutResId: Int) : DialogFragment(layoutResId), IAndroidView {

    constructor() : this(0)

    /**
     * Set to true by each show variant below and checked by assertNotAsDialog.
     */
    private var mAsDialog: Boolean = false
    /**
     * True only between onViewCreated and onDestroyView; it is cleared before super, so it already
     * reads false while the view is torn down.
     */
    private var _isActive = false

    /** 转义为 inactive 状态 */
    @CallSuper
    override fun onDestroyView() {
        _isActive = false
        super.onDestroyView()
    }

    /** 转义为 active 状态 */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _isActive = true
    }

    final override fun isActive(): Boolean {
        return _isActive
    }

    /**
     * Created on first access and registered as a lifecycle observer; the dialog-mode check runs
     * only at that first access, since lazy caches the result.
     */
    final override val dialogController: DialogController by lazy {
        assertNotAsDialog()
        DialogController().also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Called in onDismiss after the framework's own dismiss handling.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    private var showWithLifecycleLiveData: MutableLiveData<Boolean>? = null

    final override val pageTrackerObserver: PageTrackerObserver by lazy {
        PageTrackerObserver().also {
            lifecycle.addObserver(it)
        }
    }

    private fun assertNotAsDialog() {
        if (mAsDialog) {
            throw IllegalStateException("not support as dialog")
        }
    }

    /**
     * Overridable factory for the loading UI, consulted once, when showLoading builds the
     * delegate.
     */
    protected open fun provideLoadingCreator(): LoadingCreator = DialogHelperLoadingCreator()

    protected open lateinit var mLoadingDelegate: ILoadingController
    /**
     * 显示Loading
     */
    override fun showLoading() {
        assertNotAsDialog()

        // When the fragment is detached, nothing is shown and no delegate is built.
        val activity = this.activity ?: return

        // The delegate is built once and reused, so later calls share the same controller and its
        // dialogController.
        if (!::mLoadingDelegate.isInitialized) {
            mLoadingDelegate = LoadingController(
                activity,
                dialogController,
                provideLoadingCreator()
            )
        }

        mLoadingDelegate.showLoading()
    }



    /**
     * 隐藏Loading
     */
    override fun hideLoading() {
        // Nothing to hide if showLoading never built the delegate.
        if (::mLoadingDelegate.isInitialized) {
            mLoadingDelegate.hideLoading()
        }
    }

    override fun isLoadingShowing(): Boolean {
        return ::mLoadingDelegate.isInitialized && mLoadingDelegate.isLoadingShowing()
    }

    /**
     * 获取宿主 Activity, 获取不到时返回 null
     */
    protected val mHostActivity: BaseActivity?
        get() = activity as BaseActivity?

    /**
     * 获取 FragmentManager, 即 childFragmentManager
     */
    protected val mFragmentManager: FragmentManager
        get() = childFragmentManager


    /**
     * The creator runs at once, even when no host activity is attached and the request is dropped.
     */
    protected fun requestPermissions(permissions: Array<String>, creator: () -> PermissionListener?) {
        requestPermissions(permissions, creator())
    }

    protected fun requestPermissions(permissions: Array<String>, listener: PermissionListener?) {
        // Needs a BaseActivity host: mHostActivity gives null when detached and throws
        // ClassCastException for any other activity type.
        mHostActivity?.let { RuntimePermissions.requestPermissions( it, permissions, listener) }
    }

    protected fun startForResult(intent: Intent, handler: (resultCode: Int, data: Intent?) -> Unit) {
        // With no host activity the handler is never called.
        mHostActivity?.let {RuntimeForResult.startForResult(it, intent, handler)}
    }

    /**
     * 重写 onBackPressed 方法, 在 DialogFragment 中响应back键, 默认不做任何处理（可以在子类中重写）
     */
    protected open fun onDialogFragmentBackPressed(): Boolean {
        // Return true to consume the back press and keep the dialog open.
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Down events and other keys return false, so the dialog handles them as usual. Only an
        // uncanceled release of Back or Escape goes to onDialogFragmentBackPressed, and a true
        // result stops the default back handling.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                //屏蔽系统返回键
                val action = event.action
                if (action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    return@OnKeyListener onDialogFragmentBackPressed()
                }
            }
            false
        })
        return dialog
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Marks dialog mode before showing, so code reached during showing already sees the flag.
        mAsDialog = true
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        mAsDialog = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        mAsDialog = true
        super.showNow(manager, tag)
    }

    /**
     * Unchecked cast of the helper's result to the requested presenter type.
     */
    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(c: Class<P>): P = createPresenter(this, c) as P
    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(p: P): P = bindPresenter(this, p) as P

    /**
     * The trailing empty lambda makes the call resolve to the extension rather than this member,
     * so it does not call itself.
     */
    @Deprecated("Use the 'showWithLifecycle' extension function instead.", ReplaceWith("this.showWithLifecycle(fragmentActivity, tag)", "my.com.dorrevia.common.util.ext.showWithLifecycle"))
    fun showWithLifecycle(fragmentActivity: FragmentActivity, tag: String? = null) = this.showWithLifecycle(fragmentActivity, tag) {}

    @Deprecated("Use the 'showWithLifecycle' extension function instead.", ReplaceWith("this.showWithLifecycle(lifecycleOwner, fragmentManager, tag)", "my.com.dorrevia.common.util.ext.showWithLifecycle"))
    fun showWithLifecycle(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, tag: String? = null) = this.showWithLifecycle(lifecycleOwner, fragmentManager, tag) {}

    override fun onDismiss(dialog: DialogInterface) {
        // Framework dismiss handling runs first, then the optional listener.
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
