/*
 * Maps TPA payment results onto PaymentSuccessBean for the payment-success details screen. The
 * source is either a query-result bean or an F2fPayOrderInfo whose extendInfo JSON carries the
 * paid time, eWallet number and foreign-currency fields.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

import android.text.TextUtils;

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo;

import my.com.dorrevia.ewallet.model.PaymentSuccessBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayQueryResultBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

import net.sf.json.JSONObject;

public class GNTpaResultHandler {

  /**
   * 生成支付成功界面细节数据
   */
  public static PaymentSuccessBean toPaymentSuccessBean(TpaPayQueryResultBean result) {

    PaymentSuccessBean paymentSuccess = new PaymentSuccessBean();

    paymentSuccess.setSellerName(result.sellerName);
    paymentSuccess.setAmount(result.amount);
    paymentSuccess.setCurrency(result.currency);
    // merchantNo fills both the merchant id field and the merchant number field.
    paymentSuccess.setMerchantId(result.merchantNo);
    paymentSuccess.setPaytime(result.paidTime);
    paymentSuccess.setEwalletNo(result.ewalletNo);
    paymentSuccess.setMerchantNo(result.merchantNo);

    paymentSuccess.setBizType(result.bizType);

    paymentSuccess.setForeignAmount(result.foreignAmount);//外币金额
    paymentSuccess.setForeignCurrencySymbol(result.foreignCurrencySymbol);//外币币种符号
    paymentSuccess.setFormattedExchangeRate(result.formattedExchangeRate);// 外币转换成本币汇率

    return paymentSuccess;

  }

  /**
   * 生成支付成功界面细节数据
   */
  public static PaymentSuccessBean toPaymentSuccessBeanFromOrder(F2fPayOrderInfo orderInfo) {

    PaymentSuccessBean paymentSuccess = new PaymentSuccessBean();

    paymentSuccess.setSellerName(orderInfo.sellerName);
    paymentSuccess.setAmount(orderInfo.amount);
    // Currency is fixed to "RM" here, and this path never sets the merchant number or biz type.
    paymentSuccess.setCurrency("RM");
    paymentSuccess.setTradeNo(orderInfo.tradeNo);

    // With empty extendInfo, only seller, amount, currency and trade number are set, and the other
    // fields keep the bean's defaults.
    if (!TextUtils.isEmpty(orderInfo.extendInfo)) {
      JSONObject extendObj = JSONObject.fromObject(orderInfo.extendInfo);
      paymentSuccess.setForeignAmount(extendObj.optString("foreignAmount"));
      paymentSuccess.setPaytime(extendObj.optString("paidTime"));
      paymentSuccess.setEwalletNo(extendObj.optString("ewalletNo"));
      paymentSuccess.setFormattedExchangeRate(extendObj.optString("formattedExchangeRate"));//外币转换成本币汇率
      paymentSuccess
          .setForeignCurrencySymbol(extendObj.optString("foreignCurrencySymbol"));//外币币种符号
      LogUtils.info("result.orderInfo.extendInfo" + orderInfo.extendInfo);
    }

    return paymentSuccess;

  }
}
