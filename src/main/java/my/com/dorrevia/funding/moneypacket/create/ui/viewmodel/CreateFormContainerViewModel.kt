/*
 * Loads optional corner mark texts for the random and equal tabs from a CDP space and publishes
 * them through LiveData. getCornerMark starts an asynchronous space lookup. The success callback
 * parses each content entry, keeps only CORNERMARK entries named RANDOM or EQUAL, and publishes
 * one TabCornerMark that holds both texts. Failures, a null result and parse errors are only
 * logged or ignored, so observers get no new value in those cases.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

internal class CreateFormContainerViewModel: ViewModel() {
    /**
     * Either text is null when no matching entry with text was found.
     */
    class TabCornerMark(val random: String?, val equal: String?)

    val tabCornerMark: LiveData<TabCornerMark>
        get() = _tabCornerMark
    private val _tabCornerMark = MutableLiveData<TabCornerMark>()

    fun getCornerMark(){
        // Returns without a request when the space code is disabled, leaving tabCornerMark
        // unchanged.
        if (!CdpLoadSpaceCodeManager.isEnable(CORNER_MARK_SPACE_CODE)) return

        CdpDataManager.getInstance().getSpaceInfo(
            CORNER_MARK_SPACE_CODE,
            object : CdpGetSpaceInfoCallback {
                override fun onFailure(exception: IAPError?) {
                    LogUtils.w(exception?.errorMessage.toValidString())
                }

                override fun onSuccess(spaceInfo: CdpSpaceInfo?) {
                    try {
                        // A null space info publishes nothing.
                        if (spaceInfo == null) return
                        val tmpCornerMark = spaceInfo.cdpContentInfos.map {
                            CdpContentLoader.parseCornerMark(it)
                        }
                        var randomCornerMark: String? = null
                        var equalCornerMark: String? = null
                        // Keep the last non-null corner mark text found for each tab
                        tmpCornerMark.forEach {
                            // Example: entries RANDOM "Hot" and then RANDOM with null text leave
                            // random as "Hot". A later RANDOM "New" would replace it.
                            it?.takeIf { it.type == "CORNERMARK" }?.let {
                                it.takeIf { it.name == CORNER_MARK_NAME_RANDOM }?.let {
                                    it.text?.let { text -> randomCornerMark = text }
                                }
                            }
                            it?.takeIf { it.type == "CORNERMARK" }?.let {
                                it.takeIf { it.name == CORNER_MARK_NAME_EQUAL }?.let {
                                    it.text?.let { text -> equalCornerMark = text }
                                }
                            }
                        }

                        // Uses setValue, which Android allows only on the main thread. A
                        // TabCornerMark is published even when both texts are null.
                        _tabCornerMark.value =
                            TabCornerMark(
                                random = randomCornerMark,
                                equal = equalCornerMark
                            )
                    } catch (e: Exception) {
                        // Any parse or mapping error is logged and swallowed, so this call
                        // publishes no value.
                        LogUtils.e(e, true)
                    }
                }
            }

        )
    }
}
