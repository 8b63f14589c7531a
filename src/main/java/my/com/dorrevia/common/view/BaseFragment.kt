/*
 * A base fragment that gives subclasses lifecycle-bound dialog and page-tracking observers, an
 * active flag, and helpers that pass toasts, permission requests and activity results to the host
 * activity. It can also shift a title view below the status bar or display cutout by listening for
 * window insets. It has two separate ways to show loading: showLoading uses a LoadingController
 * that is built lazily, and showLoadingInFragment adds a LoadingDialogFragment as a child
 * fragment. hideLoading tears down both. Presenters are created or bound with this fragment as
 * their view.
 */
package my.com.dorrevia.common.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.ToastActionListener
import my.com.dorrevia.common.presenter.bindPresenter
import my.com.dorrevia.common.presenter.createPresenter
import my.com.dorrevia.common.R
import my.com.dorrevia.common.contract.IAndroidView
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.commonui.dialog.LoadingDialogFragment

abstract class BaseFragment @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0
) : Fragment(layoutResId), IAndroidView, ILoadingFragment {
    // <editor-fold desc="Dialog Helper">

    final override val dialogController: DialogController by lazy {
        // Lazy, so the observer is created and added to the lifecycle only on first access.
        DialogController().also {
            lifecycle.addObserver(it)
        }
    }

    final override val pageTrackerObserver: PageTrackerObserver by lazy {
        PageTrackerObserver().also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Child manager, so fragments added through it belong to this fragment rather than to the
     * activity.
     */
    protected val mFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Null when detached; if the host is not a BaseActivity, the cast throws ClassCastException.
     */
    protected open val mHostActivity: BaseActivity?
        get() = activity as BaseActivity?
    // </editor-fold>

    // <editor-fold desc="isActive">
    private var _isActive = false

    final override fun isActive(): Boolean = _isActive

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only from view creation until onDestroyView.
        _isActive = true
    }

    @CallSuper
    override fun onDestroyView() {
        // Cleared before super, so code that runs during view teardown already sees the fragment
        // as inactive.
        _isActive = false
        super.onDestroyView()
    }
    // </editor-fold>

    protected fun showToast(msgResId: Int) {
        // Shows nothing when detached; the cast throws if the host does not implement
        // IActivityToast.
        val toast = activity as IActivityToast?
        if (toast != null) {
            toast.showToast(msgResId)
        }
    }

    protected fun showToast(msgResId: Int, callback: ToastActionListener?) {
        val toast = activity as IActivityToast?
        if (toast != null) {
            toast.showToast(msgResId, callback)
        }
    }

    protected fun showToast(msgResId: String?) {
        val toast = activity as IActivityToast?
        toast?.showToast(msgResId, null)
    }

    protected fun showToast(msgResId: String?, callback: ToastActionListener?) {
        val toast = activity as IActivityToast?
        toast?.showToast(msgResId, null, callback)
    }

    protected fun startForResult(intent: Intent, handler: (Int, Intent?) -> Unit) {
        // Does nothing without a host activity; the handler receives the result code and the
        // returned data.
        mHostActivity?.let { RuntimeForResult.startForResult(it, intent, handler) }
    }

    protected fun requestPermissions(
        permissions: Array<String>,
        listener: PermissionListener?
    ) {
        mHostActivity?.let { RuntimePermissions.requestPermissions(it, permissions, listener) }
    }

    protected fun requestPermissions(
        permissions: Array<String>,
        creator: () -> PermissionListener
    ) {
        // The creator runs at once, even if no host activity is present.
        requestPermissions(permissions, creator.invoke())
    }

    protected open fun onDisplayCutoutChanged(topMargin: Int) {
        LogUtils.i("onDisplayCutoutChanged")
    }

    protected open fun updateTopMargin(titleMenuView: View, topMargin: Int) {
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        val mlp = titleMenuView.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = topMargin
        titleMenuView.layoutParams = mlp
    }

    protected fun updateTopMarginDisplayCutout(titleMenuView: View, addOriginalMargin: Boolean = false) {
        // Captured by the listener lambda, so it persists across repeated inset dispatches for
        // this view.
        var originalTopMargin: Int? = null
        ViewCompat.setOnApplyWindowInsetsListener(titleMenuView) { view: View, compat: WindowInsetsCompat ->
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            // Example: top inset 80 and XML margin 16 with addOriginalMargin give 96 on every
            // dispatch; without it, the margin is 80.
            var newTopMargin = compat.systemWindowInsetTop
            if (addOriginalMargin) {
                // The listener can run more than once, so the layout margin from the first run
                // is kept and reused.
                newTopMargin += originalTopMargin ?: mlp.topMargin.also { originalTopMargin = it }
            }
            updateTopMargin(view, newTopMargin)
            onDisplayCutoutChanged(newTopMargin)
            // Returns the insets with the system window part consumed, so the top inset is not
            // applied again further down.
            compat.consumeSystemWindowInsets()
        }
    }

    protected open fun provideLoadingCreator(): LoadingCreator {
        return DialogHelperLoadingCreator()
    }

    override fun showLoading() {
        val ctxt = activity
        if (ctxt != null) {
            // Built once, on the first call that has an activity; subclasses choose the loading UI
            // by overriding provideLoadingCreator.
            if (!::mLoadingDelegate.isInitialized) {
                mLoadingDelegate = LoadingController(
                    ctxt,
                    dialogController,
                    provideLoadingCreator()
                )
            }
            mLoadingDelegate.showLoading()
        }
    }

    override fun hideLoading() {
        if (::mLoadingDelegate.isInitialized) {
            mLoadingDelegate.hideLoading()
        }

        // Also removes any loading fragment added by showLoadingInFragment.
        if (tngDialogFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(tngDialogFragment!!).commitAllowingStateLoss()
            tngDialogFragment = null
        }
    }

    /**
     * Every read is guarded by isInitialized, so hideLoading and isLoadingShowing work before
     * showLoading has ever run.
     */
    protected open lateinit var mLoadingDelegate: ILoadingController

    override fun isLoadingShowing(): Boolean {
        return ::mLoadingDelegate.isInitialized && mLoadingDelegate.isLoadingShowing()
    }

    // <editor-fold desc="Interface implementation">
    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(clz: Class<P>): P {
        // Creates the presenter and attaches this fragment to it as its view.
        return createPresenter(this, clz)
    }

    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(presenter: P): P {
        return bindPresenter(this, presenter)
    }

    private var tngDialogFragment: DialogFragment? = null

    override fun showLoadingInFragment(@IdRes containerId: Int, cancellable: Boolean) {
        @IdRes var containerId = containerId
        hideLoading()

        // Skips when the activity is gone or finishing, or the fragment is not attached.
        if (activity == null || activity!!.isFinishing || !isAdded ||
            tngDialogFragment != null && tngDialogFragment!!.isAdded
        ) {
            return
        }

        tngDialogFragment = LoadingDialogFragment.newInstance(
            TNGLanguageStoreManager.getCopyWritingString(
                "base.network.loading",
                getString(R.string.base_loading)
            ),
            cancellable
        )
        val transaction = childFragmentManager.beginTransaction()
        if (view == null) {
            return
        }
        // With NO_ID, the fragment's root view is the container; if that view has no id, a
        // generated one is assigned so the transaction can target it.
        if (containerId == View.NO_ID) {
            containerId = view!!.id
            if (containerId == View.NO_ID) {
                containerId = View.generateViewId()
                view!!.id = containerId
            }
        }
        transaction.add(containerId, tngDialogFragment!!)
        // Allows the commit after state is saved, at the cost of the indicator not being restored.
        transaction.commitAllowingStateLoss()
    }

    // </editor-fold>
}
