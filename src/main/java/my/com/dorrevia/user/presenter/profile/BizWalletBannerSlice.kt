/*
 * Chooses which business-wallet banner the profile screen shows by merging a banner list loaded
 * through CdpContentLoader with a per-account list of tapped banner ids, which is saved as JSON in
 * account-scoped shared preferences. A combine started at construction recomputes the shown banner
 * whenever either list changes. queryBizWalletBannerInfo must run first: it keeps the lifecycle
 * owner, publishes the saved tap history and then loads the banners. Language switches reload
 * banners only while that owner is held, and bizWalletBannerDataTouch records a tapped id so that
 * banner stops being shown. Loading and preference work run on the injected dispatcher, IO by
 * default.
 */
package my.com.dorrevia.user.presenter.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.aliservice.cdp.bean.CdpPicData
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.multilingual.SwitchLanguageEvent
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewmodelslice.SwitchLanguageSlice
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.model.profile.banner.ProfileBizWalletBannerInfo

class BizWalletBannerSlice(
    viewModel: ViewModel,
    private val userInfoStorage: IUserInfoStorage = UserInfoStorage(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SwitchLanguageSlice(viewModel) {

    /**
     * Set by queryBizWalletBannerInfo and cleared in onDestroy; while it is null, onSwitchLanguage
     * does nothing.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    // CDP商家钱包banner返回（相对于App所有用户）
    private val _bizWalletBannerCdpInfo =
        MutableStateFlow<List<ProfileBizWalletBannerInfo>>(emptyList())

    // 记录本地banner点击id（相对于单个用户）
    private val _bizWalletInfoTouch = MutableStateFlow<List<String>>(emptyList())

    // 用户最终显示的商家钱包banner数据
    private val _bizWalletBannerData =
        MutableStateFlow(ProfileBizWalletBannerInfo())
    /**
     * Read-only view of the chosen banner; an empty ProfileBizWalletBannerInfo() means nothing
     * should be shown.
     */
    val stateFlow: StateFlow<ProfileBizWalletBannerInfo> = _bizWalletBannerData

    /**
     * Lazy, so the account id is read on first preference access and then cached; this instance
     * keeps using that account's preferences.
     */
    private val profileSpByUser: ISharedPreferencesInterface by lazy {
        SharedPreferencesFactory.getByUser(
            userInfoStorage.getAccountId(),
            ClientHelper.getClient().context
        )
    }

    init {
        // Starts collecting at construction, so the combined flow is already listening before any
        // query emits.
        bindBizWalletBannerInfo()
    }

    /**
     * 方法描述：绑定最终需要UI显示商家钱包banner数据
     */
    private fun bindBizWalletBannerInfo() {
        // With a null viewModelScope, nothing is launched and stateFlow keeps its initial empty
        // value.
        viewModelScope?.launch {
            combine(
                _bizWalletInfoTouch, _bizWalletBannerCdpInfo
            ) { touchList, bizWalletBannerList ->
                LogUtils.d("UserProfileViewModel bindBizWalletBannerInfo touchList=$touchList, bizWalletBannerList=$bizWalletBannerList")
                if (bizWalletBannerList.isEmpty()) {
                    ProfileBizWalletBannerInfo()
                } else {
                    // Picks the first banner not yet tapped: banners [a, b, c] with taps [a] give
                    // b, and taps [a, b, c] give an empty info.
                    bizWalletBannerList.firstOrNull { !touchList.contains(it.id) }
                        ?: ProfileBizWalletBannerInfo()
                }
            }.collect {
                _bizWalletBannerData.emit(it)
            }
        }
    }

    // 获取本地保存的banner点击历史
    private fun getBizWalletBannerTouch(): List<String> {
        // Null means no tap has ever been saved for this account.
        val touchListStr = profileSpByUser.getString(KEY_BIZ_WALLET_TOUCH, null)
        return if (touchListStr == null) {
            return emptyList()
        } else {
            // The TypeToken keeps the List<String> element type for Gson, which a plain class
            // literal would lose.
            val stringList = object : TypeToken<List<String>>() {}.type
            return GsonHelper.fromJson<List<String>>(touchListStr, stringList)!!
        }
    }

    /**
     * Turns the callback loader into a suspend call; on failure it resumes with an empty list
     * instead of throwing, so the shown banner falls back to empty.
     */
    private suspend fun queryBizWalletBannerCdpInfo(lifecycleOwner: LifecycleOwner) =
        suspendCancellableCoroutine<List<ProfileBizWalletBannerInfo>> { continuation ->
            CdpContentLoader.loadProfileWalletBanner(
                lifecycleOwner,
                object : CdpContentLoader.ContentListCallback {
                    override fun onFail(iapError: IAPError?) {
                        continuation.resume(emptyList())
                    }

                    override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                        val list = mutableListOf<ProfileBizWalletBannerInfo>()
                        cdpContentInfo.forEach {
                            val contentId = it.contentId
                            // Each content's data string is parsed as CdpPicData for the image url
                            // and link, and its contentId becomes the banner id that taps are
                            // matched against.
                            val cdpPicData =
                                GsonHelper.fromJson(it.data, CdpPicData::class.java)
                            val bizWalletBannerData = ProfileBizWalletBannerInfo(
                                contentId,
                                cdpPicData.imgUrl,
                                cdpPicData.href
                            )
                            list.add(bizWalletBannerData)
                        }
                        continuation.resume(list)
                    }

                })
        }

    // 点击记录并保存
    private fun saveBizWalletBannerTouch(bannerId: String) {
        // Reads the whole saved list, appends the id and writes it back without removing
        // duplicates; commit() writes synchronously, and the caller runs this on the dispatcher.
        val oldTouchList = getBizWalletBannerTouch()
        val newTouchList = oldTouchList + bannerId
        val editor = profileSpByUser.edit()
        val json = GsonHelper.toJson(newTouchList)
        editor.putString(KEY_BIZ_WALLET_TOUCH, json).commit()
    }

    fun bizWalletBannerDataTouch(info: ProfileBizWalletBannerInfo) {
        viewModelScope?.launch(dispatcher) {
            // A banner with a null id is ignored; otherwise the history is re-read from
            // preferences and emitted, so the combine skips that banner.
            info.id?.let { bannerId ->
                saveBizWalletBannerTouch(bannerId)
                // emit新的点击列表
                _bizWalletInfoTouch.emit(getBizWalletBannerTouch())
            }
        }
    }

    override fun onDestroy() {
        // Only drops the owner reference; coroutines already launched are not cancelled here.
        lifecycleOwner = null
    }

    override fun onSwitchLanguage(event: SwitchLanguageEvent?) {
        lifecycleOwner?.let {
            viewModelScope?.launch(dispatcher) {
                // Reloads only the banner list for the new language; the tap history is not
                // re-read.
                _bizWalletBannerCdpInfo.emit(queryBizWalletBannerCdpInfo(it))
            }
        }
    }

    fun queryBizWalletBannerInfo(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        // Tap history is emitted before the banner list, so the combine already filters by saved
        // taps when banners arrive instead of briefly showing a tapped one.
        viewModelScope?.launch(dispatcher) {
            // 先更新单个用户点击历史
            _bizWalletInfoTouch.emit(getBizWalletBannerTouch())

            // 在更新全局banner
            _bizWalletBannerCdpInfo.emit(queryBizWalletBannerCdpInfo(lifecycleOwner))
        }
    }

    companion object {
        /**
         * Preference key for the JSON tap list, stored in account-scoped preferences.
         */
        private const val KEY_BIZ_WALLET_TOUCH = "biz_wallet_touch"
    }
}
