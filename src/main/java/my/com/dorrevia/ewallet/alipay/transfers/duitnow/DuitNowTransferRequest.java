/*
 * Flat request for the transfer RPC. It carries payer and payee ids, the proxy and creditor
 * account fields, the amount and currency as strings, the chosen channel index, and security and
 * risk-challenge state. Most proxy fields have the same names as those in ProxyUserinfo.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.util.HashMap;
import java.util.Map;

public class DuitNowTransferRequest extends BaseRpcRequest {

    public String requestId;

    public String bizId;

    public String securityId;

    public String bussinessSecurity;

    public String payerUserId;

    public String payeeUserId;

    public String proxyType;

    public String proxyFinInstId;

    public String proxyValue;

    public String duitNowTxnType;

    public String proxyAccId;

    public String proxyAccName;

    public String regnId;

    public String creditorAccProprietary;

    public String amount;

    public String currency;

    public String channelIndex;

    public String productCode;

    public String sceneType;


    /**
     * Operation type codes for the on-us and off-us cases, which is the same split that
     * duitNowTxnType expresses.
     */
    public final static String  EXTEND_OPERATION_TYPE_ON_US   = "DUITNOW_OFI_ON_US";

    public final static String EXTEND_OPERATION_TYPE_OFF_US = "DUITNOW_OFI_OFF_US";

    public String metaInfo;


    /**
     * Indicates whether finished <b>User</b> Payment Risk Challenge.
     */
    public boolean finishedPaymentRiskChallenge;

    /**
     * A map key whose text matches the securityId field name.
     */
    public static final String EXT_PARAMS_SECURITY_ID = "securityId";

    //Map used to pass more information in this scenes
    public Map<String,String> extendInfo = new HashMap<>();
}
