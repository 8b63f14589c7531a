/*
 * Request base in the ekyc package that holds envInfo and an extParams map created empty for each
 * instance.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.mobile.component.domain.model.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.alipay.ekyc.mobile.component.common.facade.ToString;

/**
 * envInfo is typed with the mobile package's MobileEnvInfo, not the one in the ekyc package.
 */
public class BaseRpcRequest extends ToString {

	/**
	 * 终端相关信息
	 */
	public MobileEnvInfo envInfo;
	/**
	 * 交互参数字段
	 */
	public Map<String, String> extParams = new HashMap<String, String>();
	
}
