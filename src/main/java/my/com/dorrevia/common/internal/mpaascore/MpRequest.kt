/*
 * Stores environment info on the request as a JSON string and carries an optional callback for
 * customising the package, kept out of Java serialization.
 */
package my.com.dorrevia.common.internal.mpaascore

import my.com.dorrevia.common.internal.opmpaasexpress.BaseEnvInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.util.toJson

abstract class MpRequest : BaseMpRequest() {
    var envInfo: String? = null

    override fun addEnvInfo(info: BaseEnvInfo?) {
        // A null info leaves any earlier envInfo in place instead of clearing it.
        if (info == null) {
            return
        }
        this.envInfo = info.toJson()
    }

    /*
     * Optional hook to customize the package built for this request; not serialized.
     */
    @Transient
    var packageBuilder: ((OpMpPackage<MpRequestInfo, out OpMpResult>) -> Unit)? = null
}
