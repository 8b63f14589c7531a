/*
 * Fetches the profile-page red-dot space from the CDP service, turns each content entry into a
 * CdpCornerMark and caches the marks by name, so profile and setting rows can decide whether to
 * show a red dot or a corner mark. getProfileSpaceInfo drives the flow: getCdpCornerMark parses
 * each entry, showedProfileRedDot filters the marks, setCdp replaces cdpMap, and the caller
 * receives the count. updateCdp and hasSettingRedDot then read the map that setCdp filled.
 * syncCdpWithHome records a click with the CDP service and posts an event so the home page can
 * recount.
 */
package my.com.dorrevia.user.model

import androidx.annotation.VisibleForTesting
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.aliservice.cdp.CdpDataMangerImp
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.event.HomeCdpCountEvent
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

object ProfileCdpRepository {
    const val LANGUAGE = "Language"
    const val PROFILE_REDDOT_EDITINFO = "Edit Info"
    const val PROFILE_REDDOT_MGM = "MGM"
    const val PROFILE_REDDOT_BANKCARDS = "Bank Cards"
    const val PROFILE_REDDOT_MBG = "MBG"
    const val PROFILE_REDDOT_EKYC = "Ekyc"
    const val PROFILE_REDDOT_PAYMENT_METHOD = "Payment Method"
    const val PAYMENT_ORDER = "Payment Order"
    const val PROFILE_REDDOT_CHANGEPIN = "Change PIN"
    const val PROFILE_REDDOT_RESETSQ = "Reset SQ"
    const val PROFILE_REDDOT_CHANGEMOBILE = "Change Mobile"
    const val PROFILE_REDDOT_INFO = "Info"
    const val PROFILE_REDDOT_HELPCENTER = "Help Center"
    const val PROFILE_REDDOT_TC = "Terms Conditions"
    const val PROFILE_REDDOT_VERSION = "Version"
    const val PROFILE_REDDOT_TNT = "TNT"
    const val PROFILE_REDDOT_TRANSACTION_LIMIT = "Transaction Limit"
    const val PREFERENCE_SETTING = "Preference Settings"

    /**
     * Names accepted by showedProfileRedDot; a mark whose name is not listed here is dropped
     * during filtering.
     */
    private val profileInfoFunction = arrayOf(
        PROFILE_REDDOT_EDITINFO,
        PROFILE_REDDOT_MGM,
        PROFILE_REDDOT_BANKCARDS,
        PROFILE_REDDOT_MBG,
        PROFILE_REDDOT_EKYC,
        PROFILE_REDDOT_PAYMENT_METHOD,
        PROFILE_REDDOT_CHANGEPIN,
        PROFILE_REDDOT_RESETSQ,
        PROFILE_REDDOT_CHANGEMOBILE,
        PROFILE_REDDOT_INFO,
        PROFILE_REDDOT_HELPCENTER,
        PROFILE_REDDOT_TC,
        PROFILE_REDDOT_VERSION,
        LANGUAGE,
        PAYMENT_ORDER,
        PROFILE_REDDOT_TNT,
        PROFILE_REDDOT_TRANSACTION_LIMIT,
        PREFERENCE_SETTING,
        ProfileCdpRepository.PROFILE_REDDOT_FAMILY_WALLET
    )
    /**
     * Names checked by hasSettingRedDot; each is also in profileInfoFunction, so marks with these
     * names pass the filter.
     */
    private val settingCdpNames = arrayOf(
        PAYMENT_ORDER,
        PROFILE_REDDOT_CHANGEPIN,
        PROFILE_REDDOT_RESETSQ,
        PROFILE_REDDOT_CHANGEMOBILE,
        LANGUAGE
    )

    /**
     * Keyed by mark name, and cleared and refilled on every setCdp call.
     */
    var cdpMap: HashMap<String, CdpCornerMark>

    const val PROFILE_REDDOT_FAMILY_WALLET = "Family Wallet"

    init {
        cdpMap = HashMap()
    }

    fun getProfileSpaceInfo(
        success: (cdpCnt: Int) -> Unit,
        fail: ((code: String, msg: String) -> Unit)? = null
    ) {
        // When the space is disabled, it returns without calling either callback, so the caller
        // gets no result.
        if (!CdpLoadSpaceCodeManager.isEnable(CdpClickTracker.PROFILE_PAGE_REDDOT)) return
        CdpDataMangerImp.getSpaceInfo(
            CdpClickTracker.PROFILE_PAGE_REDDOT,
            object : CdpGetSpaceInfoCallback {
                override fun onFailure(iapError: IAPError) {
                    fail?.invoke(iapError.errorCode, iapError.errorMessage)
                }

                override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                    val cdpContentInfos = cdpSpaceInfo?.cdpContentInfos
                    // Missing or empty content still clears the cache and reports zero, so marks
                    // from an earlier fetch do not remain.
                    if (cdpContentInfos.isNullOrEmpty()) {
                        setCdp(listOf())
                        success.invoke(0)
                        return
                    }
                    val markList = filterMarkList(cdpContentInfos)
                    setCdp(markList)
                    // The count is taken after parsing and filtering, not from the raw entries;
                    // for example, three entries where one has blank data and one is named "MGM"
                    // give success(1).
                    success.invoke(markList.size)
                }
            })
    }

    @VisibleForTesting
    fun filterMarkList(cdpContentInfos: List<CdpContentInfo>): List<CdpCornerMark> {
        val resultList = mutableListOf<CdpCornerMark>()
        val tempList = mutableListOf<CdpCornerMark>()
        cdpContentInfos.forEach {
            getCdpCornerMark(it)?.run {
                resultList.add(this)
            }
        }
        // keep only the marks shown on the profile page
        resultList.forEach {
            if (showedProfileRedDot(it)) {
                tempList.add(it)
            }
        }
        return tempList
    }

    @VisibleForTesting
    fun getCdpCornerMark(cdpContentInfo: CdpContentInfo): CdpCornerMark? {
        val contentId = cdpContentInfo.contentId
        val data = cdpContentInfo.data
        LogUtils.i("CdpModule data == $data  contentId = $contentId")
        if (data.isNullOrBlank()) {
            return null
        } else {
            try {
                // The data is double-encoded, because its "text" field is itself a JSON string
                // such as {"text":"{\"name\":\"MBG\",\"type\":\"REDDOT\"}"}. A missing outer
                // "text" yields an empty string, which fails to parse and returns null, while
                // missing inner fields become empty strings.
                val jsonObject = JSONObject(JSONObject(data).optString("text"))
                return CdpCornerMark().also {
                    it.name = jsonObject.optString("name")
                    it.type = jsonObject.optString("type")
                    it.text = jsonObject.optString("text")
                    it.contentId = contentId
                    // New marks start unclicked, so updateCdp will show them.
                    it.isOnClick = false
                }
            } catch (e: JSONException) {
                LogUtils.e(e)
                return null
            }
        }
    }

    @VisibleForTesting
    fun setCdp(list: List<CdpCornerMark>) {
        cdpMap.clear()
        // If two marks share a name, the later one in the list overwrites the earlier one.
        list.forEach { cdpMap[it.name] = it }
    }
    //啥 时候展示
    @VisibleForTesting
    fun showedProfileRedDot(cdpCornerMark: CdpCornerMark): Boolean {
        // MGM is rejected even though it appears in profileInfoFunction.
        if (cdpCornerMark.name == PROFILE_REDDOT_MGM) {
            return false
        }
        // MBG is in profileInfoFunction as well, so this early return gives the same result as the
        // lookup below.
        if (cdpCornerMark.name == PROFILE_REDDOT_MBG) return true
        return profileInfoFunction.contains(cdpCornerMark.name)
    }

    // merge home 驱动首页cdp计算 状态更改
    fun syncCdpWithHome(cornerMark: CdpCornerMark) {
        // The click is recorded as a fatigue action under the profile red-dot space using the
        // mark's contentId; neither isOnClick nor cdpMap is changed here.
        CdpDataMangerImp.addFatigueAction(
            CdpClickTracker.PROFILE_PAGE_REDDOT,
            cornerMark.contentId,
            "CLICK"
        )
        EventBus.getDefault().post(HomeCdpCountEvent())
    }

    fun updateCdp(cornerMark: CdpCornerMark?, item: CdpItem): Boolean {
        // Both flags are reset first, so a null or already-clicked mark clears any earlier badge;
        // cornerMarkText is not reset.
        item.hasRedPoint = false
        item.hasCornerMark = false
        if (cornerMark != null && !cornerMark.isOnClick) {
            // Only "REDDOT" and "CORNERMARK" set a flag and return true; any other type leaves
            // both flags false and returns false.
            when (cornerMark.type) {
                "REDDOT" -> item.hasRedPoint = true
                "CORNERMARK" -> {
                    item.hasCornerMark = true
                    item.cornerMarkText = cornerMark.text
                }
                else -> return false
            }
            return true
        }
        return false
    }

    /**
     * A missing mark counts as clicked, so names absent from cdpMap never trigger the setting red
     * dot.
     */
    @VisibleForTesting
    fun queryItemClickStatus(cdp: CdpCornerMark?) = cdp?.isOnClick ?: true

    /**
     * Returns true when at least one setting name has a cached, unclicked mark; the loop checks
     * all five names without stopping early.
     */
    fun hasSettingRedDot(): Boolean {
        var showRedDot = false
        settingCdpNames.forEach {
            if (queryItemClickStatus(cdpMap[it]).not()) {
                showRedDot = true
            }
        }
        return showRedDot
    }
}
