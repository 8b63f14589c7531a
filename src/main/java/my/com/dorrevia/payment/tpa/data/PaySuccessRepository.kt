/*
 * Turns a completed face-to-face order into the PaySuccess model for a result screen.
 * resultSuccessModel parses the order's JSON extendInfo into SuccessPay and picks a localized
 * payment-method label from the method code. It then builds an ordered list of label and value
 * rows, and adds the receiver row last at index 0 so that it ends up first. After the rows exist,
 * it overwrites the method label with the raw code, copies the merchant and time fields, and
 * reports the transaction to CleverTap. When extendInfo is blank, only the receiver row and the
 * request id are filled.
 */
package my.com.dorrevia.payment.tpa.data

import android.text.TextUtils
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo
import javax.inject.Inject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.tpa.IPaySuccessRepository

class PaySuccessRepository @Inject constructor() : IPaySuccessRepository {

    override fun resultSuccessModel(orderInfo: F2fPayOrderInfo) : PaySuccess{
        val paySuccess = PaySuccess()
        val paySuccessBeans=  ArrayList<PaySuccessBean>()

        // Both locals stay empty when extendInfo is blank, and they are then sent to CleverTap as
        // empty strings.
        var merchantName = "";
        var dateTime = "";
        if(!orderInfo.extendInfo.isBlank())
        {
            val extendInfo = GsonHelper.fromJson(orderInfo.extendInfo, SuccessPay::class.java)
            // Currency is set only on this path and falls back to "RM" when no translation exists.
            paySuccess.currency = TNGLanguageStoreManager.getCopyWritingString("gn_tpa.textview.rm","RM")
            paySuccess.eWalletNo = extendInfo.eWalletNo
            merchantName = extendInfo.merchantName ?: orderInfo.sellerName
            when (extendInfo.payMethod) {
                "INVT_FUND" -> {
                    paySuccess.payMethod = TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_paymethod_mmf", R.string.goplus_balance
                    )
                }

                "CREDIT_FUND" -> {
                    paySuccess.payMethod = TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_paymethod_balance", R.string.ewallet_balance
                    )
                    // Credit fund uses the same balance label as BALANCE but turns on credit-pay
                    // display, and it leaves isPPUPayment untouched.
                    paySuccess.isDisplayCreditPay = true;
                }

                "BALANCE" -> {
                    paySuccess.payMethod = TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_paymethod_balance", R.string.ewallet_balance
                    )
                    paySuccess.isPPUPayment = false
                }

                else -> {
                    // cardInfo is itself a JSON string inside extendInfo, so it is parsed a second
                    // time into CardInfo.
                    val card = GsonHelper.fromJson(
                        extendInfo.cardInfo, SuccessPay.CardInfo::class.java
                    );
                    card?.apply {
                        // Only the exact brands MASTERCARD and VISA get a label. Any other brand,
                        // or a card that fails to parse, leaves payMethod unset, while
                        // isPPUPayment below is still set to true.
                        if ("MASTERCARD" == card.payBrand) {
                           var replace =  TNGLanguageStoreManager.getCopyWritingString(
                                "tpa_ppu_paymethod_mastercard",
                                R.string.common_payment_mastercard_num
                            );
                            // The card number is placed into the placeholder of the localized card
                            // template.
                            paySuccess.payMethod = TNGLangPlaceHolderBuilder(card.cardNo).build(replace)
                        } else if ("VISA"==card.payBrand)
                        {
                            var replace =  TNGLanguageStoreManager.getCopyWritingString(
                                "tpa_ppu_paymethod_visacard",
                                R.string.common_payment_visacard_num
                            );
                            paySuccess.payMethod = TNGLangPlaceHolderBuilder(card.cardNo).build(replace)

                        }
                    }
                    paySuccess.isPPUPayment = true;
                }
            }
            // This repeats the INVT_FUND label lookup, so it is true after that branch has run. It
            // decides the GoPlus icon on the method row and isDisplayGoPlus.
            val isDisplayMmf =
                TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_mmf", R.string.goplus_balance) == paySuccess.payMethod

            paySuccess.amount = orderInfo.amount
            // TextUtils.isEmpty treats null and "" alike, so the details row is added only when
            // paymentDetails has text.
            if (!TextUtils.isEmpty(extendInfo.paymentDetails)) {
                paySuccessBeans.add(
                    PaySuccessBean(
                        TNGLanguageStoreManager.getCopyWritingString(
                            "payment.result.pay_details",
                            my.com.dorrevia.payment.R.string.payment_pay_details
                        ), extendInfo.paymentDetails
                    )
                );
            }

            // The formatted time fills the time row and is sent to CleverTap, while
            // PaySuccess.dateTime later receives the raw paidTime.
            dateTime = TimeUtils.stampToDate(extendInfo.paidTime, "dd/MM/yyyy HH:mm:ss")

            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_.pay_result.time",
                        my.com.dorrevia.payment.R.string.payment_pay_sesult_time
                    ), dateTime
                )
            );

            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_.pay_result.eWalletReferenceNo",
                        my.com.dorrevia.payment.R.string.payment_pay_result_wallet_no
                    ), extendInfo.eWalletNo
                )
            );

            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_.pay_result.MerchantReferenceNo",
                        my.com.dorrevia.payment.R.string.payment_pay_result_merchant_no
                    ), extendInfo.merchantNo
                )
            );

            // The third argument is the GoPlus drawable id for the fund method and -1 otherwise.
            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_.pay_result.paymethod",
                        my.com.dorrevia.payment.R.string.payment_method
                    ),
                    paySuccess.payMethod,
                    if (isDisplayMmf) my.com.dorrevia.payment.R.drawable.payment_setting_goplus_icon else -1
                )
            );

            paySuccess.isBlueBtu = true;
            paySuccess.isDisplayPPuBanner = !extendInfo.hasPPU;
            paySuccess.isCardPay = extendInfo.isPpuPay;
            // This replaces the localized label with the raw code, such as BALANCE. The label
            // survives only in the method row built above, so this line must stay after that row
            // and after isDisplayMmf. The CleverTap call at the end receives the code.
            paySuccess.payMethod = extendInfo.payMethod;
            paySuccess.isDisplayGoPlus = isDisplayMmf;
            paySuccess.merchantTerminalid = extendInfo.merchantTerminalid;
            paySuccess.tid = extendInfo.tid;
            paySuccess.merchantName = extendInfo.merchantName ?: orderInfo.sellerName;
            paySuccess.merchantId = extendInfo.merchantId
            paySuccess.subMerchantId = extendInfo.subMerchantId
            paySuccess.subMerchantName = extendInfo.subMerchantName
            paySuccess.productCode = orderInfo.productCode;
            paySuccess.dateTime = extendInfo.paidTime;
            paySuccess.partnerShopId = extendInfo.partnerShopId;
        }
        // The receiver row is inserted at index 0 after all others. A payment with details
        // therefore ends up as receiver, details, time, eWallet reference, merchant reference and
        // method, which is six rows; without details it has five, and with a blank extendInfo it
        // has one.
        paySuccessBeans.add(
            0,
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.revevier",
                    my.com.dorrevia.payment.R.string.payment_pay_result_receiver
                ), orderInfo.sellerName
            )
        );

        paySuccess.paySuccessBeans = paySuccessBeans;
        // tradeNo becomes requestId whether or not extendInfo was present.
        paySuccess.requestId = orderInfo.tradeNo
        CleverTapTracker.merchantTransaction(merchantName, paySuccess.amount,dateTime,paySuccess.eWalletNo,paySuccess.payMethod)
        return paySuccess
    }
}
