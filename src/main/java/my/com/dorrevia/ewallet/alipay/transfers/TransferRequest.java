/*
 * Carries one transfer: the payer and payee user ids, the chosen channel, and the currency and
 * amount as strings. It also holds the security and business ids from the view query and a scene
 * type. Any extra string pairs go in extendInfo.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.util.HashMap;
import java.util.Map;

public class TransferRequest extends BaseRpcRequest {

    /**
     * Key names for entries in extendInfo.
     */
    public static final String ENQUIRY_COUNT = "enquiryCount";
    public static final String PROXY_ACCOUNT_ID = "proxyAccId";
    public static final String PAYEE_MOBILE_NO = "payeeMobileNo";
    public static final String REMARK = "remarks";
    public static final String OPERATION_TYPE = "operationType";
    public static final String PAYER_MOBILE_NO = "payerMobileNo";
    public static final String PAYER_NAME = "payerName";
    public static final String PAYEE_NAME = "payeeName";
    public static final String REGN_ID = "regnId";

    public String metaInfo;

    public String productCode;

    public String payerUserId;

    public String payeeUserId;

    public String transferType;

    public String channelIndex;

    public String currency;

    public String amount;

    public String bussinessSecurity;

    /**
     * Starts as an empty HashMap, so entries can be put in without a null check; the map is public
     * and mutable.
     */
    public Map<String, String> extendInfo = new HashMap<>();

    public String requestId;

    /**
     * A primitive flag, false unless set, recording whether a payment risk challenge was finished.
     */
    public boolean finishedPaymentRiskChallenge;

    public String sceneType;

    public String bizId;

    public String securityId;


}
