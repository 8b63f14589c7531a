/*
 * Gives a screen its host activity and fragment manager from its own runtime type. Each
 * overridable hook forwards its arguments unchanged to a shared helper, so an implementer
 * overrides only the step it wants to change.
 */
package my.com.dorrevia.common.view.network

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.interceptor.OnProcessCompleteListener

/**
 * A screen (activity, fragment or delegate) whose RPC failures get the shared network error popup
 * while it is the one registered in NetworkHandleRegistryImpl. The defaults come from
 * NetworkErrorHandler.
 */
interface INetworkHandleView : LifecycleOwner {

    /**
     * Only activities and fragments get a default here; any other implementer must override this
     * or the getter throws. For a fragment, requireActivity also throws while it is not attached.
     */
    val hostActivity: FragmentActivity
        get() = when (this) {
            is FragmentActivity -> this
            is Fragment -> requireActivity()
            else -> throw IllegalStateException("$javaClass has no host activity")
        }

    /**
     * Even for a fragment this is the host activity's manager, not the fragment's child manager.
     */
    val supportFragmentManager: FragmentManager
        get() = hostActivity.supportFragmentManager

    fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        e: RpcApiException?
    ): Boolean = checkNetworkError(state, request, result, e)

    fun onNetworkPopupEvent(event: GeneralNetworkPopupEvent) = handlePopupEvent(event)

    fun provideNetworkErrorDialog(state: GeneralNetworkState): DialogFragment = createErrorDialog(state)

    fun showGeneralNetworkError(state: GeneralNetworkState, listener: OnProcessCompleteListener) =
        showNetworkErrorDialog(state, listener)
}
