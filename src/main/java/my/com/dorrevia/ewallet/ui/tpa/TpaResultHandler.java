/*
 * Turns TPA payment results into view-model beans for the result screens. Two sources feed it: a
 * query-result bean, copied field by field, and an F2fPayOrderInfo whose extendInfo JSON string is
 * parsed for the same values. Both success paths build four label/value rows in one fixed order,
 * plus flags for the PPU banner and tips. Both failure paths end in buildFailedViewModel, which
 * adds the balance and expiry flags.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.text.TextUtils;

import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayQueryResultBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaViewModelFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaViewModelSucceedBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

import net.sf.json.JSONObject;

/**
 * 根据 TPA SDK 的支付查询结果，构建用于展示的 ViewModel
 */
public class TpaResultHandler {
    /**
     * 组装展示 bin 用数据
     */
    public static TpaViewModelFailedBean buildFailedViewModel(BaseFailedBean result) {

        // The switch needs a non-null result and error enum, because switching on a null enum
        // throws NullPointerException. Only BALANCE and EXPIRED set a flag, and never both at
        // once.
        TpaViewModelFailedBean failedModel = new TpaViewModelFailedBean(result);
        switch (result.getErrorEnum()) {
            case BALANCE://余额不足
                failedModel.setSetPPu(true);
                break;
            case EXPIRED://过期
                failedModel.setResetPPu(true);
                break;
            default:
                break;
        }
        return failedModel;
    }

    /**
     * 组装展示 bin 用数据
     */
    public static TpaViewModelSucceedBean buildSucceedViewModel(TpaPayQueryResultBean result) {

        TpaViewModelSucceedBean succeedModel = new TpaViewModelSucceedBean();
        succeedModel.setAmount(result.amount);
        succeedModel.setCurrency(result.currency);
        // The rows are shown in this order: receiver, date/time, eWallet reference, merchant
        // reference. buildSucceedViewModelFromOrder adds the same labels in the same order.
        ArrayList<PaySuccessBean> paySuccessBeans = new ArrayList<PaySuccessBean>();
        paySuccessBeans.add(new PaySuccessBean("Receiver", result.sellerName));
        paySuccessBeans.add(new PaySuccessBean("Date / Time", TngTimeUtils.formatMillisString(result.paidTime, "dd/MM/yyyy HH:mm:ss")));
        paySuccessBeans.add(new PaySuccessBean("eWallet Reference No.", result.ewalletNo));
        paySuccessBeans.add(new PaySuccessBean("Merchant Reference No.", result.merchantNo));

        succeedModel.setEwalletNo(result.ewalletNo);
        // blueBtu and the PPU banner are always opposite: hasPpu true gives the blue button and no
        // banner, and false gives the reverse.
        succeedModel.setBlueBtu(result.hasPpu);
        succeedModel.setDisplayPPuBanner(!result.hasPpu);
        succeedModel.setDisplayTips(result.isPpuPay);
        succeedModel.setPayMethod(result.payMethod);
        succeedModel.setPaySuccessBeans(paySuccessBeans);

        succeedModel.requestId = result.requestId;
        return succeedModel;
    }

    /**
     * 组装展示 bin 用数据
     */
    public static TpaViewModelSucceedBean buildSucceedViewModelFromOrder(F2fPayOrderInfo orderInfo) {
        // These defaults stand when extendInfo is null or empty, so the rows still render, just
        // with blank values and false flags.
        String eWallerNo = "";
        String merchantNo = "";
        String paidTime = "";
        boolean isPpuPay = false;
        boolean blueBtu = false;
        String payMethod = "";
        if (!TextUtils.isEmpty(orderInfo.extendInfo)) {
            JSONObject extendObj = JSONObject.fromObject(orderInfo.extendInfo);
            // optString and optBoolean give an empty string or false for a missing key instead of
            // throwing.
            merchantNo = extendObj.optString("merchantNo");
            paidTime = extendObj.optString("paidTime");
            eWallerNo = extendObj.optString("ewalletNo");
            blueBtu = extendObj.optBoolean("hasPPU");
            payMethod = extendObj.optString("payMethod");

            // Example: payMethod "BALANCE" becomes "eWallet Balance". Any other value with a
            // non-empty cardInfo is replaced by the brand's formatted string holding the masked
            // card number. A brand that is neither MASTERCARD nor VISA keeps the raw payMethod
            // text.
            if (TextUtils.equals(payMethod, "BALANCE")) {
                payMethod = "eWallet Balance";
            } else if (!TextUtils.isEmpty(extendObj.optString("cardInfo"))) {
                // cardInfo is itself a JSON string nested inside extendInfo, so it is parsed a
                // second time.
                JSONObject objCardInfo = JSONObject.fromObject(extendObj.optString("cardInfo"));

                String mask_number = objCardInfo.optString("cardNo");

                String str_card_brand = objCardInfo.optString("payBrand");
                if (TextUtils.equals(ReloadConstant.MASTERCARD, str_card_brand)) {
                    payMethod = String.format(App.getInstance().getString(R.string.ppu_MasterCard_num), mask_number);
                } else if (TextUtils.equals(ReloadConstant.VISA, str_card_brand)) {
                    payMethod = String.format(App.getInstance().getString(R.string.ppu_VisaCard_num), mask_number);
                }
            }
            isPpuPay = extendObj.optBoolean("isPpuPay");
            LogUtils.info("result.orderInfo.extendInfo" + orderInfo.extendInfo);

        }

        TpaViewModelSucceedBean succeedModel = new TpaViewModelSucceedBean();
        succeedModel.setAmount(orderInfo.amount);
        // Currency is fixed to "RM" here, unlike the query path, which takes result.currency.
        succeedModel.setCurrency("RM");
        ArrayList<PaySuccessBean> paySuccessBeans = new ArrayList<PaySuccessBean>();
        paySuccessBeans.add(new PaySuccessBean("Receiver", orderInfo.sellerName));
        paySuccessBeans.add(new PaySuccessBean("Date / Time", TngTimeUtils.formatMillisString(paidTime, "dd/MM/yyyy HH:mm:ss")));
        paySuccessBeans.add(new PaySuccessBean("eWallet Reference No.", eWallerNo));
        paySuccessBeans.add(new PaySuccessBean("Merchant Reference No.", merchantNo));


        succeedModel.setEwalletNo(eWallerNo);
        succeedModel.setBlueBtu(blueBtu);
        succeedModel.setDisplayPPuBanner(!blueBtu);
        succeedModel.setDisplayTips(isPpuPay);
        succeedModel.setPayMethod(payMethod);
        succeedModel.setPaySuccessBeans(paySuccessBeans);

        // In this path requestId carries the order's tradeNo.
        succeedModel.requestId = orderInfo.tradeNo;
        return succeedModel;
    }


    /**
     * 组装展示 bin 用数据
     */
    public static TpaViewModelFailedBean buildFailedViewModelFromOrder(F2fPayOrderInfo orderInfo) {
        String errorTitle = "";
        String errorMessage = "";
        if (!TextUtils.isEmpty(orderInfo.extendInfo)) {
            JSONObject extendObj = JSONObject.fromObject(orderInfo.extendInfo);
            errorTitle = extendObj.optString("errorTitle");
            errorMessage = extendObj.optString("errorMessage");
        }
        BaseFailedBean failedBean;
        String errorCode = orderInfo.stateReasonCode;
        // Every code in cardReloadFailureCodes shares one failure bean with the extendInfo texts
        // applied. Any other code gets a bean resolved from that code, then passed through
        // applyOptionalErrorText.
        if (CommonResultsDataProcessing.cardReloadFailureCodes.contains(errorCode)) {
            failedBean = CommonResultsDataProcessing.applyErrorText(CommonResultsDataProcessing.cardReloadFailureError,
                    errorTitle, errorMessage);
        } else {
            failedBean = CommonResultsDataProcessing.resolveFailedBean(errorCode);
            failedBean = CommonResultsDataProcessing.applyOptionalErrorText(failedBean, errorTitle, errorMessage);
        }
        // Routing through buildFailedViewModel gives order failures the same BALANCE and EXPIRED
        // flags as other failures.
        return buildFailedViewModel(failedBean);
    }
}
