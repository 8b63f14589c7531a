/*
 * Keeps one member-verification snapshot (face status, CDD fields, eKYC request, tier and product
 * list) in TngdMemoryCache and builds it from persistent storage on first read. Face, CDD, tier
 * and product fields come from SecurityStoreProvider, and eKYC request fields come from per-user
 * shared preferences. Reads go through getMemberCheckAbleFromCache. Each save builds a new
 * MemberCheckAbleImpl that copies the unchanged parts from the cached one, puts it back in memory
 * with saveInfo, and then persists only the part that changed. Some keys are suffixed with the
 * account ID or the request type, and others are shared across users in the provider.
 */
package my.com.dorrevia.user.model

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider as hummingbirdProvider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.CddCheckAble
import my.com.dorrevia.member.CddCheckAbleImpl
import my.com.dorrevia.member.EddCheckAble
import my.com.dorrevia.member.EddCheckAbleImpl
import my.com.dorrevia.member.EkycRequestAble
import my.com.dorrevia.member.EkycRequestAbleImpl
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.FaceCheckAble
import my.com.dorrevia.member.FaceCheckAbleImpl
import my.com.dorrevia.member.HomeFamilyWalletAble
import my.com.dorrevia.member.HomeFamilyWalletAbleImpl
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.MemberCheckAbleImpl
import my.com.dorrevia.member.UserProductCheckAble
import my.com.dorrevia.member.UserTierCheckAbleImpl
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.familywallet.FamilyWalletStorage
import my.com.dorrevia.user.rpc.UserProduct

private const val AML_REQUEST_DECISION: String = "ekyc_request_aml_decision"
private const val AML_REQUEST_EDD_DECISION: String = "ekyc_request_aml_edd_decision"
private const val EKYC_REQUEST_ACTION_TYPE = "ekyc_request_action_type"
private const val EKYC_REQUEST_ID = "ekyc_request_id"
private const val EKYC_REQUEST_NEED_EDD = "ekyc_request_need_edd"
/**
 * Skip counts are stored per request type by appending the type to this key, so each type keeps
 * its own counter in the user's preferences.
 */
private const val EKYC_REQUEST_SKIP_COUNT_KEY = "ekyc_request_skip_count"
private const val EKYC_REQUEST_STATUS = "ekyc_request_status"
private const val EKYC_REQUEST_SUB_STATUS = "ekyc_request_sub_status"
private const val EKYC_REQUEST_TYPE = "ekyc_request_type"
/**
 * Starts with an underscore because it is appended after the account ID, giving a key of the form
 * "<userId>_ekyc_refresh_time".
 */
private const val EKYC_REFRESH_TIME = "_ekyc_refresh_time"
private const val EKYC_MANDATE_POPUP = "EKYC_MANDATE_POPUP"
private const val FAIL_TO_INIT = "FAIL_TO_INIT"
private const val KEY_FAIL_TO_INIT = "key_fail_to_init"
private const val LAST_EKYC_REQUEST_ERROR_CODE = "ekyc_request_error_code"
private const val SECURITY_AIA_USER_PRODUCTS = "aia_user_products"
private const val SECURITY_BUSINESS_TYPE = "businessType"
private const val SECURITY_CURRENT_TIER = "CURRENT_TIER"
private const val SECURITY_EKYC_STATUS = "ekyc_status"
private const val SECURITY_FACE_2D_STATUS = "face2dStatus"
private const val SECURITY_IS_TIER_RISK_USER = "IS_TIER_RISK_USER"
private const val SECURITY_OCCUPATION_TYPE = "occupationType"
private const val SP_FAMILY_WALLET_LINK_STATUS = "homepage_family_wallet_link_status"
private const val SP_HOME_PAGE_FAMILY_WALLET_ENFORCE_EKYC = "homepage_family_wallet_enforce_ekyc"
private const val SP_HOME_PAGE_FAMILY_WALLET_EXPIRY_DATE = "homepage_family_wallet_expiry_date"
private const val USER_MANAGER_INFO = "memberInfo"

/**
 * 会员信息基本缓存实现
 *
 */
internal class CacheMemberInfoStorageImpl constructor(
  private val provider: SecurityStoreProvider = SecurityStoreProvider(),
  private val storage: ILoginStorage = hummingbirdProvider(ILoginStorage::class.java)
) : IMemberInfoStorage {

  /**
   * Captures userId on first access only, so this instance keeps using that account even if the
   * login storage later reports a different one.
   */
  private val familyWalletStorage by lazy {
    FamilyWalletStorage(usrId = userId)
  }

  /**
   * Resolved again on every access from the current account ID, so preference reads and writes
   * follow whichever user is logged in at call time.
   */
  private val sp: ISharedPreferencesInterface
    get() = SharedPreferencesFactory.getByUser(userId)

  /**
   * Read from the login storage on each access rather than cached; several methods treat an empty
   * value as a reason to skip reading or writing.
   */
  private val userId: String
    get() {
      return storage.getAccountId()
    }

  /**
   * Rebuilds the eKYC request state from the five string fields last written by saveEkycRequest,
   * plus the per-type skip counter and the configured maximum for that type.
   */
  private fun createEkycRequestAble(): EkycRequestAbleImpl {
    val requestId = toValidString(sp.getOriginString(EKYC_REQUEST_ID, ""))
    val requestType = toValidString(sp.getOriginString(EKYC_REQUEST_TYPE, ""))
    val requestStatus = toValidString(sp.getOriginString(EKYC_REQUEST_STATUS, ""))
    val subStatue = toValidString(sp.getOriginString(EKYC_REQUEST_SUB_STATUS, ""))
    val actionType = toValidString(sp.getOriginString(EKYC_REQUEST_ACTION_TYPE, ""))
    // The counter key depends on the request type, so with no stored type there is nothing to look
    // up and the count is 0.
    val skipCount = if (requestType.isNotEmpty()) {
      sp.getOriginInt(EKYC_REQUEST_SKIP_COUNT_KEY + requestType, 0)
    } else {
      0
    }
    val maxSkipCount = EkycRequestAmcsCenter.getMaxSkipCount(requestType)
    return EkycRequestAbleImpl(
      requestId = requestId,
      requestStatus = requestStatus,
      requestType = requestType,
      actionType = actionType,
      subStatus = subStatue,
      maxSkipTimes = maxSkipCount,
      skipTimes = skipCount
    )
  }

  /**
   * Missing values fall back to an empty link status, no enforced eKYC and an empty expiry date.
   */
  private fun createHomeFamilyWalletAble(): HomeFamilyWalletAble {
    val linkStatus = familyWalletStorage.getOriginString(SP_FAMILY_WALLET_LINK_STATUS, "")
    val enforceEkyc = familyWalletStorage.getOriginBoolean(SP_HOME_PAGE_FAMILY_WALLET_ENFORCE_EKYC, false)
    val expiryDate = familyWalletStorage.getOriginString(SP_HOME_PAGE_FAMILY_WALLET_EXPIRY_DATE, "")
    return HomeFamilyWalletAbleImpl(toValidString(linkStatus), enforceEkyc, toValidString(expiryDate))
  }

  /**
   * Assembles a fresh snapshot from SecurityStoreProvider when the memory cache is empty; only the
   * eKYC status key is per user, while business, occupation, tier, risk flag, face status and
   * products use shared keys.
   */
  private fun createMemberCheckAble(): MemberCheckAbleImpl {
    // With no account ID the per-user key cannot be formed, so the status is empty instead of
    // being read.
    val ekycStatus = if (userId.isEmpty()) "" else provider.getString(SECURITY_EKYC_STATUS + userId)
    val businessType = provider.getString(SECURITY_BUSINESS_TYPE)
    val occupationType = provider.getString(SECURITY_OCCUPATION_TYPE)
    val currentTier = provider.getString(SECURITY_CURRENT_TIER)
    val isTierRiskUser = provider.getBoolean(SECURITY_IS_TIER_RISK_USER)
    val faceCheckAble = FaceCheckAbleImpl(provider.getString(SECURITY_FACE_2D_STATUS))
    val userTierCheckAble = UserTierCheckAbleImpl(currentTier, isTierRiskUser)
    val cddCheckAble = CddCheckAbleImpl(ekycStatus, occupationType, businessType)
    val aiaProduct = provider.getString(SECURITY_AIA_USER_PRODUCTS)
    // Products are kept as the JSON written by saveUserProduct and parsed back into UserProduct
    // objects; an empty stored string gives an empty list.
    val aiaProductList = if (aiaProduct.isNotEmpty()) {
      JSON.parseArray(aiaProduct, UserProduct::class.java)
    } else {
      ArrayList()
    }
    return MemberCheckAbleImpl(
        face = faceCheckAble,
        cdd = cddCheckAble,
        request = createEkycRequestAble(),
        tier = userTierCheckAble,
        product = aiaProductList
    )
  }

  /**
   * True only when eKYC status, business and occupation are all equal; two null fields count as
   * equal.
   */
  private fun isCddSame(
    memberCheckAble: CddCheckAble,
    cddCheckAble: CddCheckAble
  ): Boolean {
    return memberCheckAble.getEkycStatus() == cddCheckAble.getEkycStatus() &&
        memberCheckAble.getBusiness() == cddCheckAble.getBusiness() &&
        memberCheckAble.getOccupation() == cddCheckAble.getOccupation()
  }

  /**
   * Tiers match only when both the risk flag and the current tier name are equal.
   */
  private fun isSameTier(memberCheckAble: UserTierCheckable, userTierCheckable: UserTierCheckable): Boolean {
    return memberCheckAble.isTierRiskUser() == userTierCheckable.isTierRiskUser() &&
        memberCheckAble.getCurrentTier() == userTierCheckable.getCurrentTier()
  }

  /**
   * Persists the three CDD fields together in one map write, with the eKYC status under its
   * user-suffixed key.
   */
  private fun saveCddCheckInLocal(cddCheckAble: CddCheckAble) {
    val map = HashMap<String, String>()
    map[SECURITY_EKYC_STATUS + userId] = cddCheckAble.getEkycStatus().toValidString()
    map[SECURITY_OCCUPATION_TYPE] = cddCheckAble.getOccupation().toValidString()
    map[SECURITY_BUSINESS_TYPE] = cddCheckAble.getBusiness().toValidString()
    provider.putStringMap(map)
  }

  /**
   * Writes the request fields but not the skip counter, which addEkycRequestSkipCount keeps under
   * its own type-suffixed key.
   */
  private fun saveEkycRequest(requestAble: EkycRequestAble) {
    sp.edit().apply {
      putOriginString(EKYC_REQUEST_ID, requestAble.requestId())
      putOriginString(EKYC_REQUEST_TYPE, requestAble.requestType())
      putOriginString(EKYC_REQUEST_STATUS, requestAble.requestStatus())
      putOriginString(EKYC_REQUEST_SUB_STATUS, requestAble.subStatue())
      putOriginString(EKYC_REQUEST_ACTION_TYPE, requestAble.actionType())
      apply()
    }
  }

  /**
   * Memory only; every caller that needs the change to survive a rebuild also writes it to the
   * provider or preferences itself.
   */
  private fun saveInfo(info: MemberCheckAble) {
    //存在内存缓存中
    TngdMemoryCache.setValue(USER_MANAGER_INFO, info)
  }

  /**
   * Increments the counter on the cached request object and writes back whatever skipCount()
   * reports afterwards. The next getEkycRequestSkipCount therefore reads the new value from memory
   * without reloading preferences.
   */
  override fun addEkycRequestSkipCount() {
    val ekycRequest = getMemberCheckAbleFromCache().ekycRequestAble
    LogUtils.d("ekyc addEkycRequestSkipCount " + toJson(ekycRequest))
    ekycRequest.growthSkipCount()
    sp.edit()
      .putOriginInt(EKYC_REQUEST_SKIP_COUNT_KEY + ekycRequest.requestType(), ekycRequest.skipCount())
      .apply()
    //是否跳过了前置ekyc验证
    TngdMemoryCache.setValue("ekyc_cancel_action", true)
  }

  override fun clearEkycErrorCode() {
    sp.edit().removeOrigin(LAST_EKYC_REQUEST_ERROR_CODE).apply()
  }

  /**
   * Replaces the tier with a default UserTierCheckAbleImpl in memory and deletes both stored tier
   * keys, so a later rebuild from storage also starts with no tier.
   */
  override fun cleverUserTier() {
    val memberCheckAbleFromCache = getMemberCheckAbleFromCache()
    saveInfo(
        MemberCheckAbleImpl(
            memberCheckAbleFromCache.faceCheckAble, memberCheckAbleFromCache.cddCheckAble,
            memberCheckAbleFromCache.ekycRequestAble, UserTierCheckAbleImpl(),
            memberCheckAbleFromCache.userProductList
        )
    )
    // Removing the keys matters because createMemberCheckAble would otherwise restore the old tier
    // the next time the memory cache is empty.
    provider.remove(SECURITY_IS_TIER_RISK_USER)
    provider.remove(SECURITY_CURRENT_TIER)
  }

  /**
   * Returns true when more time than the configured threshold has passed since saveEkycUpdateTime.
   * If no time was ever saved, the stored value defaults to 0, so the elapsed time is the full
   * current epoch milliseconds and the result is true unless the threshold is larger.
   */
  override fun ekycCacheIsValid(): Boolean {
    LogUtils.d("@@@ current time: ${System.currentTimeMillis()} expired time: ${EkycRequestAmcsCenter.getEkycCacheExpiredTime()}  isExpired ${System.currentTimeMillis() - sp.getOriginLong(userId + EKYC_REFRESH_TIME, 0) > EkycRequestAmcsCenter.getEkycCacheExpiredTime()}")
    return System.currentTimeMillis() - sp.getOriginLong(userId + EKYC_REFRESH_TIME, 0) > EkycRequestAmcsCenter.getEkycCacheExpiredTime()
  }

  override fun familyWalletAcceptedPopupShowed(): Boolean {
    return familyWalletStorage.familyWalletAcceptedPopupShowed()
  }

  override fun getBusinessType(): String {
    return toValidString(getMemberCheckAbleFromCache().getBusiness())
  }

  override fun getCurrentTier(): String {
    return toValidString(getMemberCheckAbleFromCache().getCurrentTier())
  }

  /**
   * With an empty account ID both decisions are empty strings. Otherwise a missing key yields
   * null, because null is the default passed in. The need-EDD flag written by saveEkycEddStatus is
   * not read back here.
   */
  override fun getEkycEddStatus(): EddCheckAble {
    val amlRequestDecision = if (userId.isEmpty()) "" else sp.getOriginString(AML_REQUEST_DECISION + userId, null)
    val amlRequestEddDecision = if (userId.isEmpty()) "" else sp.getOriginString(AML_REQUEST_EDD_DECISION + userId, null)
    return EddCheckAbleImpl(amlDecision = amlRequestDecision, amlEddDecision = amlRequestEddDecision)
  }

  /**
   * The key is not user-suffixed, but sp is already per user, so each account still keeps its own
   * error code.
   */
  override fun getEkycErrorCode(): String {
    return toValidString(sp.getOriginString(LAST_EKYC_REQUEST_ERROR_CODE, ""))
  }

  /**
   * Get Ekyc Skip Count
   */
  override fun getEkycRequestSkipCount(): Int {
    // Reflects the count loaded from preferences when the snapshot was built, plus any increments
    // made since through addEkycRequestSkipCount.
    return getMemberCheckAbleFromCache().skipCount()
  }

  /**
   * Get Ekyc Status
   */
  override fun getEkycStatus(): String {
    return toValidString(getMemberCheckAbleFromCache().getEkycStatus())
  }

  /**
   * Only wraps the given value; nothing is read from or written to storage.
   */
  override fun getFaceCheckAble(face: String?): FaceCheckAble {
    return FaceCheckAbleImpl(face)
  }

  override fun getFaceStatus(): String {
    return toValidString(getMemberCheckAbleFromCache().faceStatus)
  }

  override fun getHomePageFamilyWalletInfo(): HomeFamilyWalletAble {
    return createHomeFamilyWalletAble()
  }

  /**
   * Get EKYC Mandate Flag
   */
  override fun getMandateFlag(): Boolean? {
    // Stored per user; saveMandate with null deletes the key rather than storing a value.
    return provider.getBoolean(EKYC_MANDATE_POPUP + userId)
  }

  /**
   * 从内存缓存中获取MemberCheckAble，没有则从本地存储创建并缓存
   * @return MemberCheckAble
   */
  override fun getMemberCheckAbleFromCache(): MemberCheckAble {
    // First access (or access after the entry is dropped) triggers a full rebuild from storage,
    // which is then shared by all later reads and by every save method as its base.
    var memberCheckAbleImpl: MemberCheckAble? = TngdMemoryCache.getValue(USER_MANAGER_INFO)
    if (memberCheckAbleImpl == null) {
      memberCheckAbleImpl = createMemberCheckAble()
      TngdMemoryCache.setValue(USER_MANAGER_INFO, memberCheckAbleImpl)
    }
    return memberCheckAbleImpl
  }

  override fun getOccupation(): String {
    return toValidString(getMemberCheckAbleFromCache().getOccupation())
  }

  override fun isTierRiskUser(): Boolean {
    return getMemberCheckAbleFromCache().isTierRiskUser()
  }

  /**
   * Does nothing without an account ID. Otherwise the request fields are always written to
   * preferences, while the CDD fields are written to the provider only when they differ from the
   * cached ones.
   */
  override fun saveEkycAndCddStatus(info: CddCheckAble, requestAble: EkycRequestAble) {
    if (userId.isEmpty()) {
      return
    }
    saveEkycRequest(requestAble)
    val memberCheckAble = getMemberCheckAbleFromCache()
    val sameCddCheck = isCddSame(memberCheckAble, info)
    // When unchanged the cached CDD instance is reused; otherwise a new CddCheckAbleImpl is built
    // from the argument's values rather than keeping the argument object.
    val cddCheckAbleImpl =
      if (sameCddCheck) {
        memberCheckAble.cddCheckAble
      } else {
        saveCddCheckInLocal(info)
        CddCheckAbleImpl(
            info.getEkycStatus(),
            info.getOccupation(),
            info.getBusiness()
        )
      }

    // The passed request object replaces the cached one, so its own skip count becomes the one
    // reported from memory.
    saveInfo(
        MemberCheckAbleImpl(
            memberCheckAble.faceCheckAble,
            cddCheckAbleImpl,
            requestAble,
            memberCheckAble.userTierCheckAble,
            memberCheckAble.userProductList
        )
    )
  }

  /**
   * Unlike the getter, this has no empty-account guard, so with an empty ID the keys are written
   * without a user suffix.
   */
  override fun saveEkycEddStatus(info: EddCheckAble) {
    sp.edit().apply {
      putOriginString(AML_REQUEST_DECISION + userId, toValidString(info.provideAmlDecisionValue()))
      putOriginString(AML_REQUEST_EDD_DECISION + userId, toValidString(info.provideAmlEddDecisionValue()))
      putBoolean(EKYC_REQUEST_NEED_EDD + userId, info.isNeedEddFlow())
    }.apply()
  }

  override fun saveEkycErrorCode(errorCode: String) {
    sp.edit().putOriginString(LAST_EKYC_REQUEST_ERROR_CODE, errorCode).apply()
  }

  /**
   * The timestamp read by ekycCacheIsValid; the key is user-prefixed and stored in the per-user
   * preferences.
   */
  override fun saveEkycUpdateTime() {
    sp.edit().putOriginLong(userId + EKYC_REFRESH_TIME, System.currentTimeMillis()).apply()
  }

  /**
   * Compares normalized strings and returns early when they match. Memory keeps the raw argument,
   * while the provider receives the normalized value.
   */
  override fun saveFaceStatus(face: String?) {
    val memberCheckAble = getMemberCheckAbleFromCache()
    val toValidFaceStatus = toValidString(face)
    if (toValidString(memberCheckAble.faceStatus) == toValidFaceStatus) {
      return
    }
    saveInfo(
        MemberCheckAbleImpl(
            FaceCheckAbleImpl(face), memberCheckAble.cddCheckAble,
            memberCheckAble.ekycRequestAble, memberCheckAble.userTierCheckAble,
            memberCheckAble.userProductList
        )
    )
    provider.putString(SECURITY_FACE_2D_STATUS, toValidFaceStatus)
  }

  override fun saveHomePageFamilyWalletInfo(
    linkStatus: String,
    enforceEkyc: Boolean,
    expiryDate: String
  ) {
    familyWalletStorage.updateFamilyWalletLinkInfo(linkStatus, enforceEkyc, expiryDate)
  }

  /**
   * Save Ekyc Mandate Flag
   * @param flag true 已经显示
   */
  override fun saveMandate(flag: Boolean?) {
    // A null flag clears the stored value, so getMandateFlag no longer finds an entry for this
    // user.
    if (flag == null) {
      provider.remove(EKYC_MANDATE_POPUP + userId)
      return
    }
    provider.putBoolean(EKYC_MANDATE_POPUP + userId, flag)
  }

  /**
   * Skips all writes when there is no account ID or when both face and CDD match the cache. The
   * face status is compared raw here, so null and an empty string count as different. Only the
   * changed part is persisted afterwards.
   */
  override fun saveMemberInfo(faceStatus: String?, cdd: CddCheckAble) {
    if (userId.isEmpty()) {
      return
    }
    val cacheInfo = getMemberCheckAbleFromCache()
    val sameFaceStatus = cacheInfo.faceStatus == faceStatus
    val sameCddStatus = isCddSame(cacheInfo, cdd)
    if (sameFaceStatus && sameCddStatus) {
      return
    }
    val faceCheckAble = FaceCheckAbleImpl(faceStatus)
    val userTierInfo = cacheInfo.userTierCheckAble
    val products = cacheInfo.userProductList
    saveInfo(
        MemberCheckAbleImpl(
            faceCheckAble,
            CddCheckAbleImpl(
                cdd.getEkycStatus(),
                cdd.getOccupation(),
                cdd.getBusiness()
            ),
            cacheInfo.ekycRequestAble, userTierInfo, products
        )
    )
    if (!sameFaceStatus) {
      provider.putString(SECURITY_FACE_2D_STATUS, toValidString(faceCheckAble.faceStatus))
    }
    if (!sameCddStatus) {
      saveCddCheckInLocal(cdd)
    }
  }

  /**
   * A null or empty list is ignored, so this cannot clear stored products. Otherwise the list is
   * serialized to JSON in the provider for createMemberCheckAble to parse back.
   */
  override fun saveUserProduct(products: List<UserProductCheckAble>?) {
    if (products.isNullOrEmpty()) {
      return
    }
    val memberCheckAble = getMemberCheckAbleFromCache()
    saveInfo(
        MemberCheckAbleImpl(
            memberCheckAble.faceCheckAble,
            memberCheckAble.cddCheckAble,
            memberCheckAble.ekycRequestAble,
            memberCheckAble.userTierCheckAble,
            products
        )
    )
    provider.putString(SECURITY_AIA_USER_PRODUCTS, toJson(products))
  }

  /**
   * An unchanged tier causes no writes. Otherwise the memory snapshot and both provider keys are
   * updated to match the argument.
   */
  override fun saveUserTier(info: UserTierCheckable) {
    val memberCheckAble = getMemberCheckAbleFromCache()
    val isSameTier = isSameTier(memberCheckAble, info)
    if (isSameTier) {
      return
    }
    saveInfo(
        MemberCheckAbleImpl(
            memberCheckAble.faceCheckAble, memberCheckAble.cddCheckAble,
            memberCheckAble.ekycRequestAble, info, memberCheckAble.userProductList
        )
    )
    provider.putBoolean(SECURITY_IS_TIER_RISK_USER, info.isTierRiskUser())
    provider.putString(SECURITY_CURRENT_TIER, toValidString(info.getCurrentTier()))
  }

  override fun updateFamilyWalletAcceptedPopupShown(hasShowed: Boolean) {
    familyWalletStorage.updateFamilyWalletAcceptedPopupShown(hasShowed)
  }

  /**
   * Sets a marker in memory only, so it does not survive a process restart.
   */
  override fun updateFamilyWalletFailToInitInMemory() {
    TngdMemoryCache.setValue(KEY_FAIL_TO_INIT, FAIL_TO_INIT)
  }

  /**
   * Maps the flag to a fixed status string without touching any stored face status.
   */
  override fun getFaceStatus(enable: Boolean): String {
    return if (enable) {
      "ENABLED"
    } else {
      "DISABLED"
    }
  }
}
