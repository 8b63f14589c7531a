package my.com.dorrevia.common.internal.opmpaasexpress

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo

/**
 * Environment info that also carries extra key-value pairs.
 *
 * @see [BaseEnvInfo]
 */
class EnvInfo(info: EnvironmentInfo?) :
    BaseEnvInfo(info) {
    /**
     * Calls to addExtendInfo merge here; a repeated key keeps the latest value.
     */
    var extendInfo = HashMap<String, String>()

    override fun addExtendInfo(extendInfo: Map<String, String>?) {
        // A null map is ignored.
        extendInfo?.let {
            this.extendInfo.putAll(it)
        }
    }
}
