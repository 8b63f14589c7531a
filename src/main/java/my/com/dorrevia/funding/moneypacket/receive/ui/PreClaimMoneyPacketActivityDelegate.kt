/*
 * Runs the pre-claim step of a money packet for any FragmentActivity. It has its own
 * ViewModelStore and observes the activity's lifecycle, so it needs no fragment. preClaim sends
 * the encrypted data to the view model. The observed states show a loading dialog, then either
 * open the claim screen with the sender's name or handle the failure. onPreClaimComplete is the
 * single teardown, after which the delegate no longer receives states or network events. While the
 * host is in the foreground it acts as the network-error handler, with its own rate-limit dialog
 * and an option to delay general error popups until the host is resumed.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.common.view.TranslucentActivity
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.INetworkHandleRegistry
import my.com.dorrevia.common.view.network.INetworkHandleView
import my.com.dorrevia.common.view.network.NetworkHandleRegistryImpl
import my.com.dorrevia.common.view.network.interceptor.OnProcessCompleteListener
import my.com.dorrevia.funding.moneypacket.PreClaimStateListener
import my.com.dorrevia.funding.moneypacket.common.ui.popup.ClaimPacketRateLimitDialog
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimResult
import my.com.dorrevia.funding.moneypacket.receive.ui.popup.ClaimPacketFailedDialogFactory
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.PreClaimMoneyPacketViewModel
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailedException
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState

const val MONEY_PACKET_CLAIM_TYPE_QR = "QR"
const val MONEY_PACKET_CLAIM_TYPE_URL = "url"

@StabilityInferred(parameters = 0)
class PreClaimMoneyPacketActivityDelegate @JvmOverloads constructor(
    private val activity: FragmentActivity,
    private val claimArgs: ClaimArgs,
    private val preClaimStateListener: PreClaimStateListener? = null,
    /**
     * @param forcePopupGeneralErrorWithResumed 是否使用 lifecycle.withResumed 回调来强制显示通用网络错误弹窗
     */
    private val forcePopupGeneralErrorWithResumed: Boolean = false,
    private val networkHandleRegistry: INetworkHandleRegistry = NetworkHandleRegistryImpl,
    override val viewModelStore: ViewModelStore = ViewModelStore(),
    private val loadingController: ILoadingController = LoadingController(
        context = activity,
        dialogController = DialogController().also {
            /**
             * Only the default loading controller attaches its DialogController to the activity
             * lifecycle; a controller passed in by the caller is used as given.
             */
            activity.lifecycle.addObserver(it)
        },
        loadingCreator = DialogHelperLoadingCreator()
    ),
    private val claimFailedDialogFactory: ClaimPacketFailedDialogFactory = ClaimPacketFailedDialogFactory(),
    override val lifecycle: Lifecycle = activity.lifecycle,
) : INetworkHandleView, DefaultLifecycleObserver, ViewModelStoreOwner {

    // Because the provider uses the delegate's own store, this view model is separate from the
    // activity's view models. It is cleared when onPreClaimComplete clears the store, not when the
    // activity is destroyed.
    private val viewModel: PreClaimMoneyPacketViewModel =
        ViewModelProvider(this)[PreClaimMoneyPacketViewModel::class.java]

    init {
        lifecycle.addObserver(this)

        // The delegate's lifecycle, the activity's by default, is the owner here, so states arrive
        // only while the host is at least started.
        viewModel.preClaimState.observe(this) {
            val isLoading = it is CommonState.Loading

            // Any state other than Loading hides the loading dialog before it is handled, so a
            // failure that shows no dialog still leaves no spinner behind.
            if (!isLoading) {
                loadingController.hideLoading()
            }

            when (it) {
                is CommonState.Loading -> loadingController.showLoading()
                is CommonState.Success -> onPreClaimSuccess(it)
                is CommonState.Failure -> onPreClaimFailure(it.throwable)
            }
        }

        // Campaign images start preloading as soon as the delegate is built, before preClaim is
        // called.
        viewModel.preloadCampaignImages()
    }

    // The listener is told the outcome before the delegate detaches. Clearing the store at the end
    // also clears the view model, so the delegate cannot be used again after this.
    private fun onPreClaimComplete(isSuccess: Boolean) {
        if (loadingController.isLoadingShowing()) {
            loadingController.hideLoading()
        }

        if (activity is TranslucentActivity) {
            activity.finish()
        }

        preClaimStateListener?.onComplete(isSuccess)
        lifecycle.removeObserver(this)

        // Unregisters only while this delegate is still the current provider, so a handler that
        // another screen registered later is not removed.
        if (networkHandleRegistry.provide() == this) {
            networkHandleRegistry.unregister(this)
        }

        viewModel.preClaimState.removeObservers(this)

        viewModelStore.clear()
    }

    private fun onPreClaimFailure(throwable: Throwable) {
        when (throwable) {
            is ClaimFailedException -> {
                val state = throwable.state

                // A ClaimFailedException without a state shows no dialog and does not complete the
                // flow; the loading dialog was already hidden by the observer.
                if (state != null) {
                    // Dismissing the failure dialog completes the flow as failed and then sends
                    // the user home.
                    val dialog = claimFailedDialogFactory.create(state) {
                        onPreClaimComplete(false)
                        DeepLinkHelper.navigateToHome(activity, false)
                    }

                    dialog.show(supportFragmentManager, null)
                }
            }
            else -> {
                // Any other error is logged and ends the flow as failed, with no dialog from this
                // delegate.
                LogUtils.e(throwable, true)
                onPreClaimComplete(false)
            }
        }
    }

    private fun onPreClaimSuccess(it: CommonState.Success<MoneyPacketPreClaimResult?>) {
        // Completion runs first, so a translucent host finishes before the claim screen starts; a
        // null result or sender name goes through toValidString.
        onPreClaimComplete(true)
        startClaimMoneyPacketActivity(
            activity,
            it.data?.senderName.toValidString(),
            claimArgs
        )
    }

    @Parcelize
    data class ClaimArgs(
        val encryptedData: String,
        val claimType: String,
    ) : Parcelable

    // Results come back through the preClaimState observer set up in init, not through a return
    // value.
    fun preClaim() {
        viewModel.preClaimMoneyPacket(claimArgs.encryptedData)
    }

    override val supportFragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override val hostActivity: FragmentActivity
        get() = activity

    override fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?,
    ): Boolean {
        return viewModel.needHandleRequestState(state, request, result, exception)
    }

    // Registers at creation, and again on each resume after onPause has unregistered it, so it
    // handles network errors only while the host is in the foreground.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        networkHandleRegistry.register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onNetworkPopupEvent(event: GeneralNetworkPopupEvent) {
        when (event) {
            GeneralNetworkPopupEvent.CLOSE_POPUP -> {
                // Closing the general network popup ends the flow as failed; all other popup
                // events are ignored.
                onPreClaimComplete(false)
            }
            else -> {
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        networkHandleRegistry.unregister(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        networkHandleRegistry.register(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun provideNetworkErrorDialog(state: GeneralNetworkState): DialogFragment {
        return when (state) {
            // Rate limiting gets its own dialog; every other state uses the interface's default
            // dialog.
            GeneralNetworkState.RATE_LIMIT -> ClaimPacketRateLimitDialog()
            else -> super.provideNetworkErrorDialog(state)
        }
    }

    override fun showGeneralNetworkError(
        state: GeneralNetworkState,
        listener: OnProcessCompleteListener,
    ) {
        // With the flag set, the popup waits until the lifecycle is resumed. The coroutine is
        // cancelled with the lifecycle, so if the host never resumes, the popup is never shown.
        if (forcePopupGeneralErrorWithResumed) {
            lifecycleScope.launch {
                lifecycle.withResumed {
                    super.showGeneralNetworkError(state, listener)
                }
            }
        } else {
            super.showGeneralNetworkError(state, listener)
        }
    }
}
