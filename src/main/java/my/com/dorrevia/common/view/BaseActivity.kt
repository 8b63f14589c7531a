/*
 * Base activity that applies a language- and font-scale-adjusted context, repairs restored
 * fragment state, applies edge-to-edge settings and registers itself with ActivityStackManager
 * through a lifecycle observer. On every resume it checks package validity and then runs jailbreak
 * detection, and either failure leads to a dialog whose button ends all activities and kills the
 * app. Loading display goes through a lazily built delegate that shares dialogController with
 * subclasses. Legacy dialogs are kept in tngDialog and standardized ones in
 * standardizeDialogFragment, so a new one is refused while one is open. The showToast overloads
 * all reach one method that picks the limit dialog, connection-timeout wording, or a standardized
 * or legacy dialog.
 */
package my.com.dorrevia.common.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.dialog.DialogHandle
import app.dialog.DialogHandle.ButtonCallback
import app.dialog.DialogHandle.ListCallback
import app.dialog.DialogHelper
import app.dialog.ToastActionListener

import my.com.dorrevia.common.presenter.bindPresenter
import my.com.dorrevia.common.presenter.createPresenter

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.contract.IAndroidView
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.finishAllActivityAndKillApp
import my.com.dorrevia.common.jailbrkendetect.JailBrokenManager
import my.com.dorrevia.common.jailbrkendetect.JailBrokenResult
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.AppValidationChecker
import my.com.dorrevia.common.util.FragmentStateFixer
import my.com.dorrevia.common.util.LanguageUtil
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.StandardizeDialogHelper.DialogFragmentOnClickListener
import my.com.dorrevia.common.util.getHelperDefaultConfig
import my.com.dorrevia.common.util.setupEdgeToEdge
import my.com.dorrevia.common.util.ext.dismissAfterRecreate

abstract class BaseActivity : AppCompatActivity(), IAndroidView, IActivityToast,
    ILoadingAndToastView {

    /**
     * Lazy, so the overridable provideLoadingCreator and dialogController are first read on the
     * first showLoading, hideLoading or isLoadingShowing call rather than during construction; the
     * creator is read only once.
     */
    protected open val mLoadingDelegate: ILoadingController by lazy {
        LoadingController(
            this,
            dialogController,
            provideLoadingCreator()
        )
    }

    /**
     * Built on first access and added as a lifecycle observer then; androidx brings a late
     * observer up to the current lifecycle state. Final, so the loading delegate and subclasses
     * share this one instance.
     */
    final override val dialogController: DialogController by lazy {
        DialogController().also { lifecycle.addObserver(it) }
    }

    /**
     * Same lazy pattern as dialogController: the observer joins the lifecycle only when this
     * property is first read.
     */
    final override val pageTrackerObserver: PageTrackerObserver by lazy {
        PageTrackerObserver().also { lifecycle.addObserver(it) }
    }

    /**
     * Handle of the last legacy dialog; every showDialog overload reuses it to refuse a second
     * dialog while this one is still showing.
     */
    protected var tngDialog: DialogHandle? = null

    /**
     * Non-null while a standardized dialog is open; only the button callbacks in
     * showStandardizeDialog set it back to null.
     */
    protected var standardizeDialogFragment: androidx.fragment.app.DialogFragment? = null

    /**
     * Called from onResume when the package check fails; picks the standardized or legacy style,
     * and both routes offer a single button that kills the app, with the legacy dialog marked
     * non-cancelable.
     */
    private fun showAppExpiredDialog() {
        if (isFinishing) return
        val provider = CommonMultiLangProvider()
        if (isErrorPopupStandardize()) {
            showStandardizeDialog(
                title = provider.appExpiredTitle,
                msg = provider.appExpiredMessage,
                ok = provider.commonOk,
                positiveCallback = { this.finishAllActivityAndKillApp() }
            )
        } else {
            showDialog(
                provider.appExpiredTitle,
                provider.appExpiredMessage,
                provider.commonOk,
                null,
                { dialog, which -> this@BaseActivity.finishAllActivityAndKillApp() },
                null,
                false
            )
        }
    }

    /**
     * Unlike the expired-app dialog, this always uses the legacy DialogHelper whatever
     * isErrorPopupStandardize returns, and it does not go through tngDialog, so it is not
     * deduplicated.
     */
    private fun showJailBrokenAlert(result: JailBrokenResult) {
        if (isFinishing) return
        val commonOk = CommonMultiLangProvider().commonOk
        DialogHelper.show(
            this,
            result.statusTitle.toString(),
            result.statusMessage.toString(),
            commonOk, null,
            { dialog, which -> this@BaseActivity.finishAllActivityAndKillApp() },
            null, false
        )
    }

    /**
     * The stored language is read before wrapping; the context is first given the font-scale limit
     * and then the language, and a null newBase is passed to super as null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val currentLanguage = TNGLanguageStoreManager.getCurrentLanguage()
        super.attachBaseContext(
            newBase?.let {
                LanguageUtil.setFontScaleLimit(
                    it
                )
            }
                ?.let { LanguageUtil.attachBaseContext(it, currentLanguage) }
        )
    }

    /**
     * Target view falls back from the argument to the focused view and then to a new View; a new,
     * unattached View has no window token, so in that case nothing is hidden.
     */
    fun closeKeyboard(focusView: View? = null) {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = focusView
        if (view == null) view = this.currentFocus
        if (view == null) view = View(this)
        view.windowToken?.let {
            manager.hideSoftInputFromWindow(
                it,
                0
            )
        }
    }

    /**
     * Hides the keyboard while the window still exists, before super.finish starts tearing the
     * activity down.
     */
    override fun finish() {
        closeKeyboard()
        super.finish()
    }

    /**
     * Default looks up a configuration by the concrete subclass's class name, so each screen can
     * get its own; onCreate passes the result to setupEdgeToEdge.
     */
    protected open val defaultEdgeConfig: EdgeToEdgeConfig
        get() = getHelperDefaultConfig(javaClass.name)

    /**
     * The safe inset for screen has cutout, even for android versions below 11.
     */
    protected val insetsBelowAndroid11: Int
        get() {
            val rect = Rect()
            // The top of the visible display frame is the height, in pixels, of whatever covers
            // the top of the window; it is 0 when nothing does.
            window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect.top
        }

    val mFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun hideLoading() {
        // Skipped once the activity is finishing, so a finishing screen does not touch the loading
        // UI.
        if (isActive()) {
            mLoadingDelegate.hideLoading()
        }
    }

    /**
     * Checks only isFinishing, not isDestroyed, unlike showLimitDialog and showLimitDialogV2.
     */
    final override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun isLoadingShowing(): Boolean {
        return mLoadingDelegate.isLoadingShowing()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so results of requests made through startForResult reach the
        // handler registered there.
        RuntimeForResult.handleResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because super restores fragments from
        // savedInstanceState.
        FragmentStateFixer.fixState(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(this, defaultEdgeConfig)

        // Registration follows the lifecycle's create and destroy events, so each instance is
        // added and removed exactly once in the stack manager.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                LogUtils.d("add Activity")
                ActivityStackManager.getInstance().addActivity(this@BaseActivity)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                LogUtils.d("remove Activity")
                ActivityStackManager.getInstance().removeActivity(this@BaseActivity)
            }
        })
        // Runs last, after super.onCreate has restored any fragments from the bundle.
        dismissAfterRecreate(savedInstanceState)
    }

    /**
     * override if you have some view need margin when display cutout changed
     */
    protected open fun onDisplayCutoutChanged(topMargin: Int) {
        // Called by the listener set in updateTopMarginDisplayCutout with the margin just applied;
        // the default only logs.
        LogUtils.i("onDisplayCutoutChanged")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // super.onNewIntent does not call setIntent, so getIntent still returns the launching
        // intent; only the tracker sees the new one.
        CleverTapTracker.onNewIntentCT(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Delivers the result to the listener registered through either requestPermissions
        // overload.
        RuntimePermissions.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Runs on every resume, not only the first. A failed package check returns early, so jailbreak
     * detection is not started in that case.
     */
    override fun onResume() {
        super.onResume()

        if (!AppValidationChecker.isPackageValid(this)) {
            showAppExpiredDialog()
            return
        }
        // When the build config flag is set, detection is skipped entirely; otherwise the callback
        // shows the alert for whatever result it receives.
        if (!ClientHelper.getTngBuildConfig().skipJailBrokenDetect) {
            JailBrokenManager.detectJailBroken { jailBrokenResult ->
                showJailBrokenAlert(jailBrokenResult)
            }
        }
    }

    /**
     * Override to change the loading UI; it is read once, when mLoadingDelegate is first built.
     */
    protected open fun provideLoadingCreator(): LoadingCreator {
        return DialogHelperLoadingCreator()
    }

    /**
     * The class overload creates a presenter through createPresenter; the instance overload
     * further down binds an existing one through bindPresenter.
     */
    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(cls: Class<P>): P {
        return createPresenter(this, cls)
    }

    protected fun requestPermissions(
        permissions: Array<String>,
        creator: () -> PermissionListener?,
    ) {
        // The creator runs at once, before the request is sent, and may return null.
        RuntimePermissions.requestPermissions(this, permissions, creator.invoke())
    }

    @Deprecated(
        message = "Will be deleted after UIUX standardize grayscale offline",
        replaceWith = ReplaceWith(
            "showStandardizeDialog(title,msg,ok,positiveCallback,cancel,negativeCallback)"
        )
    )
    /**
     * Shared guard pattern: a dialog is made when there is no handle or the old one is no longer
     * showing; otherwise the existing handle is returned and the new title, text and callback are
     * dropped. Example: two calls in a row return the same handle, with the first call's text.
     */
    protected fun showDialog(
        title: String?, msgId: String, okId: Int,
        positiveCallback: ButtonCallback,
        cancelable: Boolean,
    ): DialogHandle? {
        if (tngDialog != null) {
            if (!tngDialog!!.isShowing) {
                tngDialog = DialogHelper.show(
                    this@BaseActivity, title, msgId, getString(okId),
                    null, positiveCallback, null, cancelable
                )
            }
        } else {
            tngDialog = DialogHelper.show(
                this@BaseActivity, title, msgId, getString(okId),
                null, positiveCallback, null, cancelable
            )
        }
        return tngDialog
    }

    /**
     * Same fallback chain as closeKeyboard, but the view itself goes to showSoftInput instead of
     * its window token.
     */
    protected fun showKeyboard(focusView: View? = null) {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = focusView
        if (view == null) view = this.currentFocus
        if (view == null) view = View(this)
        manager.showSoftInput(view, 0)
    }

    fun showLimitDialog(
        cancelable: Boolean = true,
        listener: ToastActionListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null,
    ) {
        // Loading is hidden before the state check, so it is also hidden when no dialog follows.
        hideLoading()
        if (isDestroyed || isFinishing) {
            return
        }
        val dialog = LimitDialogProvider.showLimit(this, cancelable = cancelable, listener = listener)
        // The given dismiss listener replaces any set on the returned dialog; a null argument
        // clears it.
        dialog.setOnDismissListener(dismissListener)
    }

    fun showLimitDialogV2(
        msg: String? = "",
        cancelable: Boolean = true,
        listener: ToastActionListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null,
    ) {
        hideLoading()
        if (isDestroyed || isFinishing) {
            return
        }
        // Same flow as showLimitDialog, with a caller-supplied message passed to the V2 provider.
        val dialog = LimitDialogProvider.showLimitV2(this, msg, cancelable, listener)
        dialog.setOnDismissListener(dismissListener)
    }

    override fun showLoading() {
        if (isActive()) {
            mLoadingDelegate.showLoading()
        }
    }

    fun showStandardizeDialog(
        title: String?, msg: String?, ok: String?,
        positiveCallback: DialogFragmentOnClickListener?,
        cancel: String? = null,
        negativeCallback: DialogFragmentOnClickListener? = null,
    ): androidx.fragment.app.DialogFragment? {
        // Only one standardized dialog at a time: while one is open this returns null and shows
        // nothing, so callers must handle null.
        if (standardizeDialogFragment == null) {
            standardizeDialogFragment = StandardizeDialogHelper.showStandardizeDialog(
                this, title, msg, ok, cancel, {
                    // The caller's callback runs first and the field is cleared after it, so a
                    // dialog opened from inside that callback is refused.
                    positiveCallback?.onClick(it)
                    standardizeDialogFragment = null
                }, {
                    negativeCallback?.onClick(it)
                    standardizeDialogFragment = null
                }
            )
            return standardizeDialogFragment
        }
        return null
    }

    override fun showToast(msgResId: Int) {
        // Each showToast overload forwards to the three-argument showToast with the missing values
        // as null.
        showToast(getString(msgResId), null, null)
    }

    fun showToastWithTitleCard(title: String, msgResId: String?) {
        // Returns without showing anything when finishing or when the message is null or empty.
        if (isFinishing || msgResId.isNullOrEmpty()) return
        // Trim leading and trailing whitespace and control characters
        var startIndex = 0
        var endIndex = msgResId.length - 1
        var isContent = false

        // Two phases: startIndex moves forward past characters with code 32 or less, then endIndex
        // moves back. Example: "  Hi\n" gives startIndex 2 and endIndex 3, so msg is "Hi". An
        // all-whitespace message ends with startIndex past endIndex, so msg is empty.
        while (startIndex <= endIndex) {
            val index = if (!isContent) startIndex else endIndex
            val isSpace = msgResId[index].code <= 32

            if (!isContent) {
                if (!isSpace) {
                    isContent = true
                } else {
                    startIndex++
                }
            } else {
                if (!isSpace) {
                    break
                } else {
                    endIndex--
                }
            }
        }
        val msg = msgResId.subSequence(startIndex, endIndex + 1).toString()
        // In both styles the single button only dismisses the dialog.
        if (isErrorPopupStandardize()) {
            showStandardizeDialog(
                title,
                msg,
                getString(R.string.common_btn_ok),
                positiveCallback = { it.dismiss() }
            )
        } else {
            showDialog(
                title,
                msg,
                R.string.common_btn_ok,
                ButtonCallback { dialog, which -> dialog?.dismiss() },
                false
            )
        }
    }

    protected fun startForResult(intent: Intent, handler: (Int, Intent?) -> Unit) {
        // The handler runs when onActivityResult passes the result to RuntimeForResult.
        RuntimeForResult.startForResult(this, intent, handler)
    }

    protected open fun updateTopMargin(titleMenuView: View, topMargin: Int) {
        // Requires MarginLayoutParams, or the cast throws ClassCastException; setting layoutParams
        // again makes the view apply the new margin.
        titleMenuView.layoutParams
            .let { it as ViewGroup.MarginLayoutParams }
            .also { it.topMargin = topMargin }
            .also { titleMenuView.layoutParams = it }
    }

    protected fun updateTopMarginDisplayCutout(
        titleMenuView: View,
        addOriginalMargin: Boolean = false,
    ) {
        // Held by the listener closure and filled on the first dispatch where addOriginalMargin is
        // true, so later dispatches reuse the margin from before any insets were applied.
        var originalTopMargin: Int? = null
        ViewCompat.setOnApplyWindowInsetsListener(titleMenuView) { view: View, insets: WindowInsetsCompat ->
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // The margin comes from the insets, and the view's margin from before the first insets
            // pass is added only when asked, so repeated dispatch gives the same margin.
            var topMargin: Int = insets.systemWindowInsetTop
            // Example: top inset 24 and original margin 8 give 32; a later dispatch with inset 0
            // gives 8, not 32 plus 0.
            if (addOriginalMargin) {
                topMargin += originalTopMargin
                    ?: layoutParams.topMargin.also { originalTopMargin = it }
            }
            updateTopMargin(view, topMargin)
            onDisplayCutoutChanged(topMargin)
            // Returns the insets with the system window insets consumed, unlike the
            // below-Android-11 variant, which returns them unchanged.
            insets.consumeSystemWindowInsets()
        }
    }

    protected fun View.updateTopMarginDisplayCutoutBelowAndroid11() {
        // The insets passed in are ignored: the margin comes from insetsBelowAndroid11,
        // onDisplayCutoutChanged is not called, and the insets pass on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
            updateTopMargin(this, insetsBelowAndroid11)
            insets
        }
    }

    override fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(presenter: P): P {
        return bindPresenter(this, presenter)
    }

    protected fun requestPermissions(
        permissions: Array<String>,
        listener: PermissionListener?,
    ) {
        // Unlike the creator overload, the listener is built by the caller before this call.
        RuntimePermissions.requestPermissions(this, permissions, listener)
    }

    /**
     * Same as showToast(Int) but runs the listener after the button dismisses the dialog.
     */
    override fun showToast(msgResId: Int, listener: ToastActionListener?) {
        showToast(getString(msgResId), null, listener)
    }

    override fun showToast(msg: String?) {
        showToast(msg, null, null)
    }

    override fun showToast(msgResId: String?, okString: String?) {
        showToast(msgResId, okString, null)
    }

    @Deprecated(
        message = "Will be deleted after UIUX standardize grayscale offline",
        replaceWith = ReplaceWith(
            "showStandardizeDialog(title,msg,ok,positiveCallback,cancel,negativeCallback)"
        )
    )
    /**
     * Same guard as the other showDialog overloads, with text already given as strings.
     */
    protected fun showDialog(
        title: String?, msg: String, ok: String,
        positiveCallback: ButtonCallback,
        cancelable: Boolean,
    ): DialogHandle? {
        if (tngDialog != null) {
            if (!tngDialog!!.isShowing) {
                tngDialog = DialogHelper.show(
                    this@BaseActivity, title, msg, ok, null,
                    positiveCallback, null, cancelable
                )
            }
        } else {
            tngDialog = DialogHelper.show(
                this@BaseActivity, title, msg, ok, null,
                positiveCallback, null, cancelable
            )
        }
        return tngDialog
    }

    /**
     * Order: nothing while finishing; a null message is treated as empty and empty returns; an
     * exact match with the limit tip string opens the limit dialog; an exact match with the
     * generic error string is replaced with other wording; then a standardized or legacy dialog is
     * shown.
     */
    override fun showToast(msgResId: String?, ok: String?, listener: ToastActionListener?) {
        var ok = ok
        var msgResId = msgResId
        if (!isFinishing) {
            if (msgResId == null) {
                msgResId = ""
            }
            if (msgResId.length == 0) {
                return
            }
            if (msgResId == resources.getString(R.string.common_limit_tip_content)) {
                showLimitDialog()
                return
            }
            var errorTiTle: String? = null
            if (TextUtils.equals(
                    resources.getString(R.string.common_stranger_things),
                    msgResId
                )
            ) {
                // In standardized mode only the message changes and the title stays null; in
                // legacy mode both title and body come from the copywriting store, with the
                // resource strings as fallback.
                if (isErrorPopupStandardize()) {
                    msgResId = CommonMultiLangProvider().requestNotSuccess
                } else {
                    val connectionTimeTitle =
                        getString(my.com.dorrevia.ewallet.library.ui.R.string.connection_time_out)
                    errorTiTle = TNGLanguageStoreManager.getCopyWritingString(
                        "connection_time_out.textview.title",
                        connectionTimeTitle
                    )
                    val connectionTimeBody =
                        getString(my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content)
                    msgResId = TNGLanguageStoreManager.getCopyWritingString(
                        "connection_time_out.textview.body_text",
                        connectionTimeBody
                    )
                }
            }
            if (isErrorPopupStandardize()) {
                // ok may still be null or empty here; the empty-ok fallback below only applies to
                // the legacy dialog.
                showStandardizeDialog(
                    errorTiTle, msgResId, ok,
                    positiveCallback = {
                        it.dismiss()
                        listener?.onAction()
                    },
                    negativeCallback = null
                )
            } else {
                // Replaces a null or empty button label with the copywriting label, falling back
                // to the common OK resource.
                if (ok.isNullOrEmpty()) {
                    val connectionTimeLink = getString(R.string.common_btn_ok)
                    ok = TNGLanguageStoreManager.getCopyWritingString(
                        "connection_time_out.textview.ok",
                        connectionTimeLink
                    )
                }
                showDialog(
                    errorTiTle, msgResId, ok,
                    ButtonCallback { dialog, which ->
                        dialog?.dismiss()
                        listener?.onAction()
                    }, false
                )
            }
        }
    }

    @Deprecated(
        message = "Will be deleted after UIUX standardize grayscale offline",
        replaceWith = ReplaceWith(
            "showStandardizeDialog(title,msg,ok,positiveCallback,cancel,negativeCallback)"
        )
    )
    /**
     * General overload: every text and both callbacks may be null and are passed to DialogHelper
     * as given, with the same guard on tngDialog.
     */
    open fun showDialog(
        titleId: String?,
        msgId: String?,
        okId: String?,
        cancleId: String?,
        positiveCallback: ButtonCallback?,
        negativeCallback: ButtonCallback?,
        cancelable: Boolean,
    ): DialogHandle? {
        if (tngDialog != null) {
            if (!tngDialog!!.isShowing) {
                tngDialog = DialogHelper.show(
                    this@BaseActivity, titleId, msgId, okId,
                    cancleId, positiveCallback, negativeCallback, cancelable
                )
            }
        } else {
            tngDialog = DialogHelper.show(
                this@BaseActivity, titleId, msgId, okId, cancleId,
                positiveCallback, negativeCallback, cancelable
            )
        }
        return tngDialog
    }

    @Deprecated(
        message = "Will be deleted after UIUX standardize grayscale offline",
        replaceWith = ReplaceWith(
            "showStandardizeDialog(title,msg,ok,positiveCallback,cancel,negativeCallback)"
        )
    )
    /**
     * The button resource ids are turned into strings only when a new dialog is actually created.
     */
    open fun showDialog(
        titleId: String?,
        msgId: String,
        okId: Int,
        cancleId: Int,
        positiveCallback: ButtonCallback,
        negativeCallback: ButtonCallback,
        cancelable: Boolean,
    ): DialogHandle? {
        if (tngDialog != null) {
            if (!tngDialog!!.isShowing) {
                tngDialog = DialogHelper.show(
                    this@BaseActivity, titleId, msgId, getString(okId),
                    getString(cancleId), positiveCallback, negativeCallback, cancelable
                )
            }
        } else {
            tngDialog = DialogHelper.show(
                this@BaseActivity, titleId, msgId, getString(okId),
                getString(cancleId), positiveCallback, negativeCallback, cancelable
            )
        }
        return tngDialog
    }

    @Deprecated(
        message = "Will be deleted after UIUX standardize grayscale offline",
        replaceWith = ReplaceWith(
            "showStandardizeDialog(title,msg,ok,positiveCallback,cancel,negativeCallback)"
        )
    )
    /**
     * Single-choice list dialog: the title and button resource ids are turned into strings and the
     * list, selected index and callback are passed to DialogHelper under the same tngDialog guard.
     */
    fun showDialog(
        titleId: Int,
        okId: Int,
        canclId: Int,
        dataList: MutableList<String?>,
        selectedIndex: Int,
        listCallbackSingleChoice: ListCallback,
        cancelAble: Boolean,
    ): DialogHandle? {
        if (tngDialog != null) {
            if (!tngDialog!!.isShowing) {
                tngDialog = DialogHelper.show(
                    this@BaseActivity, getString(titleId), getString(okId),
                    getString(canclId), dataList, selectedIndex, listCallbackSingleChoice, cancelAble
                )
            }
        } else {
            tngDialog = DialogHelper.show(
                this@BaseActivity, getString(titleId), getString(okId),
                getString(canclId), dataList, selectedIndex, listCallbackSingleChoice, cancelAble
            )
        }
        return tngDialog
    }
}
