/*
 * Extension functions that let a network-handling view show its error popup and react to the
 * popup's answer. showNetworkErrorDialog registers a fragment result listener under "REQUEST_KEY",
 * shows the dialog from provideNetworkErrorDialog, and passes the "EVENT" value back to the view
 * and to the completion listener. For any state except CONNECTION_WEAK, the listener is completed
 * before the dialog appears, and the dialog's later answer only reaches the view.
 */
package my.com.dorrevia.common.view.network

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.interceptor.OnProcessCompleteListener

internal fun INetworkHandleView.checkNetworkError(
    state: GeneralNetworkState,
    request: RpcRequest,
    result: RpcResult?,
    e: RpcApiException?
): Boolean = true

/**
 * CLOSE_POPUP finishes the host activity unless TopActivityProvider says to keep it; every other
 * event is ignored here.
 */
internal fun INetworkHandleView.handlePopupEvent(event: GeneralNetworkPopupEvent) {
    when (event) {
        GeneralNetworkPopupEvent.CLOSE_POPUP -> {
            val hostActivity = hostActivity
            if (!TopActivityProvider.getInstance().shouldKeepActivity(hostActivity)) {
                hostActivity.finish()
            }
        }

        else -> {}
    }
}

internal fun INetworkHandleView.createErrorDialog(state: GeneralNetworkState): DialogFragment =
    CommonNetworkErrorDialog.newInstance(state)


internal fun INetworkHandleView.showNetworkErrorDialog(
    state: GeneralNetworkState,
    listener: OnProcessCompleteListener
) {
    // When the host is below STARTED, no dialog is shown and the listener is completed at once
    // with null, so a caller waiting on it is released.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        listener.onProcessComplete(null)
        return
    }
    val manager = supportFragmentManager
    // A mutable box shared with the result lambda; once set, the dialog's answer no longer
    // completes the listener, so it is not completed a second time.
    val unremovable = Ref.BooleanRef()
    // 非弱网状态立即回调完成 不等待弹窗结果
    if (state != GeneralNetworkState.CONNECTION_WEAK) {
        listener.onProcessComplete(null)
        unremovable.element = true
    }
    manager.setFragmentResultListener(
        "REQUEST_KEY",
        this,
        FragmentResultListener { key, bundle ->
            if ("REQUEST_KEY" == key) {
                // A missing or differently typed extra gives null, which is still passed on to the
                // listener in the weak-connection case.
                val event =
                    bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                if (event != null) {
                    this.onNetworkPopupEvent(event)
                }
                if (!unremovable.element) {
                    listener.onProcessComplete(event)
                }
            }
        }
    )
    provideNetworkErrorDialog(state).show(manager, null)
}
