package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.EmailVerificationBanner
import my.com.dorrevia.user.model.profileitem.UserProfileItemManagerProxy
import my.com.dorrevia.user.multilang.ProfileMultiLangProvider
import my.com.dorrevia.user.presenter.UserProfileViewModel
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.secure.SecurityScoreStorageIml

/**
 * The profile hub: its menu sections (payment, security, general, security score, business) are
 * the part's item holders, filled through UserProfileItemManagerProxy; the face item calls back
 * into the entries below; the business wallet banner shows through BizWalletBannerCollector and the verification
 * email's outcome through UserProfileStateCollector; the header shows the stored name, and the
 * banner the one UserProfileViewModel picks at each resume; its version label leads developers to the H5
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
        binding.profileHeader.userProfileUserName.text = userInfoStorage.getPersonalInfo().getName()
        binding.profileHeader.profileEdit.text = userCommonI18n.profileEdit
        binding.profileHeader.txtDuitnowAccountNumberTitle.text = userCommonI18n.duitNowSectionTitle
        // The app's version; tapped again and again it opens the developer tools (UserDebugUtils).
        binding.userProfileVersion.text = TngPackageUtils.getVersionName(this)
        binding.userProfileVersion.setOnClickListener { UserDebugUtils.openDebug(this) }
        items.init(this)
        // The security tab's e-mail row sends the verification email, as the email banner does.
        items.findEmailVerification()?.callBack = { viewModel.requestEmailVerification() }
        viewModel.onCreated(this)
        lifecycleScope.launch { collectBizWalletBannerInfo() }
        lifecycleScope.launch { viewModel.emailVerificationFlow.collect(UserProfileStateCollector(this@UserProfileActivity)) }
        viewModel.bannerLiveData.observe(this) { banner ->
            binding.userProfileBanner.visibility = if (banner == null) View.GONE else View.VISIBLE
            banner ?: return@observe
            binding.userProfileBannerIcon.setImageResource(banner.iconRes)
            binding.userProfileBannerTitle.text = banner.titleI18n?.copyWriting
            binding.userProfileBannerContent.text = banner.contentI18n.copyWriting
            binding.userProfileBannerCta.text = banner.ctaI18n.copyWriting
            viewModel.onBannerDisplay(banner)
        }
        // Only the email banner's button has an action in the view model: it sends the verification email.
        binding.userProfileBannerCta.setOnClickListener {
            if (viewModel.bannerLiveData.value is EmailVerificationBanner) viewModel.requestEmailVerification()
        }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.onResume() } }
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
