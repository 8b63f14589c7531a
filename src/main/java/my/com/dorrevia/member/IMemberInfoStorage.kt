/*
 * Prototype-scoped contract for cached member data. It covers face status, CDD and EDD checks,
 * eKYC status, error code and skip count, family wallet link info, tier, occupation and products.
 * Every read returns a non-null value except the mandate flag, whose Boolean? lets an unset flag
 * differ from false.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.component.IPrototype

interface IMemberInfoStorage : IPrototype {

    /**
     * Saves face status and CDD check data in one call.
     */
    fun saveMemberInfo(faceStatus: String?, cdd: CddCheckAble)

    fun saveHomePageFamilyWalletInfo(linkStatus: String, enforceEkyc: Boolean, expiryDate: String)

    fun getHomePageFamilyWalletInfo(): HomeFamilyWalletAble

    fun getMemberCheckAbleFromCache(): MemberCheckAble

    /**
     * Accepts null, and getMandateFlag may return null in turn.
     */
    fun saveMandate(flag: Boolean?)

    fun getMandateFlag(): Boolean?

    /**
     * 0: EKYC service failed
     * 1001: Ekyc process failed (ekyc refused)
     * 1003: Ekyc process failed lock (ekyc lock)
     * 1011: Ekyc process failed mandate
     */
    fun getEkycErrorCode(): String

    /**
     * Codes follow the list above getEkycErrorCode, and clearEkycErrorCode removes the saved one.
     */
    fun saveEkycErrorCode(errorCode: String)

    fun clearEkycErrorCode()

    /**
     * NOT_STARTED<br>
     * COMPLETED_KYC<br>
     * STARTED<br>
     */
    fun getEkycStatus(): String

    /**
     * No reset is declared, so addEkycRequestSkipCount is the only declared way to change it.
     * EkycRequestAmcsCenter.getMaxSkipCount gives a per-type limit it can be compared with.
     */
    fun getEkycRequestSkipCount(): Int

    fun addEkycRequestSkipCount()

    fun getFaceStatus(): String

    @Deprecated("Just used at old profile page. will delete when it offline")
    fun getFaceStatus(enable: Boolean): String

    fun saveFaceStatus(face: String? = null)

    /**
     * Saves the CDD check and the eKYC request data together.
     */
    fun saveEkycAndCddStatus(info: CddCheckAble, requestAble: EkycRequestAble)

    fun updateFamilyWalletFailToInitInMemory()

    fun familyWalletAcceptedPopupShowed(): Boolean

    fun updateFamilyWalletAcceptedPopupShown(hasShowed: Boolean)

    fun getCurrentTier(): String

    /**
     * Get E-KYC status
     */
    fun getEkycEddStatus(): EddCheckAble

    fun saveEkycEddStatus(info: EddCheckAble)

    fun getOccupation(): String

    fun isTierRiskUser(): Boolean

    fun saveUserTier(info: UserTierCheckable)

    fun cleverUserTier()

    fun getFaceCheckAble(
        face: String?
    ): FaceCheckAble

    /**
     * get business type
     */
    fun getBusinessType(): String

    /**
     * save user product
     */
    fun saveUserProduct(products : List<UserProductCheckAble>?)

    /**
     * save last ekyc cache update time
     */
    fun saveEkycUpdateTime()

    /**
     * Validity check declared next to saveEkycUpdateTime, which records the eKYC cache update
     * time.
     */
    fun ekycCacheIsValid(): Boolean
}
