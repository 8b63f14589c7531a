/*
 * Handles passkey deep links on devices that support passkeys, choosing the action by the "source"
 * parameter. "Register" opens the passkey guide directly. "Login" first fetches and stores the
 * user's security auth info, then opens the guide only when no passkey is enrolled for login. The
 * fetch runs in the injected scope, which defaults to the main dispatcher, and its collection is
 * tied to the activity's lifecycle.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.authmethod.di.UserSecAuthInfoRepoEntryPoint

/**
 * Because the dispatcher and scope are constructor defaults, the coroutine context can be
 * replaced.
 */
class PasskeyLandMicroApp(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val scope: CoroutineScope = CoroutineScope(dispatcher),
) : BaseMicroApp() {

    /**
     * Lazy, so the entry point is looked up on the first login query and not at construction.
     */
    private val repo: IUserSecAuthInfoRepository by lazy {
        EntryPointAccessors.fromApplication(
            ClientHelper.client.context,
            UserSecAuthInfoRepoEntryPoint::class.java,
        ).provideRepo()
    }

    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        if (!PasskeyUtils.isSupportPasskey()) {
            return
        }
        // Fewer than two path segments ends the launch silently.
        if (list.size < 2) {
            return
        }
        val finalContext = activity ?: TopActivityProvider.instance().getTopActivity()

        // A missing or unrecognised source does nothing.
        when (map["source"]) {
            "Login" -> {
                querySecAuthMethodFromServer(finalContext!!)
            }

            "Register" -> {
                UserRouter.navigateToPasskeyGuidePage(finalContext!!, "passkey_register")
            }
        }
    }

    private fun querySecAuthMethodFromServer(context: Activity) {
        scope.launch {
            val fragmentActivity = getOrWaitActivity(context) as FragmentActivity
            // The empty catch swallows query errors, so a failure neither saves info nor opens the
            // guide. Collection runs only while the activity is at least CREATED. collectLatest
            // cancels handling of an older value when a newer one arrives.
            repo.queryUserSecAuthInfo(null)
                .catch { }
                .flowWithLifecycle(
                    fragmentActivity.lifecycle,
                    Lifecycle.State.CREATED,
                )
                .collectLatest { userSecAuthInfo ->
                    UserAuthMethodManager.saveUserAuthMethodInfo(
                        UserAuthMethodManager.convertToUserAuthMethodInfo(userSecAuthInfo),
                    )
                    // The auth info is saved before the enrollment check. If no scene has
                    // authGroup "LOGIN", or scene methods are null, null is passed to the
                    // check.
                    if (!PasskeyUtils.isPasskeyEnrolled(userSecAuthInfo.secAuthSceneMethods?.firstOrNull { item -> item.authGroup == "LOGIN" }?.authMethods)) {
                        UserRouter.navigateToPasskeyGuidePage(fragmentActivity, "passkey_login")
                    }
                }
        }
    }
}
