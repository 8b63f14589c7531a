package my.com.dorrevia.common.internal.rpccore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.internal.cache.CallerCacheConfig;
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage;
import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

/**
 * Base of every gateway request: the fields the gateway reads from each call. extParams starts as
 * an empty map; envInfo is filled by the common processor when the caller leaves it null.
 */
public class RpcRequest implements Serializable {

    /** 终端相关信息 */
    public MobileEnvInfo envInfo;

    /** 交互参数字段 */
    public Map<String, String> extParams = new HashMap<>();

    /** Security id of a verification the server asked for, sent back with the next call. */
    public String securityId;

    /** Gateway operation of this request, set from the task method's OperationType when packed. */
    public transient String apiName;

    /** How the caller wants the result cached (RpcCacheInterceptor); null leaves it to the remote config. */
    public transient CallerCacheConfig cacheConfig;

    /** Lets the caller set up the package (processors, interceptors) before the request is packed. */
    public transient PackageBuilder packageBuilder;

    public interface PackageBuilder {
        void build(RpcPackage<RpcRequest, RpcResult, ? extends RpcTask> rpcPackage);
    }
}
