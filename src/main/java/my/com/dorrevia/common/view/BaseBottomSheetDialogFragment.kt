/*
 * Gives bottom sheet fragments a shared base: a loading indicator, presenter creation, permission
 * and result requests through the host activity, and lifecycle-bound dialog and page tracker
 * observers. Every show variant marks the fragment as shown as a dialog, after which the dialog
 * controller and the loading path refuse to run. An active flag spans onViewCreated to
 * onDestroyView. An optional dismiss listener is told about each dismissal after the base class
 * has handled it.
 */
package my.com.dorrevia.common.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.dorrevia.common.presenter.bindPresenter
import my.com.dorrevia.common.presenter.createPresenter
import my.com.dorrevia.common.contract.IAndroidView
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

abstract class BaseBottomSheetDialogFragment @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int = 0
) : BottomSheetDialogFragment(), IAndroidView {

    private var _isActive: Boolean = false
    /**
     * Set by every show overload and never reset; once it is true, reading dialogController or
     * calling showLoading throws IllegalStateException.
     */
    private var mAsDialog: Boolean = false
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Created on first use and tied to this fragment's lifecycle, so that first read must happen
     * before any show call or it throws.
     */
    override val dialogController: DialogController by lazy {
        assertNotAsDialog()
        DialogController().also(lifecycle::addObserver)
    }

    override val pageTrackerObserver: PageTrackerObserver by lazy {
        PageTrackerObserver().also(lifecycle::addObserver)
    }

    protected val mFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Null while detached, which turns permission and result requests into silent no-ops.
     */
    private val mHostActivity: BaseActivity?
        get() = activity as BaseActivity?

    protected open lateinit var mLoadingDelegate: ILoadingController

    override fun isActive(): Boolean = _isActive

    private fun assertNotAsDialog() {
        if (mAsDialog) {
            throw IllegalStateException("not support as dialog")
        }
    }

    private fun provideLoadingCreator(): LoadingCreator {
        return DialogHelperLoadingCreator()
    }

    protected fun requestPermissions(permissions: Array<String>, creator: () -> PermissionListener?) {
        requestPermissions(permissions, creator())
    }

    protected fun requestPermissions(permissions: Array<String>, listener: PermissionListener?) {
        mHostActivity?.also {
            RuntimePermissions.requestPermissions(it, permissions, listener)
        }
    }

    /**
     * The percentage is a fraction of the screen height: a 2000 px screen with 0.6 gives a 1200 px
     * sheet anchored to the bottom. Nothing happens before the dialog or its window exists.
     */
    protected fun setMaxHeight(percentage: Float) {
        dialog?.window?.also {
            val maxHeight = (TngDensityUtil.getScreenHeight() * percentage).toInt()
            it.attributes?.also { attributes ->
                attributes.height = maxHeight
                attributes.gravity = Gravity.BOTTOM
                // The attributes are assigned back so the window applies the changed height and
                // gravity.
                it.attributes = attributes
            }
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _isActive = true
    }

    override fun isLoadingShowing(): Boolean {
        // Returns false when loading has never been shown, since only showLoading creates the
        // delegate.
        return this::mLoadingDelegate.isInitialized && mLoadingDelegate.isLoadingShowing()
    }

    override fun showLoading() {
        assertNotAsDialog()
        activity?.also {
            // The delegate is built once, on the first call made while an activity is attached,
            // and reused afterwards.
            if (!this::mLoadingDelegate.isInitialized) {
                mLoadingDelegate = LoadingController(it, dialogController, provideLoadingCreator())
            }
            mLoadingDelegate.showLoading()
        }
    }

    override fun hideLoading() {
        if (this::mLoadingDelegate.isInitialized) {
            mLoadingDelegate.hideLoading()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        mAsDialog = true
        super.show(manager, tag)
    }

    fun show(manager: FragmentManager, tag: String, allowingStateLoss: Boolean) {
        mAsDialog = true
        if (allowingStateLoss) {
            // The transaction path tolerates a host that has already saved its state.
            manager.beginTransaction().run {
                add(this@BaseBottomSheetDialogFragment, tag)
                commitAllowingStateLoss()
            }
        } else {
            super.show(manager, tag)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        mAsDialog = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        mAsDialog = true
        super.showNow(manager, tag)
    }

    protected fun startForResult(intent: Intent, handler: (Int, Intent?) -> Unit) {
        mHostActivity?.also {
            RuntimeForResult.startForResult(it, intent, handler)
        }
    }

    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(
            presenterClass: Class<P>
    ): P {
        // Both overloads hand this fragment to the shared presenter helpers as the view.
        return createPresenter(this, presenterClass)
    }

    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(presenter: P): P {
        return bindPresenter(this, presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        // A nonzero layout id replaces whatever the superclass returned; with the default id 0,
        // the superclass view is used.
        return if (layoutResId != 0) {
            inflater.inflate(layoutResId, container, false)
        } else {
            superView
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called only after the superclass's own dismiss handling has run.
        onDismissListener?.onDismiss(dialog)
    }

    @CallSuper
    override fun onDestroyView() {
        // Cleared before the superclass tears down the view, so isActive already reports false
        // during that teardown.
        _isActive = false
        super.onDestroyView()
    }
}
