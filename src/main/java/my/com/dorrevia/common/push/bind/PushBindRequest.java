/*
 * Carries the public fields of a push binding request, and is Serializable and built on
 * RpcRequest.
 */
package my.com.dorrevia.common.push.bind;

import java.io.Serializable;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

public class PushBindRequest extends RpcRequest implements Serializable {
    public String deliveryToken;
    public String userId;
    public String appId;
    public String workspaceId;
    public String osType;
}
