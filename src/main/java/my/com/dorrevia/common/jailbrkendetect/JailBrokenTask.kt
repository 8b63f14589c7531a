/*
 * Declares the remote operation that JailBrokenApiImpl calls by reflection; OperationType names
 * the server operation and SignCheck marks it for signature checking.
 */
package my.com.dorrevia.common.jailbrkendetect

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcTask

interface JailBrokenTask : RpcTask {

    @OperationType("sellania.mobilewallet.jail.broken.detect")
    @SignCheck
    fun jailBrokenDetect(request: JailBrokenRequest): JailBrokenResult

}
