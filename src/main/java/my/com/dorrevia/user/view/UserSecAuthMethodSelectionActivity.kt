package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.member.UserAuthInfo
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.member.UserSecAuthInfoEditResult
import my.com.dorrevia.user.config.SecAuthItemTracker
import my.com.dorrevia.user.databinding.UserActivitySecAuthSelectionBinding
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.passkey.PasskeySceneType
import my.com.dorrevia.user.model.secauth.SecAuthMethodManager
import my.com.dorrevia.user.multilang.UserSecAuthMethodSelectionActivityI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.PasskeyOptionsBottomSheetDialog
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel

/**
 * Choosing the security-authentication method for one auth group (INTENT_AUTH_GROUP: LOGIN,
 * PAYMENTS or OTHERS): the method rows come from SecAuthMethodManager, whose managers call the
 * opt-in entries below; its passkey link opens the passkey options sheet. The server's methods for
 * the group (QuerySecAuthMethodViewModel, asked at each resume) show the rows the group offers and
 * check the one in use; a change made here (EditSecAuthMethodViewModel) is shown once the server
 * took it. Its screen code is not in the tree; these entries use the view models and routes the
 * rest of the part provides.
 */
@AndroidEntryPoint
class UserSecAuthMethodSelectionActivity : Hilt_UserSecAuthMethodSelectionActivity() {

    @Inject
    lateinit var userInfoStorage: IUserInfoStorage

    private val binding by lazy { UserActivitySecAuthSelectionBinding.inflate(layoutInflater) }
    private val viewModel: EditSecAuthMethodViewModel by viewModels()
    private val queryViewModel: QuerySecAuthMethodViewModel by viewModels()
    private val methods by lazy { SecAuthMethodManager(binding.userRvSecauthMethod, SecAuthItemTracker(this)) }
    private val authGroup by lazy { intent.getStringExtra("INTENT_AUTH_GROUP").orEmpty() }
    private val i18n = UserSecAuthMethodSelectionActivityI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.commonTitleView.setTitleVisible(when (authGroup) {
            "LOGIN" -> i18n.titleForLogin
            "PAYMENTS" -> i18n.titleForPayment
            else -> i18n.titleForOther
        })
        binding.tvSelectAuthmethodTitle.text = if (authGroup == "LOGIN") i18n.selectLoginAuthMethodTitle else i18n.selectAuthMethodTitle
        methods.init(this)
        binding.passkeyBottomLink.text = i18n.passkeyLink
        binding.passkeyBottomLink.setOnClickListener { PasskeyOptionsBottomSheetDialog().show(supportFragmentManager, null) }
        queryViewModel.queryUserAuthInfoState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> showMethods(state.data)
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
        viewModel.editUserAuthInfoForPinState.observe(this, ::onMethodEdited)
    }

    override fun onResume() {
        super.onResume()
        queryViewModel.queryUserSecAuthInfo()
    }

    private fun onMethodEdited(state: CommonState<UserSecAuthInfoEditResult>) {
        if (state is CommonState.Loading) showLoading() else hideLoading()
        when (state) {
            is CommonState.Success -> UserAuthMethodManager.getUserAuthMethodInfo()?.let(::showMethods)
            is CommonState.Failure -> showToast(state.throwable.message)
            else -> {}
        }
    }

    /** The group's methods as rows, the one in use checked. */
    private fun showMethods(info: UserAuthInfo) {
        methods.findPinManager()?.run {
            setItemVisible(info.hasAuthMethodForAuthGroup(authGroup, "pin"))
            setCheckStatus(info.isAuthMethodEnabled(authGroup, "pin"))
        }
        methods.findDeviceBioManager()?.run {
            setItemVisible(info.hasAuthMethodForAuthGroup(authGroup, "deviceBio"))
            setCheckStatus(info.isAuthMethodEnabled(authGroup, "deviceBio"))
        }
        methods.findFaceManager()?.run {
            setItemVisible(info.hasAuthMethodForAuthGroup(authGroup, "remoteFace"))
            setCheckStatus(info.isAuthMethodEnabled(authGroup, "remoteFace"))
        }
        methods.findPasskeyManager()?.setItemVisible(info.hasAuthMethodForAuthGroup(authGroup, "passkey"))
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

    /** A passkey the user has is managed on its set-up page; else the guide sets one up. */
    fun optInPasskey() {
        if (PasskeyUtils.isPasskeyEnrolled(UserAuthMethodManager.getUserAuthMethodInfo()?.getAuthMethodsInfoForAuthGroup(authGroup))) {
            UserRouter.navigateToSetUpPassKeyPage(this)
        } else {
            UserRouter.navigateToPasskeyGuidePage(this, PasskeySceneType.PASSKEY_OPT_IN_SCENE)
        }
    }
}
