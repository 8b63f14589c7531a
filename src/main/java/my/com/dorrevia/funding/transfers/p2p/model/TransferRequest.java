/*
 * Request body for submitting a peer-to-peer transfer, extending RpcRequest. It carries payer and
 * payee ids, the amount as a string, security values, product and scene codes, channel and
 * transfer type, and risk data. Less common details go into the extendInfo map under the key
 * constants.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

public class TransferRequest extends RpcRequest {
  /**
   * Keys for extendInfo entries; the map accepts any string key, so callers must reuse these exact
   * spellings.
   */
  public static final String PROXY_ACCOUNT_ID = "proxyAccId";
  public static final String PAYEE_MOBILE_NO = "payeeMobileNo";
  public static final String REGN_ID = "regnId";
  public static final String TNT_ADMIN_FEE_USER = "tntAdminFeeUser";
  public static final String PAYER_MOBILE_NO = "payerMobileNo";
  public static final String PAYER_NAME = "payerName";
  public static final String DUITNOW_ON_US = "duitnowOnUs";
  public static final String PAYEE_NAME = "payeeName";
  public static final String PAYEE_COUNTRY_CODE = "payeeCountryCode";
  public static final String IS_FROM_QR_SCAN = "isFromQrScan";
  public static final String OPERATION_TYPE = "operationType";
  public static final String SHOW_ADD_FAVOURITE = "showAddFavourite";
  public static final String REMARK = "remarks";

  public String                 payerUserId;         //付款方用户id

  public String                 payeeUserId;         //收款方用户id

  public String                 requestId;           //商户此次转账请求单号

  public String                 amount;              //转账金额

  public String                 securityId;          //安全校验
  public String                 bussinessSecurity;          //商户侧安全校验

  public String                 currency;            //交易币种

  public String                 productCode;         //交易产品类型

  public String                 sceneType;           //交易场景

  public String                 metaInfo;        //用于交易风控

  /**
   * Starts as an empty HashMap, so callers can put entries without a null check.
   */
  public Map<String, String> extendInfo = new HashMap<>();   //转账的扩展信息 参考以上字段

  public String                 bizId;               //业务id

  public String                 channelIndex;        //交易渠道编码

  public String                 transferType;        //转账类型

  @Nullable
  public String                 inHouseMetaInfo;    //风控数据

  /**
   * Defaults to false unless a caller sets it.
   */
  public boolean                finishedPaymentRiskChallenge;
}
