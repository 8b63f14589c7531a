/*
 * Remote facade for jail-broken detection; its annotations give the RPC layer the operation name
 * and a sign-check marker.
 */
package my.com.dorrevia.common.jailbrkendetect

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface JailBrokenDetectFacade {
    @SignCheck
    @OperationType("sellania.mobilewallet.jail.broken.detect")
    fun jailBrokenDetect(request: JailBrokenDetectRequest?): JailBrokenDetectResult?
}
