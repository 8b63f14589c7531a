/*
 * Extends the f2fpay switch-off request with a MobileEnvInfo envInfo field, so callers can send
 * environment info with the inherited fields.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOffRequest;

public class GNSwitchOffRequest extends F2fpaySwitchOffRequest {
    public MobileEnvInfo envInfo;
}
