package my.com.dorrevia.common.internal.rpccore;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of every gateway result. extendInfo and errorActions start as null, so readers check them
 * before use.
 */
public class RpcResult implements Serializable {
    /** 是否成功 */
    public boolean success;
    /** 错误码 */
    public String errorCode;
    /** 出错原因说明 */
    public String errorMessage;
    /** 交互信息 */
    public String interaction;
    public String traceId;
    /** Security id of a verification the server asks for before the call can go on. */
    public String securityId;
    /** 附加信息 */
    public Map<String, String> extendInfo;
    /** What the client should do about an error, such as "errorSuggestion" text. */
    public Map<String, Object> errorActions;
}
