/*
 * RPC interface for the jailbroken-device check; its single method is bound to a fixed operation
 * type and marked for sign checking.
 */
package my.com.dorrevia.ewallet.newrpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.common.internal.rpccore.RpcTask;

public interface JailBrokenTask extends RpcTask {
    @OperationType("sellania.mobilewallet.jail.broken.detect")
    @SignCheck
    JailBrokenResult jailBrokenDetect(JailBrokenRequest request);
}
