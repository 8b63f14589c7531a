/*
 * Wraps a CDP space-info callback so results reach the inner callBack only while the lifecycle
 * owner is alive or when there is no owner.
 */
package my.com.dorrevia.common.aliservice.cdp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo

/***
 *
 * @param lifecycleOwner Lifecycle 判断是否已经销毁
 * @param callBack 用于回调
 */
open class CdpLifecycleCallBack(
    val lifecycleOwner: LifecycleOwner?,
    val callBack: CdpGetSpaceInfoCallback
) : CdpGetSpaceInfoCallback {

    override fun onFailure(error: IAPError?) {
        // Every lifecycle state except DESTROYED is at least INITIALIZED, so results are dropped
        // only once the owner is destroyed; a null owner always forwards.
        if (lifecycleOwner == null || (lifecycleOwner as LifecycleOwner).lifecycle.currentState.isAtLeast(
                Lifecycle.State.INITIALIZED
            )
        ) {
            callBack.onFailure(error)
        }
    }

    override fun onSuccess(info: CdpSpaceInfo?) {
        if (lifecycleOwner == null || (lifecycleOwner as LifecycleOwner).lifecycle.currentState.isAtLeast(
                Lifecycle.State.INITIALIZED
            )
        ) {
            callBack.onSuccess(info)
        }
    }

}
