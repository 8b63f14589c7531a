/*
 * Wraps another UpdatePolicyComponent to decide whether a CDP space should refresh. It uses a
 * per-space expire time from getCdpExpireTime and last-update timestamps read from CdpDataStorage.
 * Space codes that start with a known prefix share the prefix's expire setting. An expire time of
 * 0 defers to the delegate; otherwise an update is due only once the stored timestamp is older
 * than the expiry.
 */
package my.com.dorrevia.common.aliservice.cdp

import com.alipay.plus.android.cdp.component.UpdatePolicyComponent
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.common.aliservice.amcs.getCdpExpireTime
import my.com.dorrevia.common.util.LogUtils

class CachedUpdatePolicyComponent(
    val delegate: UpdatePolicyComponent,
    val storage: CdpDataStorage
) : UpdatePolicyComponent {

    override fun shouldUpdate(info: CdpSpaceInfo): Boolean {
        var spaceCode = info.spaceCode
        LogUtils.i("CachedUpdatePolicyComponent shouldUpdate spaceCode = " + spaceCode)
        // Space codes with these prefixes share one expire time setting
        val spaceCodeList = listOf(
            "CBH_CAROUSEL_BANNER_",
            "CBH_PLANTRIPS_DYNAMIC_URL_",
            "CBH_VOUCHER_BANNER_",
            "CBH_TIPS_",
            "CBH_SERVICES_"
        )
        // A code such as "CBH_TIPS_HOME" becomes "CBH_TIPS_"; a code with no listed prefix stays
        // as it is.
        spaceCodeList.forEach {
            if (spaceCode.startsWith(it)) {
                spaceCode = it
            }
        }
        LogUtils.i("CachedUpdatePolicyComponent shouldUpdate spaceCode = " + spaceCode)
        val expireTime = getCdpExpireTime(spaceCode)
        val needUpdate =
            if (expireTime == 0L) delegate.shouldUpdate(info)
            else callRpc(info, expireTime)
        LogUtils.d("CDP cache spaceCode=$spaceCode needUpdate= $needUpdate")
        return needUpdate
    }

    private fun callRpc(space: CdpSpaceInfo, expireTime: Long): Boolean {
        // The storage key uses the full original space code, not the shortened prefix, joined with
        // userId and locale, so each user and locale is timed separately.
        val key = space.spaceCode + space.userId + space.locale
        val lastUpdateTime = storage.getLastUpdateTime(key)
        // expireTime is in seconds, e.g. 300 becomes 300000 ms, and the comparison is strict, so
        // exactly that age does not yet update.
        return System.currentTimeMillis() - lastUpdateTime > expireTime * 1000
    }
}
