/*
 * Keeps the signed-in user's session, profile, consent and flag values in a key-value
 * SecurityStore and an in-memory cache, and adds three delegated member storages on top. saveUser
 * takes a login result and caches login and personal info in TngdMemoryCache. It then writes a
 * batch of strings and several booleans to the SecurityStore and passes the result on to
 * LoginStateManager, UserInfoManagerWrapper, the trackers and push binding. logout undoes this: it
 * blanks or removes the stored keys, clears score, consent and avatar data, and sends a logout
 * notice. Most getters read back the same SecurityStore keys, so a key name must match in its
 * writer, its reader and clearInfo.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import androidx.annotation.VisibleForTesting
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.UserInfoManagerWrapper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfig
import my.com.dorrevia.common.aliservice.amcs.mandateKycSwitch
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.FireBaseLogEventProvider
import my.com.dorrevia.common.aliservice.storage.SecurityStore
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.push.PushManagerProxy
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfo
import my.com.dorrevia.member.IPersonalInfo
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.LoginInfo
import my.com.dorrevia.member.LoginStateManager
import my.com.dorrevia.member.PersonalInfo
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.user.IUserAvatarManager
import my.com.dorrevia.user.consent.UserConsentStorageImpl
import my.com.dorrevia.user.model.editprofile.QueryProfileResult
import my.com.dorrevia.user.model.editprofile.UpdateProfileRequest
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.secure.SecurityScoreEntryPoint
import my.com.dorrevia.user.secure.SecurityScoreStorageIml

/**
 * Members of ILoginStorage, IMemberInfoStorage and IPersonalInfoStorage are forwarded to the
 * matching constructor argument unless they are overridden here. This lets tests pass their own
 * storages and SecurityStore.
 */
class UserInfoStorage(
    private val loginStorage: ILoginStorage,
    private val memberStorage: IMemberInfoStorage,
    private val personalInfoStorage: IPersonalInfoStorage,
    private val provider: SecurityStore,
    private val scoreProvider : SecurityScoreStorageIml
) : IUserInfoStorage,
    IPersonalInfoStorage by personalInfoStorage,
    ILoginStorage by loginStorage,
    IMemberInfoStorage by memberStorage {

    /**
     * Production entry point: it looks up the three storages with provider<>() and creates a fresh
     * SecurityStoreProvider and score storage.
     */
    @Inject
    constructor() : this(
        provider<ILoginStorage>(),
        provider<IMemberInfoStorage>(),
        provider<IPersonalInfoStorage>(),
        SecurityStoreProvider(),
        SecurityScoreStorageIml()
    )

    /**
     * 登录成功保存用户信息
     */
    fun saveUser(
        user: LoginResult?, face2dStatus: String? = null,
        isFromLogin:Boolean = true
    ): String? {
        // With a null login result nothing is cached, persisted or notified, and the caller gets
        // null instead of a login id.
        if (null == user) {
            return null
        }
        val loginId = toValidString(user.loginId)
        val accountId = toValidString(user.accountId)
        val sessionId = toValidString(user.sessionId)
        val programCode = toValidString(user.programCode)
        val cddRfiFlag = user.cddRfiFlag

        // The cached LoginInfo is built with the logged-in flag set to true. Later code reads this
        // in-memory copy; it does not read the SecurityStore.
        val loginInfo = LoginInfo(loginId, accountId, sessionId, programCode, true, cddRfiFlag)
        TngdMemoryCache.setValue("loginInfo", loginInfo)

        val balance = TngMoneyUtils.convertCentToDollar(user.balance.toString())

        val mobileCountryCode = toValidString(user.mobileCountryCode)
        val mobileNumber = toValidString(user.mobileNumber)
        provideIMobileInfoStorage().saveMobileInfoInMemory(
            mobileCountryCode,
            mobileNumber
        )

        val name = toValidString(user.name)
        val email = toValidString(user.email)
        val idType = toValidString(user.idType)
        val idNumber = toValidString(user.idNumber)
        val nationality = toValidString(user.nationality)
        // Date of birth and cert type come from the existing storage, not from the login result.
        val dateOfBirth = getDateOfBirth()
        val certType = getCertType()
        val personalInfo =
            PersonalInfo(name, email, dateOfBirth, nationality, idNumber, idType, certType)
        TngdMemoryCache.setValue("personal_info", personalInfo)

        val map = HashMap<String, String?>()
        map["loginId"] = loginId
        map["sessionId"] = sessionId
        map["accountId"] = accountId
        map["programCode"] = programCode
        map["mobileCountryCode"] = mobileCountryCode
        map["mobileNumber"] = mobileNumber
        map["name"] = name
        map["email"] = email
        map["idType"] = idType
        map["idNumber"] = idNumber
        map["nationality"] = nationality
        map["ccy"] = toValidString(user.ccy)
        map["kyc"] = toValidString(user.kyc)
        // When the switch is on, the per-account key is marked UNCOMPLETED unless this save comes
        // from a login whose kyc is "EKYC". For example, a login with kyc "EKYC" skips the mark,
        // while a non-login save always writes it.
        if(mandateKycSwitch ) {
            if(!isFromLogin || (isFromLogin && user.kyc != "EKYC")){
                map["ekyc_status$accountId"] = "UNCOMPLETED"
            }
        }
        // face2dStatus defaults to null. It is stored as "" through the orEmpty mapping below.
        map["face2dStatus"] = face2dStatus
        map["balance"] = balance
        map["avatar_image"] = toValidString(user.avatar_image)
        map["postLoginAction"] = toValidString(user.postLoginActions)
        // All string values go out in one putStringMap call, and null entries become "" so the
        // store only receives non-null strings.
        provider.putStringMap(map.mapValues { it.value.orEmpty() })
        putMarketingConsent(user.marketingConsent)
        putPDPAConsent(user.pdpaConsent)
        putSubscribedNews(user.subscribedNews)
        // Each login resets TPA_OPEN to false and turns auto-login on.
        putTpaOpen()
        setAutoLogin(autoLogin = true)
        putCddRfiFlag(cddRfiFlag)
        // The notifications and push binding run only after every value is persisted, so anything
        // that reads the store back already sees the new login.
        LoginStateManager.notifySaveMemberInfo(user)
        val userAvatarManager = Hummingbird.provide(IUserAvatarManager::class.java)
        userAvatarManager.saveAvatarOssPath(toValidString(user.avatar_oss_object_path))
        FireBaseLogEventProvider.setUserId(accountId)

        UserInfoManagerWrapper.loginNotify(loginId, accountId, sessionId, false)
        CleverTapTracker.onUserLogin(mobileCountryCode, mobileNumber, accountId, email)

        bindUser(accountId)
        return loginId
    }

    @VisibleForTesting
    fun bindUser(accountId:String){
        // A blank account id skips binding. Binding also happens only if no user is bound yet, so
        // repeated saves do not bind twice.
        accountId.takeIf { it.isNotBlank() }?.let{
            if (!PushManagerProxy.isUserBound()) {
                PushManagerProxy.onUserLogin(it)
            }
        }
    }

    //清除本地存储的用户信息
    fun logout() {
        // Calling logout while logged out does nothing, including the logout notice.
        if (!isLogin()) return
        clearInfo()
        deleteAvatarFile() //同时删除头像文件
        UserInfoManagerWrapper.logoutNotify()
    }

    fun putCddRfiFlag(ddRfiFlag: Boolean = false) {
        provider.putBoolean("cddRfiFlag", ddRfiFlag)
    }

    fun putOpenGn(value: Boolean = false) {
        provider.putBoolean("is_opened_gn", value)
    }

    fun putSubscribedNews(subscribedNews: Boolean = false) {
        provider.putBoolean("SUBSCRIBED_NEWS", subscribedNews)
    }

    fun putMarketingConsent(marketingConsent: Boolean = false) {
        provider.putBoolean("MARKETING_CONSENT", marketingConsent)
    }

    fun putPDPAConsent(pdpaConsent: Boolean = false) {
        provider.putBoolean("PDPA_CONSENT", pdpaConsent)
    }

    override fun putSecurityId(securityId: String?) {
        provider.putString("bizSecurityId", toValidString(securityId))
    }

    fun saveAvatar(avatarImage: String?, avatarOssObjectPath: String?) {
        provider.putString("avatar_image", toValidString(avatarImage))
        provider<IUserAvatarManager>().saveAvatarOssPath(toValidString(avatarOssObjectPath))
    }

    private fun setAutoLogin(autoLogin: Boolean = false) {
        provider.putBoolean("isAutoLogin", autoLogin)
    }

    fun putTpaOpen(value: Boolean = false) {
        provider.putBoolean("TPA_OPEN", value)
    }


    /**
     * Clears the stored CDD flag together with the H5 completion key, so neither one survives
     * alone.
     */
    fun removeCddRfiInfo() {
        provider.remove("cddRfiFlag")
        provider.remove("H5_HAS_COMPLETED_CDD_KEY")
    }

    /**
     * Reset order: the gn-opened flag and auto-login go back to false through their default
     * arguments, and the balance visibility, CDD, tier and score cache entries are dropped. After
     * that, every listed string key is overwritten with "" rather than removed, so later reads
     * return an empty string.
     */
    private fun clearInfo() {
        putOpenGn()
        removePreferenceBalanceVisibility()
        removeCddRfiInfo()
        AMCSConfig.clearNationality()
        removeUserTier()
        setAutoLogin()
        clearScoreCache()
        val map = HashMap<String, String>()
        map["loginId"] = ""
        map["accountId"] = ""
        map["sessionId"] = ""
        map["programCode"] = ""
        map["mobileCountryCode"] = ""
        map["mobileNumber"] = ""
        map["name"] = ""
        map["email"] = ""
        map["idType"] = ""
        map["idNumber"] = ""
        map["dateOfBirth"] = ""
        map["nationality"] = ""
        map["face2dStatus"] = ""
        map["occupationType"] = ""
        map["businessType"] = ""
        map["balance"] = ""
        map["balance_cent"] = ""
        map["goplus_balance_cent"] = ""
        map["save_asset_balance_cent"] = ""
        map["invest_asset_balance_cent"] = ""
        map["total_balance"] = ""
        map["transferable_balance"] = ""
        map["non_transferable_balance"] = ""
        map["goplus_activated"] = ""
        map["goplus_balance"] = ""
        map["partner_credit_fp"] = ""
        map["partner_credit_fp_enroll_flag"] = ""
        map["goplus_yield"] = ""
        map["goplus_daily_return"] = ""
        map["go_kredit_balance"] = ""
        map["ccy"] = ""
        map["kyc"] = ""
        map["ekyc_status"] = ""
        map["avatar_image"] = ""
        map["MARKETING_CONSENT"] = ""
        map["PDPA_CONSENT"] = ""
        map["SUBSCRIBED_NEWS"] = ""
        map["foreverseeds"] = ""
        map["p2p_duitnow_static_seeds"] = ""
        map["postLoginAction"] = ""
        map["aia_user_products"] = ""
        map["visaCardStatus"] = ""
        map["goplus_status"] = ""
        map["nounce"] = ""
        map["publicKey"] = ""
        map["goplus_auto_sweep"] = ""
        map["walletLimit"] = ""
        map["mys_balance"] = ""
        map["cb_balance"] = ""
        provider.putStringMap(map)
        // These section toggles live in KeyValueStore, not the SecurityStore, so they have to be
        // removed separately.
        KeyValueStore.remove("IS_SAVE_BALANCE_SECTION_ENABLE")
        KeyValueStore.remove("IS_INVEST_BALANCE_SECTION_ENABLE")
        KeyValueStore.remove("IS_PARTNER_CREDIT_BALANCE_SECTION_ENABLE")
        scoreProvider.clearRedDot()
        scoreProvider.clearLevel()
        UserConsentStorageImpl().clear()
    }

    private fun clearScoreCache() {
        // The score cache is not a constructor dependency, so it is fetched through a Hilt entry
        // point on the application context at the moment it is cleared.
        EntryPointAccessors.fromApplication(ClientHelper.getClient().context, SecurityScoreEntryPoint::class.java)
            .scoreCache().clearCbhCacheData()
    }

    fun removeUserTier() {
        provider.remove("CURRENT_TIER")
        provider.remove("IS_TIER_RISK_USER")
    }

    private fun deleteAvatarFile() {
        Hummingbird.provide(IUserAvatarManager::class.java).clear()
    }

    /**
     * JvmName keeps the JVM getter from clashing with the getMobileInfo() function below. Both
     * return the same live value from the mobile info storage.
     */
    val mobileInfo: IMobileInfo
        @JvmName("mobileInfo") get() = provideIMobileInfoStorage().mobileInfo

    fun getMobileInfo(): IMobileInfo = mobileInfo

    /**
     * Forwards explicitly to personalInfoStorage, so personal info always comes from that
     * delegate.
     */
    override fun getPersonalInfo(): IPersonalInfo = personalInfoStorage.getPersonalInfo()

    fun needQueryMemberInfo(): Boolean {
        // Only a cached Boolean true counts. A missing key or any other value gives false.
        return TngdMemoryCache.getValue<Any>("needQueryMemberInfo") == true
    }

    fun setQueryMemberInfo(need: Boolean) {
        // Passing false removes the cache entry instead of storing false; needQueryMemberInfo
        // reads both states as false.
        if (need) {
            TngdMemoryCache.setValue("needQueryMemberInfo", true)
            return
        }
        TngdMemoryCache.remove("needQueryMemberInfo")
    }

    fun setKycCdd() {
        provider.putBoolean("EKYC_CDD", true)
    }

    fun getSecurityId(): String {
        return provider.getString("bizSecurityId")
    }

    /**
     * Reads 0 when no unread count has been stored.
     */
    val inboxUnreadCount: Int
        get() = provider.getInt("inbox_unread", 0)

    fun setInboxUnreadCount(count: Int = 0) {
        provider.putInt("inbox_unread", count)
    }

    private fun removePreferenceBalanceVisibility() {
        provider.remove("ewallet_balance_visible")
        provider.remove("goplus_balance_visible")
    }

    /**
     * Holds the dollar string written by saveUser, and "" after logout.
     */
    val balance: String
        get() = provider.getString("balance")

    val avatarImage: String
        get() = provider.getString("avatar_image")

    val avatarOssObjectPath: String
        get() = provider<IUserAvatarManager>().getAvatarOssPath()

    val KYC: String
        get() = provider.getString("kyc")

    val CCY: String
        get() = provider.getString("ccy")

    val marketingConsent: Boolean
        get() = provider.getBoolean("MARKETING_CONSENT")

    val mobileCountryCode: String
        get() = provideIMobileInfoStorage().queryCountryCode()

    val mobileNumber: String
        get() = provideIMobileInfoStorage().queryMobileNumber()

    val subscribedNews: Boolean
        get() = provider.getBoolean("SUBSCRIBED_NEWS")

    /**
     * Forwards explicitly to memberStorage.
     */
    override fun getFaceStatus(enable: Boolean): String {
        return memberStorage.getFaceStatus(enable)
    }

    val tngPlusConsent : String
        get() = provider.getString("tngPlusConsent")
    /**
     * 更新用户Profile相关数据
     */
    fun updateProfile(request: UpdateProfileRequest) {
        // The email and both consent booleans are saved before the avatar check, so they still
        // persist when no image is sent.
        saveEmail(toValidString(request.email))

        provider.putBoolean("SUBSCRIBED_NEWS", TypeConversionUtils.stringToBoolean(request.subscribedNews))
        provider.putBoolean("MARKETING_CONSENT", TypeConversionUtils.stringToBoolean(request.marketingConsent))

        // The blacklist and tngPlusConsent strings are written together in one map; null request
        // fields become "".
        val map = mutableMapOf("marketingBlacklist" to toValidString(request.marketingBlacklist))
        map["tngPlusConsent"] = toValidString(request.tngPlusConsent)
        provider.putStringMap(map)

        val avatarImageBase64 = request.avatar_image
        // With no base64 image, the avatar file on disk is left unchanged.
        if (avatarImageBase64.isNullOrEmpty()) return
        // The file is named after the OSS path currently held by IUserAvatarManager. This request
        // does not change that path, so the image overwrites the file for the stored path.
        val imgSavedPath =
            FileUtils.createFilePath(ClientHelper.getClient().context, "images", avatarOssObjectPath)
        BitmapUtils.base64ToFile(imgSavedPath, avatarImageBase64)
    }


    /**
     * 更新用户profile信息，包括
     * 最大充值限额、头像、姓名、证件类型、证件号码
     */
    fun updateProfileInfo(result: QueryProfileResult) {

        // 最大充值限额
        provider.putString("walletLimit", result.maxBalance.toString())

        // 头像名称
        val userAvatarManager = provider<IUserAvatarManager>()
        // Saves the new OSS path, which is the path that later avatar file writes in updateProfile
        // are named by.
        userAvatarManager.saveAvatarOssPath(toValidString(result.avatar_oss_object_path))

        // 个人信息
        savePersonalInfo(toValidString(result.name), toValidString(result.idType), toValidString(result.idNumber))
    }

    /**
     * The key includes the account id, so each account keeps its own campaign id; for account "A1"
     * the key is "campaignIdA1". A missing value reads as "0".
     */
    var ctInboxCampaignId: String
        get() = provider.getString("campaignId" + getAccountId(), "0")
        set(id) {
        provider.putString("campaignId" + getAccountId(), id ?: "0")
    }

    // First time launch
    fun isFirstLaunch(fallback: Boolean = true): Boolean {
        // A missing key reads as the fallback, which defaults to true, so a fresh install counts
        // as a first launch.
        return provider.getBoolean("IS_FIRST_LAUNCH", fallback)
    }

    /**
     * Returns the SecurityStore from putBoolean so the caller can chain further writes.
     */
    fun saveFirstLaunch(firstLaunch: Boolean = false): SecurityStore {
        return provider.putBoolean("IS_FIRST_LAUNCH", firstLaunch)
    }


    fun setRegisterSettingLang(isSetting: Boolean = false) {
        provider.putBoolean("REGISTER_SETTING_LANG", isSetting)
    }

    /**
     * Both flags are set to false rather than removed, so readers with a true fallback still see
     * false.
     */
    fun clearFlag() {
        provider.putBoolean("isbootfrist", false)
        provider.putBoolean("is_first_enter_gn", false)
    }
}
