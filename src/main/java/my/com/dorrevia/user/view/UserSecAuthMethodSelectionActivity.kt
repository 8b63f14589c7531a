package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.config.SecAuthItemTracker
import my.com.dorrevia.user.databinding.UserActivitySecAuthSelectionBinding
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.passkey.PasskeySceneType
import my.com.dorrevia.user.model.secauth.SecAuthMethodItemHolder
import my.com.dorrevia.user.multilang.UserSecAuthMethodSelectionActivityI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel

/**
 * Choosing the security-authentication method for one auth group (INTENT_AUTH_GROUP: LOGIN,
 * PAYMENTS or OTHERS): the method list comes from SecAuthMethodItemHolder, whose managers call
 * the opt-in entries below. Its screen code is not in the tree; these entries use the view model
 * and routes the rest of the part provides.
 */
@AndroidEntryPoint
class UserSecAuthMethodSelectionActivity : Hilt_UserSecAuthMethodSelectionActivity() {

    @Inject
    lateinit var userInfoStorage: IUserInfoStorage

    private val binding by lazy { UserActivitySecAuthSelectionBinding.inflate(layoutInflater) }
    private val viewModel: EditSecAuthMethodViewModel by viewModels()
    private val authGroup by lazy { intent.getStringExtra("INTENT_AUTH_GROUP").orEmpty() }
    private val i18n = UserSecAuthMethodSelectionActivityI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvSelectAuthmethodTitle.text = if (authGroup == "LOGIN") i18n.selectLoginAuthMethodTitle else i18n.selectAuthMethodTitle
        SecAuthMethodItemHolder(binding.userRvSecauthMethod, SecAuthItemTracker(this)).init(this)
    }

    fun optInPin() {
        viewModel.optInFor6DigitPin(listOf(authGroup))
    }

    fun optInRemoteFace() {
        UserRouter.navigateToEnableRemoteFace(this, authGroup)
    }

    fun optInDeviceBio() {
        UserRouter.navigateToEnableDeviceBiometric(this, true, arrayListOf(authGroup))
    }

    fun optInPasskey() {
        UserRouter.navigateToPasskeyGuidePage(this, PasskeySceneType.PASSKEY_OPT_IN_SCENE)
    }
}
