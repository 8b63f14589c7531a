/*
 * Decorates a CDP remote data source so that each successful fetch also stamps the time in
 * CdpDataStorage.
 */
package my.com.dorrevia.common.aliservice.cdp

import androidx.annotation.WorkerThread
import com.alipay.plus.android.cdp.component.RemoteDataSourceComponent
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.common.util.LogUtils

class TngdRemoteDataSourceComponent(
    val delegate: RemoteDataSourceComponent, val storage: CdpDataStorage
) : RemoteDataSourceComponent {

    @WorkerThread
    override fun getSpaceInfo(
        spaceCode: String,
        useId: String?,
        local: String?,
        map: Map<String, String>?
    ): CdpSpaceInfo {
        var ret: CdpSpaceInfo? = null
        try {
            ret = delegate.getSpaceInfo(spaceCode, useId, local, map)
            // The key is plain string concatenation, so null parts become "null"; for example
            // "S1", "u7", null gives "S1u7null".
            storage.saveLastUpdateTime(spaceCode + useId + local)
            LogUtils.d("on call getSpaceInfo success spaceCode= ${spaceCode}")
        } catch (e: Exception) {
            LogUtils.d("on call getSpaceInfo fail spaceCode= ${spaceCode} error= ${e.message}")
            throw e
        }
        return ret!!
    }
}
