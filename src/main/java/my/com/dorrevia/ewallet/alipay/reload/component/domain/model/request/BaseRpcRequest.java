/*
 * Serializable request base for the reload package. Unlike the other request bases, extParams is
 * not initialised, so it stays null until a caller assigns a map.
 */
package my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.io.Serializable;
import java.util.Map;

import my.com.dorrevia.ewallet.alipay.reload.component.common.facade.ToString;

public class BaseRpcRequest extends ToString implements Serializable {
    /**
     * 终端相关信息
     */
    public MobileEnvInfo envInfo;
    /**
     * 交互参数字段
     */
    public Map<String, String> extParams;
}
