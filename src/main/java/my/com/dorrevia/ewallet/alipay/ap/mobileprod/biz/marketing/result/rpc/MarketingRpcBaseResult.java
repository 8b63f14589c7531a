/*
 * Marketing result base adding an extendInfo map that starts as an empty map for each instance.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.result.rpc;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.alipay.ap.mobileprod.service.facade.base.RPCBaseResult;

public class MarketingRpcBaseResult extends RPCBaseResult {
    public Map<String, String> extendInfo = new HashMap<>();
}
