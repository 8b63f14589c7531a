package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.config.SecAuthItemTracker
import my.com.dorrevia.user.databinding.UserActivitySecurityAuthenticationBinding
import my.com.dorrevia.user.model.secauth.SecAuthGroupItemHolder
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel

/**
 * The security-authentication settings: the auth groups (app launch, login, payments, others)
 * come from SecAuthGroupItemHolder; turning app-launch device biometrics off is the one action
 * its managers call here. Its screen code is not in the tree.
 */
@AndroidEntryPoint
class UserSecurityAuthenticationActivity : Hilt_UserSecurityAuthenticationActivity() {

    private val binding by lazy { UserActivitySecurityAuthenticationBinding.inflate(layoutInflater) }
    private val viewModel: EditSecAuthMethodViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        SecAuthGroupItemHolder(binding.userRvSecauthGroup, SecAuthItemTracker(this)).init(this)
    }

    fun disableDeviceBioForAppLaunch() {
        viewModel.optInForNone(listOf("APP_LAUNCH"))
    }
}
