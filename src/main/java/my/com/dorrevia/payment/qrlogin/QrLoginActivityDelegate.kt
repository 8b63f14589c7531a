/*
 * Runs the QR-code login flow for a host FragmentActivity. The delegate owns its own
 * ViewModelStore but borrows the activity's lifecycle, so QrLoginViewModel lives until the
 * delegate clears the store. Construction wires a loading dialog and starts observing two states.
 * A successful risk-verify state leads to authLogin, and each auth outcome then shows a result
 * dialog, opens a risk screen, or finishes the activity. loginAction starts the sequence, and the
 * first auth outcome unregisters everything.
 */
package my.com.dorrevia.payment.qrlogin

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorEvent
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.common.view.contingency.navigatorToRiskRejectActivity
import my.com.dorrevia.common.view.network.CommonNetworkErrorDialog
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.INetworkHandleView
import my.com.dorrevia.payment.qrlogin.result.ExpiredQrDialog
import my.com.dorrevia.payment.qrlogin.result.LoginFailDialog
import my.com.dorrevia.payment.qrlogin.result.LoginSuccessDialog
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginUiState
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * The viewModelStore defaults to a fresh store per delegate; restartCallBack runs when the user
 * picks retry on the expired-QR or weak-connection dialogs.
 */
@StabilityInferred(parameters = 0)
class QrLoginActivityDelegate @JvmOverloads constructor(
    private val activity: FragmentActivity,
    private val args: QrDecodeRpcResult,
    override val viewModelStore: ViewModelStore = ViewModelStore(),
    private val restartCallBack: () -> Unit
) : INetworkHandleView, DefaultLifecycleObserver, ViewModelStoreOwner {

    /**
     * 获取viewModel
     */
    private val viewModel: QrLoginViewModel = ViewModelProvider(this)[QrLoginViewModel::class.java]

    /**
     * 加载框
     */
    private val loadingController: ILoadingController

    init {
        // The DialogController observes the activity lifecycle so the loading dialog follows the
        // host screen.
        val dialogController = DialogController().also {
            activity.lifecycle.addObserver(it)
        }
        loadingController = LoadingController(
            context = activity,
            dialogController = dialogController,
            loadingCreator = DialogHelperLoadingCreator()
        )
        // This registration is what lets onDestroy release the observers and ViewModelStore when
        // the activity is destroyed.
        lifecycle.addObserver(this)
        observerState()
    }

    private fun observerState() {
        // The observers use the activity's lifecycle through the overridden lifecycle property, so
        // updates arrive only while the activity is active.
        viewModel.initQrLoginVerifyState.observe(this) {
            // Any state other than Loading hides the loading dialog before it is handled, so a
            // spinner never stays up behind a result dialog.
            if (it !is RiskInitVerifyState.Loading) {
                loadingController.hideLoading()
            }
            if (it is RiskInitVerifyState.Loading) {
                loadingController.showLoading()
            } else if (it is RiskInitVerifyState.Success) {
                // Either id is null when the success state carries no result.
                viewModel.authLogin(args, it.result?.verifiedId, it.result?.bizId)
            } else if (it is RiskInitVerifyState.Failure && it.code == "1002") {
                showLimit()
            } else {
                LoginFailDialog().show(activity.supportFragmentManager, null)
            }
        }
        viewModel.authState.observe(this) {
            when (it) {
                is QrLoginUiState.Success -> {
                    LoginSuccessDialog().show(activity.supportFragmentManager, null)
                }

                is QrLoginUiState.UnSuccess, QrLoginUiState.VerifyCancel -> {
                    LoginFailDialog().show(activity.supportFragmentManager, null)
                }

                is QrLoginUiState.RiskReject -> {
                    navigatorToRiskRejectActivity(activity)
                    activity.finish()
                }

                is QrLoginUiState.RiskFailed -> {
                    navigateToCommonContingencyActivity(
                        activity,
                        HighRiskTransactionContingencyManager()
                    )
                    activity.finish()
                }

                is QrLoginUiState.CommonError -> {
                    // Setting a listener under "REQUEST_KEY" replaces any earlier listener for
                    // that key, and any result from the error dialog finishes the activity.
                    supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        activity
                    ) { _, _ ->
                        activity.finish()
                    }
                    CommonErrorDialog.newInstance(GeneralErrorState.UnknownError, true)
                        .show(supportFragmentManager, null)
                }

                is QrLoginUiState.QrExpired -> {
                    // Only a RETRY event restarts the flow; a missing or different event finishes
                    // the activity.
                    supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        activity
                    ) { _, bundle ->
                        when (bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent) {
                            GeneralNetworkPopupEvent.RETRY -> {
                                restartCallBack()
                            }

                            else -> activity.finish()
                        }
                    }
                    ExpiredQrDialog().show(supportFragmentManager, null)
                }

                is QrLoginUiState.ConnectionWeak -> {
                    supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        activity
                    ) { _, bundle ->
                        when (bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent) {
                            GeneralNetworkPopupEvent.RETRY -> {
                                restartCallBack()
                            }

                            else -> activity.finish()
                        }
                    }
                    CommonNetworkErrorDialog.newInstance(GeneralNetworkState.CONNECTION_WEAK)
                        .show(supportFragmentManager, null)
                }

                is QrLoginUiState.FinishActivity -> {
                    activity.finish()
                }
            }
            // This runs after every auth state, so the delegate handles a single outcome and stops
            // listening afterward.
            unRegisterObserver()
        }
    }

    /**
     * 超限弹框
     */
    private fun showLimit() {
        val dialog = CommonErrorDialog.newInstance(GeneralErrorState.RateLimit, true)
        // The listener is bound to the activity, so results are delivered only while the activity
        // is at least started.
        activity.supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            activity
        ) { _, bundle ->
            val event = if (isAtLeastTiramisu()) {
                // From API 33 the typed getter is used; older versions cast, and a missing or
                // other type yields null.
                bundle.getParcelable("EVENT", GeneralErrorEvent::class.java)
            } else {
                bundle.getParcelable<Parcelable>("EVENT") as? GeneralErrorEvent
            }
            // Only Close finishes the activity; any other event leaves it open.
            if (event == GeneralErrorEvent.Close) {
                activity.finish()
            }
            // The listener removes itself after the first result, whatever the event was.
            activity.supportFragmentManager.clearFragmentResultListener("REQUEST_KEY")
        }
        dialog.showWithLifecycle(activity, null)
    }

    /**
     * 取消订阅
     */
    private fun unRegisterObserver() {
        // This can run twice, after an auth state and again on destroy; the second call finds
        // nothing left to remove.
        lifecycle.removeObserver(this)
        viewModel.initQrLoginVerifyState.removeObservers(this)
        viewModel.authState.removeObservers(this)
        // Clearing the store ends the ViewModel, so this delegate must not call it afterward.
        viewModelStore.clear()
    }

    /**
     * 页面销毁时释放
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // This releases the observers and the store if the activity is destroyed before any auth
        // state arrives.
        unRegisterObserver()
    }

    /**
     * 代理方法
     */
    override val lifecycle: Lifecycle
        get() = activity.lifecycle

    /**
     * 代理方法
     */
    override val hostActivity: FragmentActivity
        get() = activity

    /**
     * 代理方法
     */
    override val supportFragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * 开始登录方法
     */
    fun loginAction() {
        // The outcome reaches the delegate only through the states registered in observerState, so
        // this must be called before they are unregistered.
        viewModel.startLogin()
    }
}
