/*
 * Builds the profile page: a header, four tab lists, one banner slot and a version label. These
 * are driven by an injected view model, two presenters and an item proxy over the recycler views.
 * onCreate wires the clicks, picks the starting tab and hooks the view model's LiveData and flows
 * to the banner, the items and the loading state, then attaches and starts both presenters. Each
 * resume refreshes the items, the pending invitations and the tier presenter, and
 * viewModel.onResume also runs on every RESUMED through repeatOnLifecycle. Both presenters are
 * detached in onDestroy before super, so their results stop reaching the page.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.openEditProfileFlowMigrationEnable
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.db.inbox.navigateToInbox
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.EditProfileFlowListener
import my.com.dorrevia.user.IEditProfileFlow
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.config.ProfilePageTracker
import my.com.dorrevia.user.contract.ProfileModel
import my.com.dorrevia.user.contract.ProfileView
import my.com.dorrevia.user.debug.UserDebugUtils
import my.com.dorrevia.user.databinding.UserProfileLayoutBinding
import my.com.dorrevia.user.i18n.IUserCommonI18n
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.IUpgradeTierBizScene
import my.com.dorrevia.user.model.preferencesetting.model.GOREWARDS_ID
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveRequest
import my.com.dorrevia.user.model.preferencesetting.model.SINGLE_SCOPE
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.AutoDebitBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.DynamicBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.EmailVerificationBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.FaceVerificationBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.NotificationBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.VisaCardBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.WalletSafeBanner
import my.com.dorrevia.user.model.profileitem.UserProfileItemManagerProxy
import my.com.dorrevia.user.multilang.ProfileMultiLangProvider
import my.com.dorrevia.user.presenter.ProfilePresenterImpl
import my.com.dorrevia.user.presenter.ProfileTierPresenter
import my.com.dorrevia.user.presenter.UserProfileViewModel
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.secure.SecurityScoreStorageIml
import my.com.dorrevia.user.view.dialog.GoRewardSuccessDialog
import my.com.dorrevia.user.viewmodel.Selection

/**
 * The profile hub: its menu sections (payment, security, general, security score, business) are
 * the part's item holders, filled through UserProfileItemManagerProxy; the face item calls back
 * into the entries below; the business wallet banner shows through BizWalletBannerCollector and the verification
 * email's outcome through UserProfileStateCollector; the header shows the stored name, and the
 * banner the one UserProfileViewModel picks at each resume, whose button acts as the banner says; its
 * version label leads developers to the H5 debug page. As the ProfileView it shows what
 * ProfilePresenterImpl (DuitNow number and status, GoKredit status, the check before edit profile)
 * and ProfileTierPresenter (tier label, upgrade banner) find. Its screen code is not in the tree;
 * this holds what the code around it injects and calls.
 */
@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity(), ProfileView {

    /**
     * Hilt fills these injected fields during super.onCreate, so the lazy members that read them
     * (presenter, itemTracker, items) must not be touched before that call.
     */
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
    /**
     * Scoped to this activity by viewModels(), so the same instance outlives configuration changes
     * while the observers below are added again each time.
     */
    val viewModel: UserProfileViewModel by viewModels()
    val tracker by lazy { ProfilePageTracker(this) }
    private val itemTracker by lazy { ProfileItemTracker(this, userInfoStorage) }
    private val multiLangProvider = ProfileMultiLangProvider()
    /**
     * Lazy because profileModel exists only after injection in super.onCreate.
     */
    private val presenter by lazy { ProfilePresenterImpl(profileModel) }
    private val tierPresenter by lazy { ProfileTierPresenter() }
    /**
     * Each lazy maps the five recycler views to the proxy by position, so their order must match
     * its parameters. The first access comes in selectTab or items.init, both after
     * setContentView.
     */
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
        // The name is read once at creation from stored personal info, and nothing here refreshes
        // it on resume.
        binding.profileHeader.userProfileUserName.text = userInfoStorage.getPersonalInfo().getName()
        binding.profileHeader.profileEdit.text = userCommonI18n.profileEdit
        binding.profileHeader.profileEdit.setOnClickListener { openEditProfile() }
        binding.profileHeader.txtDuitnowAccountNumberTitle.text = userCommonI18n.duitNowSectionTitle
        binding.profileHeader.imgCopy.setOnClickListener { copyDuitNowAccountNumber() }
        binding.profileHeader.userProfileEkycStatus.setOnClickListener {
            tracker.onUserTierClick()
            Hummingbird.provide(IUserTierNavigator::class.java).navigateToAccountTier(this)
        }
        binding.profileHeader.viewUpgrade.setOnClickListener {
            tracker.onUpgradeButtonClick()
            IUpgradeTierBizScene.PROFILE.navigateToUpgrade(this)
        }
        binding.userProfileMessageIcon.setOnClickListener {
            tracker.onInboxClick()
            navigateToInbox(this)
        }
        // Each tab's click selects its own section through the same pairs that selectTab indexes.
        tabs.forEach { (section, tab) -> tab.setOnClickListener { selectTab(section) } }
        // A caller may pass a ProfileSection under profile_select_tab; a missing extra, or one of
        // another type, falls back to PAYMENT through the safe cast.
        selectTab(intent.getSerializableExtra("profile_select_tab") as? ProfileSection ?: ProfileSection.PAYMENT)
        // The app's version; tapped again and again it opens the developer tools (UserDebugUtils).
        binding.userProfileVersion.text = TngPackageUtils.getVersionName(this)
        binding.userProfileVersion.setOnClickListener { UserDebugUtils.openDebug(this) }
        // Must run before findEmailVerification and the observers below, which look up item
        // managers through the proxy.
        items.init(this)
        // The security tab's e-mail row sends the verification email, as the email banner does.
        items.findEmailVerification()?.callBack = { viewModel.requestEmailVerification() }
        viewModel.onCreated(this)
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { collectBizWalletBannerInfo() }
        lifecycleScope.launch { viewModel.emailVerificationFlow.collect(UserProfileStateCollector(this@UserProfileActivity)) }
        // A null banner hides the slot and returns before touching the views. A non-null one fills
        // the icon, title, content and button, then reports the display to the view model; a null
        // titleI18n leaves the title empty.
        viewModel.bannerLiveData.observe(this) { banner ->
            binding.userProfileBanner.visibility = if (banner == null) View.GONE else View.VISIBLE
            banner ?: return@observe
            binding.userProfileBannerIcon.setImageResource(banner.iconRes)
            binding.userProfileBannerTitle.text = banner.titleI18n?.copyWriting
            binding.userProfileBannerContent.text = banner.contentI18n.copyWriting
            binding.userProfileBannerCta.text = banner.ctaI18n.copyWriting
            viewModel.onBannerDisplay(banner)
        }
        // Reads the current value at click time, so the button acts on whichever banner is
        // showing; before the first value it passes null and nothing happens.
        binding.userProfileBannerCta.setOnClickListener { onBannerCta(viewModel.bannerLiveData.value) }
        viewModel.saveNotificationLiveData.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> GoRewardSuccessDialog().show(supportFragmentManager, null)
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
        viewModel.securityScoreLiveData.observe(this) { state ->
            if (state is CommonState.Success) items.updateSecurityTabStates(securitySp, state.data)
        }
        viewModel.isEkycLimitLiveData.observe(this) { items.findAccountVerifyManager()?.onEkycLimitChange(it) }
        viewModel.isPendingInvitationLiveData.observe(this) { items.findFamilyWalletManager()?.refreshStatus(it) }
        // Requested once. The flag is true only when device biometrics are both enabled in config
        // and supported on this device.
        viewModel.requestSecurityScore(DeviceBioAmcsCenter.isDeviceBioEnabled && DeviceBioManager.isBiometricSupportedOnDevice(this))
        // repeatOnLifecycle runs the block each time the page reaches RESUMED, so
        // viewModel.onResume runs on every return, next to the onResume override.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.onResume() } }
        // The views are attached before onCreate on the presenters, so results from the first
        // requests have a page to reach.
        presenter.attachView(this)
        tierPresenter.attachView(this)
        presenter.onCreate()
        tierPresenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        // Items, pending invitations and the tier are refreshed on every return, so changes made
        // on other pages show here.
        items.onRefresh()
        viewModel.queryPendingInvitation()
        tierPresenter.onResume()
    }

    override fun onDestroy() {
        // Detached before super, so results arriving late do not update a destroyed page.
        presenter.detachView()
        tierPresenter.detachView()
        super.onDestroy()
    }

    /**
     * The order matches the indicator list in selectTab: index i in both lists means the same
     * section.
     */
    private val tabs by lazy {
        binding.run {
            listOf(ProfileSection.PAYMENT to userProfilePaymentTab, ProfileSection.SECURITY to userProfileSecurityTab,
                ProfileSection.GENERAL to userProfileGeneralTab, ProfileSection.BUSINESS to userProfileBusinessTab)
        }
    }

    /** Marks [section]'s tab and scrolls to its list. */
    private fun selectTab(section: ProfileSection) {
        binding.run {
            // Example: selecting SECURITY makes index 1's indicator visible and the other three
            // invisible.
            listOf(userProfilePaymentTabIndicator, userProfileSecurityTabIndicator, userProfileGeneralTabIndicator,
                userProfileBusinessTabIndicator).forEachIndexed { index, indicator ->
                indicator.visibility = if (tabs[index].first == section) View.VISIBLE else View.INVISIBLE
            }
            // The else branch covers PAYMENT.
            val list = when (section) {
                ProfileSection.SECURITY -> profileSecurityScoreRecycleView
                ProfileSection.GENERAL -> userProfileGeneralRecyclerView
                ProfileSection.BUSINESS -> userProfileBusinessRecyclerView
                else -> userProfilePaymentRecyclerView
            }
            // Posted so the scroll runs after layout has set list.top, which matters on the first
            // call from onCreate, before the views are measured.
            viewpage.post { viewpage.smoothScrollTo(0, list.top) }
        }
    }

    /** The banner's button: each banner leads where its text says. */
    private fun onBannerCta(banner: ProfileBannerModel?) {
        // Banners are compared as objects. Each case logs its click with the tracker before
        // acting, and null or any other banner does nothing.
        when (banner) {
            EmailVerificationBanner -> {
                tracker.onEmailVerificationBannerClick(EmailVerificationBanner.isVerificationAvailable)
                viewModel.requestEmailVerification()
            }
            FaceVerificationBanner -> {
                tracker.onFaceEnableNowClick()
                items.findFaceManager()?.onClick(this)
            }
            AutoDebitBanner -> {
                tracker.onAutoDebitBannerClick()
                items.findAutoDebitManager()?.onClick(this)
            }
            VisaCardBanner -> {
                tracker.onVisaCardBannerClick()
                provider<IVisaCardNavigator>().navigateToDashBoardFromProfile(this)
            }
            NotificationBanner -> {
                tracker.onNotificationBannerClick()
                UserRouter.navigateToPreferenceSettingPage(this)
            }
            DynamicBanner -> {
                tracker.dynamicNotificationBannerClick()
                // Saves a single-scope preference that opts into GOREWARDS_ID; the outcome returns
                // through saveNotificationLiveData, which shows the success dialog or a toast.
                viewModel.saveNotificationData(NotificationPreferenceSaveRequest().apply {
                    scope = SINGLE_SCOPE
                    selections = listOf(Selection(GOREWARDS_ID, true)).toJson()
                })
            }
            WalletSafeBanner -> {
                tracker.onWalletSafeBannerClick()
                Hummingbird.provide(IAIAInsuranceNavigator::class.java).navigateToHome(this)
            }
            else -> {}
        }
    }

    /** Edit: the edit-profile flow, or (under its migration contingency) this page's risk check. */
    private fun openEditProfile() {
        // A config switch picks the path: the injected flow with its listener, or the presenter's
        // risk check with scene EDIT_PROFILE and the cached face-enabled flag.
        if (openEditProfileFlowMigrationEnable()) {
            // The listener is set before the flow opens, so none of its callbacks are missed.
            editProfileFlow.setListener(editProfileListener)
            editProfileFlow.openEditProfile(this, false)
        } else {
            presenter.rpcRiskInitVerify("EDIT_PROFILE", userInfoStorage.getMemberCheckAbleFromCache().isFaceEnable())
        }
    }

    private val editProfileListener = object : EditProfileFlowListener {
        override fun beforeUapVerify() {}
        // A new enrolment refreshes the items through onFaceChanged.
        override fun onEnrolled(checkAble: MemberCheckAble) = onFaceChanged()
        override fun showLoading(act: Activity) = this@UserProfileActivity.showLoading()
        override fun onVerifySuccess(act: Activity) = hideLoading()
        override fun onVerifyFail(act: Activity, code: String, msg: String?) {
            hideLoading()
            // Only this failure code shows its message; other failures just hide the loader.
            if (code == "ME001070") showToast(msg)
        }
    }

    private fun copyDuitNowAccountNumber() {
        tracker.onCopyClick()
        // The toast appears only when the copy to the clipboard reports success.
        if (copyToClipboard(this, "Copy DuitNow Account ID", binding.profileHeader.txtDuitnowAccountNumber.text.toString())) {
            showToast(translate("duitnow_account.pop_up.toast.copied", my.com.dorrevia.common.R.string.fund_duitnow_account_copied))
        }
    }

    override fun showUserTierText(i18n: I18n) {
        binding.profileHeader.userProfileEkycStatus.text = i18n.copyWriting
    }

    /**
     * The message, button text and icon are set before the group is shown, so the banner never
     * appears with stale content.
     */
    override fun showTierUpgradeBanner(msg: CharSequence, cta: CharSequence, @DrawableRes iconRes: Int) {
        binding.profileHeader.run {
            userUpgradeTierMsg.text = msg
            userUpgradeTierNow.text = cta
            userTierLockIcon.setImageResource(iconRes)
            groupUpgradeTier.visibility = View.VISIBLE
        }
    }

    override fun hideTierUpgradeBanner() {
        binding.profileHeader.groupUpgradeTier.visibility = View.GONE
    }

    /**
     * Nothing is done here when verification ends.
     */
    override fun onVerifyEnd(verifySuccess: Boolean, block: Boolean?) {}

    override fun onGetDuitNowStatus(status: String?) {
        items.findDuitNowManager()?.refreshStatus(status)
    }

    override fun onGetGoCreditStatus(status: String?) {
        items.findGoCreditManager()?.refreshStatus(status)
    }

    override fun showError(msg: String) = showToast(msg)

    /**
     * The copy icon is hidden when there is no number, so copy cannot be tapped on an empty label.
     */
    override fun showDuitnowAccountNumber(duitnowAccountId: String?) {
        binding.profileHeader.txtDuitnowAccountNumber.text = duitnowAccountId
        binding.profileHeader.imgCopy.visibility = if (duitnowAccountId.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun navigateEditProfile(verifyId: String) {
        // The verify id is stored first, then the edit page opens.
        userInfoStorage.putSecurityId(verifyId)
        UserRouter.navigateToEditProfile(this)
    }

    fun toEkyc() {
        UserRouter.navigateToEkyc(this)
    }

    /**
     * Shows the shared limit dialog from LimitDialogProvider on this page.
     */
    override fun onLimit() {
        LimitDialogProvider.showLimit(this)
    }

    /**
     * Called when face enrolment changes, as from the edit-profile listener, to let the item proxy
     * refresh through dispatchCdp.
     */
    fun onFaceChanged() {
        items.dispatchCdp()
    }
}
