/*
 * Loads a thematic header and a list of thematic content items from two CDP spaces and publishes
 * them together as one ThematicSpaceData state. Both fetches run concurrently. Each wraps the
 * CdpDataManager callback in a suspend function and falls back to an empty value when its space is
 * disabled or the request fails. The process functions parse the raw payloads, logging and
 * skipping bad entries.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.merchant.near_me.discover.data.model.DiscoverEvent
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicData
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicDataDTO
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicSpaceData
import javax.inject.Inject
import kotlin.coroutines.resume

@HiltViewModel
class DiscoverViewModel @Inject constructor() : ViewModel() {

    /**
     * Seeds the state and is copied for each result, so fields other than header and contents keep
     * their defaults.
     */
    private val defaultThematicData = ThematicSpaceData()

    private val _thematicSpaceData: MutableStateFlow<ThematicSpaceData> =
        MutableStateFlow(defaultThematicData)
    val thematicSpaceData: StateFlow<ThematicSpaceData> = _thematicSpaceData

    /**
     * Receives events from UI
     * @param event Event from the screen
     */
    fun sendEvent(event: DiscoverEvent) {
        when (event) {
            is DiscoverEvent.GetThematicSpaceData -> {
                loadThematicSpaceData()
            }
        }
    }

    @VisibleForTesting
    fun loadThematicSpaceData() {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently.
            val header = async { getThematicHeader() }
            val contents = async { getThematicSpaceContent() }
            // The state is written once, after both results arrive, so the UI never sees a header
            // without its contents.
            _thematicSpaceData.value =
                defaultThematicData.copy(header = header.await(), contents = contents.await())
        }
    }

    internal fun processThematicContent(spaceInfo: CdpSpaceInfo?): List<ThematicData> {
        // A null space or a null content list yields an empty list.
        val cdpContentInfoList = spaceInfo?.cdpContentInfos.orEmpty()
        val result = mutableListOf<ThematicData>()
        for (cdpContentInfo in cdpContentInfoList) {
            try {
                // Each entry's data is a JSON object whose text field holds the DTO as another
                // JSON string, hence the two parses.
                val jsonObject = JSON.parseObject(cdpContentInfo.data)
                val thematicDataDTO = JSON.parseObject(
                    jsonObject.optString("text"),
                    ThematicDataDTO::class.java,
                )
                result.add(thematicDataDTO.toThematicData())
            } catch (exception: Exception) {
                // A malformed entry is logged and skipped so the remaining entries still load.
                LogUtils.e(exception, true)
            }
        }
        // Sorted by ascending priority and capped at 12: 15 valid entries yield the 12 with the
        // lowest priorities, with ties kept in input order.
        return (if (result.isNotEmpty()) result.sortedBy { it.priority } else result).take(12)
    }

    internal fun processThematicHeader(spaceInfo: CdpSpaceInfo?): ThematicData {
        // Only the first content entry is used, and a missing space or an empty list returns an
        // empty ThematicData.
        val cdpContentInfo = spaceInfo?.cdpContentInfos?.firstOrNull() ?: return ThematicData()
        return try {
            val text: String = cdpContentInfo.data
            // The header data is the DTO JSON itself, with no text wrapper as in the content
            // entries.
            JSON.parseObject(text, ThematicDataDTO::class.java)
                .toThematicData()
        } catch (exception: Exception) {
            LogUtils.e(exception, true)
            ThematicData()
        }
    }

    @VisibleForTesting
    suspend fun getThematicSpaceContent(): List<ThematicData> {
        return if (isThematicSpaceEnabled()) {
            // Suspends until the CDP callback fires, turning the callback API into a returned
            // value.
            suspendCancellableCoroutine { continuation ->
                CdpDataManager.getInstance()
                    .getSpaceInfo(
                        NEAR_ME_THEMATIC_SPACE,
                        object : CdpGetSpaceInfoCallback {
                            override fun onFailure(error: IAPError?) {
                                // Failure degrades to no items, like the disabled case.
                                continuation.resume(emptyList())
                            }

                            override fun onSuccess(spaceInfo: CdpSpaceInfo?) {
                                continuation.resume(processThematicContent(spaceInfo))
                            }
                        },
                    )
            }
        } else {
            emptyList()
        }
    }

    @VisibleForTesting
    suspend fun getThematicHeader(): ThematicData {
        return if (CdpLoadSpaceCodeManager.isEnable(NEAR_ME_THEMATIC_HEADER)) {
            suspendCancellableCoroutine { continuation ->
                CdpDataManager.getInstance()
                    .getSpaceInfo(
                        NEAR_ME_THEMATIC_HEADER,
                        object : CdpGetSpaceInfoCallback {
                            override fun onFailure(error: IAPError?) {
                                // Failure yields an empty header, as when the space is disabled.
                                continuation.resume(ThematicData())
                            }

                            override fun onSuccess(spaceInfo: CdpSpaceInfo?) {
                                continuation.resume(processThematicHeader(spaceInfo))
                            }
                        },
                    )
            }
        } else {
            ThematicData()
        }
    }

    fun isThematicSpaceEnabled(): Boolean {
        return CdpLoadSpaceCodeManager.isEnable(NEAR_ME_THEMATIC_SPACE)
    }
}
