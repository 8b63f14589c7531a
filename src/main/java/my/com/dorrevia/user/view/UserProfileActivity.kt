package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.user.IEditProfileFlow
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.config.ProfilePageTracker
import my.com.dorrevia.user.contract.ProfileModel
import my.com.dorrevia.user.debug.UserDebugUtils
import my.com.dorrevia.user.databinding.UserProfileLayoutBinding
import my.com.dorrevia.user.i18n.IUserCommonI18n
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.profileitem.UserProfileItemManagerProxy
import my.com.dorrevia.user.multilang.ProfileMultiLangProvider
import my.com.dorrevia.user.presenter.UserProfileViewModel
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.secure.SecurityScoreStorageIml

/**
 * The profile hub: its menu sections (payment, security, general, security score, business) are
 * the part's item holders, filled through UserProfileItemManagerProxy; the face item calls back
 * into the entries below; the business wallet banner shows through BizWalletBannerCollector and the verification
 * email's outcome through UserProfileStateCollector; its version label leads developers to the H5
 * debug page. Its
 * screen code is not in the tree; this holds what the code around it injects and calls.
 */
@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity() {

    @Inject
    lateinit var editProfileFlow: IEditProfileFlow

    @Inject
    lateinit var userInfoStorage: IUserInfoStorage

    @Inject
    lateinit var userCommonI18n: IUserCommonI18n

    @Inject
    lateinit var profileModel: ProfileModel

    @Inject
    lateinit var securitySp: SecurityScoreStorageIml

    val binding by lazy { UserProfileLayoutBinding.inflate(layoutInflater) }
    val viewModel: UserProfileViewModel by viewModels()
    val tracker by lazy { ProfilePageTracker(this) }
    private val itemTracker by lazy { ProfileItemTracker(this, userInfoStorage) }
    private val multiLangProvider = ProfileMultiLangProvider()
    private val items by lazy {
        UserProfileItemManagerProxy(
            binding.userProfilePaymentRecyclerView,
            binding.userProfileSecurityRecyclerView,
            binding.userProfileGeneralRecyclerView,
            binding.profileSecurityScoreRecycleView,
            binding.userProfileBusinessRecyclerView,
            itemTracker
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.userProfileBackBtn.setOnClickListener { finish() }
        multiLangProvider.setPaymentTab(binding.userProfilePaymentTabTitle)
        multiLangProvider.setSecurityTab(binding.userProfileSecurityTabTitle)
        multiLangProvider.setGeneralTab(binding.userProfileGeneralTabTitle)
        multiLangProvider.setBusinessTab(binding.userProfileBusinessTabTitle)
        // The app's version; tapped again and again it opens the developer tools (UserDebugUtils).
        binding.userProfileVersion.text = TngPackageUtils.getVersionName(this)
        binding.userProfileVersion.setOnClickListener { UserDebugUtils.openDebug(this) }
        items.init(this)
        viewModel.onCreated(this)
        lifecycleScope.launch { collectBizWalletBannerInfo() }
        lifecycleScope.launch { viewModel.emailVerificationFlow.collect(UserProfileStateCollector(this@UserProfileActivity)) }
    }

    override fun onResume() {
        super.onResume()
        items.onRefresh()
    }

    fun toEkyc() {
        UserRouter.navigateToEkyc(this)
    }

    fun onLimit() {
        LimitDialogProvider.showLimit(this)
    }

    fun onFaceChanged() {
        items.dispatchCdp()
    }
}
