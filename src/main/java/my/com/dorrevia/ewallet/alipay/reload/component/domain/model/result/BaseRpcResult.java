/*
 * Serializable result base for reload-style RPC results. success defaults to false, and both maps
 * stay null until set, so readers must check them for null before use.
 */
package my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result;

import java.io.Serializable;
import java.util.Map;

import my.com.dorrevia.ewallet.alipay.reload.component.common.facade.ToString;

public class BaseRpcResult extends ToString implements Serializable {
    /** 是否成功 */
    public boolean success;
    public String errorCode; //错误码
    /** 出错原因说明 */
    public String errorMessage;
    /** 交互信息 */
    public String interaction;
    public String traceId;
    /** 附加信息 */
    public Map<String, String> extendInfo;
    public Map<String, String> errorActions;
}
