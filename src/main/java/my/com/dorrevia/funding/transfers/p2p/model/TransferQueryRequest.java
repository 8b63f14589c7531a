/*
 * Request body for the transfer channel query, extending RpcRequest with public string fields for
 * the payer, amount, currency, product, scene and risk data. The amount travels as a string, and
 * the fields marked Nullable may be left unset.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import androidx.annotation.Nullable;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

public class TransferQueryRequest extends RpcRequest {

  public String payerUserId;         //付款方用户id

  public String requestId;

  public String amount;              //交易金额

  public String currency;            //交易币种

  public String productCode;         //交易产品代码

  public String sceneType;           //交易场景

  public String metaInfo;        //用于交易风控

  @Nullable
  public String deviceBioInfo;      //设备生物特征信息

  @Nullable
  public String inHouseMetaInfo;    //风控数据

  @Nullable
  public String payeeIsP2pTrader;     //是否p2p大额卖家

  @Nullable
  public String convertAmount;

}
