/*
 * Asks proxyResolution to look up a proxy by its type and value for the sending user, along with
 * an issuing country.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class ProxyResolutionRequest extends BaseRpcRequest {

  public String senderUserId;

  public String proxyType;

  public String proxyValue;

  public String issuingCountry;
}
