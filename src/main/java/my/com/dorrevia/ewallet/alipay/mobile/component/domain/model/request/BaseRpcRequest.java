/*
 * Request base for the mobile package, holding envInfo and an extParams map created empty for each
 * instance. It extends the ToString class from the external SDK package.
 */
package my.com.dorrevia.ewallet.alipay.mobile.component.domain.model.request;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.ToString;
import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.util.HashMap;
import java.util.Map;

public class BaseRpcRequest extends ToString {

	/**
	 * 终端相关信息
	 */
	public MobileEnvInfo envInfo;
	/**
	 * 交互参数字段
	 */
	public Map<String, String> extParams = new HashMap<>();
	
}
