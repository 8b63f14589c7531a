package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.UserAuthInfo
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.config.SecAuthItemTracker
import my.com.dorrevia.user.databinding.UserActivitySecurityAuthenticationBinding
import my.com.dorrevia.user.model.secauth.SecAuthGroupManager
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel

/**
 * The security-authentication settings: the auth groups (app launch, login, payments, others)
 * come from SecAuthGroupManager; the server's methods (QuerySecAuthMethodViewModel, asked at each
 * resume) show the groups the user has, each with the method it uses; turning app-launch device
 * biometrics off is the one action its managers call here. Its screen code is not in the tree.
 */
@AndroidEntryPoint
class UserSecurityAuthenticationActivity : Hilt_UserSecurityAuthenticationActivity() {

    private val binding by lazy { UserActivitySecurityAuthenticationBinding.inflate(layoutInflater) }
    private val viewModel: EditSecAuthMethodViewModel by viewModels()
    private val queryViewModel: QuerySecAuthMethodViewModel by viewModels()
    private val groups by lazy { SecAuthGroupManager(binding.userRvSecauthGroup, SecAuthItemTracker(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        groups.init(this)
        queryViewModel.queryUserAuthInfoState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> showGroups(state.data)
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
        viewModel.editUserAuthInfoForNoneState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> UserAuthMethodManager.getUserAuthMethodInfo()?.let(::showGroups)
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        queryViewModel.queryUserSecAuthInfo()
    }

    /** Each group the user has, with the method it uses. */
    private fun showGroups(info: UserAuthInfo) {
        groups.findAppLaunchManager()?.run {
            setItemVisible(info.hasAuthGroup("APP_LAUNCH"))
            setCheckStatus(info.isAuthMethodEnabled("APP_LAUNCH", "deviceBio"))
        }
        groups.findLoginsManager()?.setItemVisible(info.hasAuthGroup("LOGIN"))
        groups.findPaymentsManager()?.run {
            setItemVisible(info.hasAuthGroup("PAYMENTS"))
            setDescForEnabledAuthMethod(info.getEnabledAuthMethodForAuthGroup("PAYMENTS"))
        }
        groups.findOthersManager()?.run {
            setItemVisible(info.hasAuthGroup("OTHERS"))
            setDescForEnabledAuthMethod(info.getEnabledAuthMethodForAuthGroup("OTHERS"))
        }
    }

    fun disableDeviceBioForAppLaunch() {
        viewModel.optInForNone(listOf("APP_LAUNCH"))
    }
}
